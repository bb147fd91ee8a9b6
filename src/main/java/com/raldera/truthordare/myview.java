/*
 * Draws a wheel on a plain View: a ring of filled circles, one per count in Play.circles, each
 * labelled with one of Play.data1 to data8. Black divider lines fan out from the centre of the
 * given ImageView. Every onDraw recomputes circle positions from the current view size. It draws
 * lines first, then circles, then labels, so circles cover lines and labels sit on circles. Lines
 * and labels are drawn only for counts 3 to 8, while circles are drawn for any positive count.
 */
package com.raldera.truthordare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

class myview extends View
{
    ImageView imageView;
    /**
     * Circle centre coordinates. Index i sits at i*360/count degrees, and the arrays are
     * reallocated on every draw.
     */
    int[] x11;
    int[] y11;
    /**
     * Copied from Play.circles once when the view is built, so later changes to Play.circles do
     * not reach an existing view.
     */
    int noOfDividingPoints = Play.circles;

    public myview(Context context,ImageView imageView)
    {
        super(context);
        this.imageView=imageView;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The paints are created on each draw. mPaint fills the circles and is later switched to
        // black for text, which is why circles must be drawn before labels.
        Paint mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#CD5C5C"));
        Paint mPaint1=new Paint();
        mPaint1.setColor(Color.BLACK);
        mPaint1.setStrokeWidth(5);

        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        int viewHeight = getHeight();
        // The ring radius is the view height divided by 3.6, truncated. A view 800 wide and 1000
        // tall gives r=277, cx=400 and cy=500, so circle 0 lands at (677, 500).
        int r =(int)(viewHeight / 3.6);

        x11=new int[noOfDividingPoints];
        y11=new int[noOfDividingPoints];

        // circle centres evenly spaced on a ring around the view centre
        for (int i=0;i<noOfDividingPoints;i++)
        {
            // Angles run clockwise on screen because y grows downward. With 4 circles they sit at
            // 0, 90, 180 and 270 degrees: right, bottom, left and top.
            float angleStep=(360f/noOfDividingPoints)*i;

            x11[i]=(int) (cx + r * Math.cos(Math.toRadians(angleStep)));
            y11[i]=(int) (cy + r * Math.sin(Math.toRadians(angleStep)));

        }

        // The line origin is half the image's width and height, taken as coordinates in this view
        // rather than the image's position on screen.
        int imgdia=imageView.getWidth();
        int imgheigt=imageView.getHeight();

        // divider lines from the image centre, offset per circle count
        float angleStep=360/noOfDividingPoints;
        if(noOfDividingPoints==7) {
            // Seven needs a fractional step, so a Double loop is used, and each angle is shifted
            // back 5.5 degrees before conversion.
            Double sumvalue = 51.4;
            for (Double i = 0.0; i < 360; i += sumvalue) {

                // In every branch the offset is added after the degree-to-radian conversion. The
                // else branch runs only when cx is 540, so both branches give the same endpoint, a
                // point cx away from the line origin.
                if (cx != 540) {
                    canvas.drawLine(imgdia / 2,
                            imgheigt / 2,
                            imgdia / 2 + (float) (cx * Math.cos(Math.toRadians(i - 5.5) + 540)),
                            imgheigt / 2 +(float)(cx * Math.sin(Math.toRadians(i - 5.5) + 540)),
                            mPaint1);
                }
                else{
                    canvas.drawLine(imgdia/2,
                            imgheigt /2,
                            imgdia/2+(float)(cx*Math.cos(Math.toRadians(i-5.5)+cx)),
                            imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i-5.5)+cx)),
                            mPaint1);
            }
            }
        }
        else {
            for(float i=0;i<360;i+=angleStep){

                // Each count shifts the angle by its own amount in degrees before conversion: 8
                // none, 4 minus 25, 5 minus 18, 6 minus 12, 3 minus 48. No branch matches any
                // other count, so no lines are drawn for it.
                if(noOfDividingPoints==8){

                    if (cx != 540) {
                        canvas.drawLine(imgdia/2,
                                imgheigt /2,
                                imgdia/2+(float)(cx*Math.cos(Math.toRadians(i)+540)),
                                imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i)+540)),
                                mPaint1);
                    }
                    else{
                        canvas.drawLine(imgdia/2,
                                imgheigt /2,
                                imgdia/2+(float)(cx*Math.cos(Math.toRadians(i)+cx)),
                                imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i)+cx)),
                                mPaint1);
                    }
                }
                else if(noOfDividingPoints==4){

                    if(cx!=540){
                        canvas.drawLine(imgdia/2,
                                imgheigt /2,
                                imgdia/2+(float)(cx*Math.cos(Math.toRadians(i-25)+540)),
                                imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i-25)+540)),
                                mPaint1);


                    }
                    else{
                        canvas.drawLine(imgdia/2,
                                imgheigt /2,
                                imgdia/2+(float)(cx*Math.cos(Math.toRadians(i-25)+cx)),
                                imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i-25)+cx)),
                                mPaint1);



                    }

                }
                else if(noOfDividingPoints==5) {

                    if(cx!=540)
                    {
                        canvas.drawLine(imgdia/2,
                                imgheigt /2,
                                imgdia/2+(float)(cx*Math.cos(Math.toRadians(i-18)+540)),
                                imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i-18)+540)),
                                mPaint1);


                    }
                    else{
                        canvas.drawLine(imgdia/2,
                                imgheigt /2,
                                imgdia/2+(float)(cx*Math.cos(Math.toRadians(i-18)+cx)),
                                imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i-18)+cx)),
                                mPaint1);


                    }


                }
                else if(noOfDividingPoints==6){

                    if(cx!=540)
                    {
                    canvas.drawLine(imgdia/2,
                            imgheigt /2,
                            imgdia/2+(float)(cx*Math.cos(Math.toRadians(i-12)+540)),
                            imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i-12)+540)),
                            mPaint1);
                    }
                    else{
                        canvas.drawLine(imgdia/2,
                                imgheigt /2,
                                imgdia/2+(float)(cx*Math.cos(Math.toRadians(i-12)+cx)),
                                imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i-12)+cx)),
                                mPaint1);
                    }

                }
                else if(noOfDividingPoints==3){

                    if(cx!=540){

                        canvas.drawLine(imgdia/2,
                                imgheigt /2,
                                imgdia/2+(float)(cx*Math.cos(Math.toRadians(i-48)+540)),
                                imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i-48)+540)),
                                mPaint1);

                    }
                    else {canvas.drawLine(imgdia/2,
                            imgheigt /2,
                            imgdia/2+(float)(cx*Math.cos(Math.toRadians(i-48)+cx)),
                            imgheigt/2+(float)(cx*Math.sin(Math.toRadians(i-48)+cx)),
                            mPaint1);
                    }
                    }

            }
        }


        // Circles have a fixed 75 px radius and paint over any line they overlap.
        for (int i=0;i<noOfDividingPoints;i++)
        {
            canvas.drawCircle(x11[i],y11[i],75,mPaint);
        }

        // Labels are centred horizontally on each circle at text size 70. The baseline is moved 16
        // px below the centre so the text sits near the middle. Circle k shows Play.data(k+1).
        if(noOfDividingPoints==3){
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(70);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The arrays hold exactly noOfDividingPoints entries, so each block indexes only up to
            // the count minus one.
            canvas.drawText(Play.data1, x11[0], y11[0] + 16, mPaint);
            canvas.drawText(Play.data2, x11[1], y11[1] + 16, mPaint);
            canvas.drawText(Play.data3, x11[2], y11[2] + 16, mPaint);

        }

        if(noOfDividingPoints==4){

            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(70);
            mPaint.setTextAlign(Paint.Align.CENTER);


            canvas.drawText(Play.data1, x11[0], y11[0] + 16, mPaint);
            canvas.drawText(Play.data2, x11[1], y11[1] + 16, mPaint);
            canvas.drawText(Play.data3, x11[2], y11[2] + 16, mPaint);
            canvas.drawText(Play.data4, x11[3], y11[3] + 16, mPaint);

        }

        if(noOfDividingPoints==5){

            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(70);
            mPaint.setTextAlign(Paint.Align.CENTER);

            canvas.drawText(Play.data1, x11[0], y11[0] + 16, mPaint);
            canvas.drawText(Play.data2, x11[1], y11[1] + 16, mPaint);
            canvas.drawText(Play.data3, x11[2], y11[2] + 16, mPaint);
            canvas.drawText(Play.data4, x11[3], y11[3] + 16, mPaint);
            canvas.drawText(Play.data5, x11[4], y11[4] + 16, mPaint);

        }

        if(noOfDividingPoints==6){

            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(70);
            mPaint.setTextAlign(Paint.Align.CENTER);


            canvas.drawText(Play.data1, x11[0], y11[0] + 16, mPaint);
            canvas.drawText(Play.data2, x11[1], y11[1] + 16, mPaint);
            canvas.drawText(Play.data3, x11[2], y11[2] + 16, mPaint);
            canvas.drawText(Play.data4, x11[3], y11[3] + 16, mPaint);
            canvas.drawText(Play.data5, x11[4], y11[4] + 16, mPaint);
            canvas.drawText(Play.data6, x11[5], y11[5] + 16, mPaint);

        }

        if(noOfDividingPoints==7){

            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(70);
            mPaint.setTextAlign(Paint.Align.CENTER);

            canvas.drawText(Play.data1, x11[0], y11[0] + 16, mPaint);
            canvas.drawText(Play.data2, x11[1], y11[1]  + 16, mPaint);
            canvas.drawText(Play.data3, x11[2], y11[2]  + 16, mPaint);
            canvas.drawText(Play.data4, x11[3], y11[3]  + 16, mPaint);
            canvas.drawText(Play.data5, x11[4], y11[4]  + 16, mPaint);
            canvas.drawText(Play.data6, x11[5], y11[5]  + 16, mPaint);
            canvas.drawText(Play.data7, x11[6], y11[6]  + 16, mPaint);
        }

        // Eight is the largest count handled; labels follow circle order clockwise from the
        // rightmost point.
        if(noOfDividingPoints==8){
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(70);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(Play.data1,x11[0],y11[0]+16,mPaint);
            canvas.drawText(Play.data2,x11[1],y11[1]+16,mPaint);
            canvas.drawText(Play.data3,x11[2],y11[2]+16,mPaint);
            canvas.drawText(Play.data4,x11[3],y11[3]+16,mPaint);
            canvas.drawText(Play.data5,x11[4],y11[4]+16,mPaint);
            canvas.drawText(Play.data6,x11[5],y11[5]+16,mPaint);
            canvas.drawText(Play.data7,x11[6],y11[6]+16,mPaint);
            canvas.drawText(Play.data8,x11[7],y11[7]+16,mPaint);
        }
    }
}
