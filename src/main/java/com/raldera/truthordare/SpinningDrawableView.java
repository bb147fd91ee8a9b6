package com.raldera.truthordare;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Random;

/**
 * The bottle: a touch spins it by a random amount, slowing to a stop. The angle is in degrees,
 * from 0 to under 360, clockwise, 0 where the image's top points up; it turns about the view's
 * centre.
 */
public class SpinningDrawableView extends View {

    public interface OnStartRotatingListener {
        void onStart(float anglePreRoundingExact);
    }

    public interface OnStopRotatingListener {
        void onStop(float anglePreRoundingExact);
    }

    Drawable drawable;
    float angle = 0;
    ValueAnimator animator;
    Random random = new Random();
    OnStartRotatingListener startListener;
    OnStopRotatingListener stopListener;

    public SpinningDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setResourceDrawable(R.drawable.bottle0);
    }

    /**
     * Shows another image at the same angle.
     */
    public void setResourceDrawable(int resId) {
        drawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setOnStartRotatingListener(OnStartRotatingListener listener) {
        startListener = listener;
    }

    public void setOnStopRotatingListener(OnStopRotatingListener listener) {
        stopListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            spin();
        }
        return true;
    }

    /**
     * Two to four whole turns and a part, over three seconds. A touch during a spin is ignored.
     */
    void spin() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        final float end = angle + 360 * (2 + random.nextInt(3)) + random.nextFloat() * 360;
        animator = ValueAnimator.ofFloat(angle, end);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue() % 360;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                angle = end % 360;
                invalidate();
                if (stopListener != null) {
                    stopListener.onStop(angle);
                }
            }
        });
        if (startListener != null) {
            startListener.onStart(angle);
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // At most half the shorter side tall, so the bottle stays inside the ring of seats.
        int h = Math.min(drawable.getIntrinsicHeight(), Math.min(getWidth(), getHeight()) / 2);
        int w = drawable.getIntrinsicWidth() * h / drawable.getIntrinsicHeight();
        drawable.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        drawable.draw(canvas);
        canvas.restore();
    }
}
