/*
 * Drives a four-player game screen under the Robolectric host by touching the bottle, letting its
 * three-second spin run out on the main looper, then acting on the turn dialog. The tests check
 * which player's turn a stopped angle gives and that Truth and Dare open their lists. They also
 * check that the bottle and background images cycle, that answers are recorded, marked and scored,
 * and that the menu, back and exit clear the player table. PlayTest reuses the spin and answer
 * helpers.
 */
package com.raldera.truthordare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameTest extends AppTest {
    /**
     * Four names, so the seat formula below splits the circle into four 90-degree seats.
     */
    static final String[] NAMES = {"Ann", "Bob", "Cy", "Dee"};

    /** Touches the bottle and waits until it stops: the turn dialog. */
    static Dialog spin(MainActivity game) {
        View bottle = game.findViewById(R.id.spinningDrawableView1);
        long now = SystemClock.uptimeMillis();
        // The point does not matter: the bottle spins on any ACTION_DOWN, wherever it lands.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        bottle.dispatchTouchEvent(down);
        down.recycle();
        // Five seconds of looper time outlasts the 3000 ms animation, so its end listener has run
        // and the latest dialog is the one that stop opened.
        idle(5000);
        return ShadowDialog.getLatestDialog();
    }

    static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void spinEndsWithTheTurnOfTheSeatTheBottlePointsAt() {
        MainActivity game = startGame(NAMES);
        SpinningDrawableView bottle = game.findViewById(R.id.spinningDrawableView1);
        Dialog dialog = spin(game);
        // Keeps the player in use at this stop, so the later END check is made on this object
        // whatever the field holds by then.
        MediaPlayer spun = game.mp;
        // Seat k sits at 90 + 90k degrees, clockwise from up.
        int seat = Math.round(((bottle.angle + 270) % 360) / 90) % 4;
        // The +270 turns a seat at 90 + 90k into 90k: an angle of 170 gives 440 % 360 = 80, and 80
        // / 90 = 0.89 rounds to seat 1; 50 gives 320 / 90 = 3.56, which rounds to 4, and % 4 wraps
        // it to seat 0.
        assertEquals(NAMES[seat] + "'s turn", ((TextView) dialog.findViewById(R.id.turn)).getText().toString());
        // The dialog's plain button only closes it and starts no screen.
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(game).getNextStartedActivity());

        spin(game).findViewById(R.id.button3).performClick();
        // Choosing Truth ends that stop's player; the shadow reports END only after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(spun).getState());
        assertEquals(Truth.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // The earlier spin has ended, so this touch on the same bottle is not ignored.
        spin(game).findViewById(R.id.button4).performClick();
        assertEquals(Dare.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // The third stop tried an interstitial; none loads here.
        assertEquals(1, tracked("t=event,", "ea=Interstitial Ad Fail to Load,"));
    }

    @Test
    public void changeBottleAndBackgroundStepThroughTheirImagesAndWrap() {
        MainActivity game = startGame(NAMES);
        SpinningDrawableView bottle = game.findViewById(R.id.spinningDrawableView1);
        View frame = game.findViewById(R.id.frame1);
        // One click of each moves bottle and background from their first image to the second.
        game.findViewById(R.id.button_changebottle).performClick();
        game.findViewById(R.id.button_changebg).performClick();
        assertEquals(R.drawable.bottle1, resId(bottle.drawable));
        assertEquals(R.drawable.bg1, resId(frame.getBackground()));
        // Three more clicks make four in all and bring both back to the first image, so each
        // cycle's length divides four.
        for (int i = 0; i < 3; i++) {
            game.findViewById(R.id.button_changebottle).performClick();
            game.findViewById(R.id.button_changebg).performClick();
        }
        assertEquals(R.drawable.bottle0, resId(bottle.drawable));
        assertEquals(R.drawable.bg, resId(frame.getBackground()));
    }

    /** Taps the first row of the open Truth or Dare list, then Done or Forfeit. */
    static void answerFirst(Activity list, int listId, int button) {
        ListView rows = list.findViewById(listId);
        // Clicking the first row opens the answer dialog whose button is pressed next.
        rows.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Either answer finishes the list screen, which returns to the game.
        assertEquals(true, list.isFinishing());
    }

    static ImageView mark(Activity list, int listId) {
        ListView rows = list.findViewById(listId);
        return rows.getChildAt(0).findViewById(R.id.attempt);
    }

    @Test
    public void doneAndForfeitAreRecordedMarkedAndScored() {
        MainActivity game = startGame(NAMES);
        spin(game).findViewById(R.id.button3).performClick();
        // Read right after Truth is chosen, while it still names the player whose turn it is.
        String player = MainActivity.player;
        answerFirst(next(game), R.id.listView2, R.id.done);
        // A fresh Truth screen still shows the done mark, so the answer outlives the screen that
        // took it.
        assertEquals(R.drawable.ic_done, resId(mark(Robolectric.setupActivity(Truth.class), R.id.listView2).getDrawable()));

        spin(game).findViewById(R.id.button4).performClick();
        answerFirst(next(game), R.id.listView, R.id.forfiet);
        ImageView forfeited = mark(Robolectric.setupActivity(Dare.class), R.id.listView);
        assertEquals(View.VISIBLE, forfeited.getVisibility());
        assertEquals(R.drawable.ic_no, resId(forfeited.getDrawable()));

        game.findViewById(R.id.scorecard).performClick();
        LinearLayout card = ShadowDialog.getLatestDialog().findViewById(R.id.l1);
        List<String> lines = new ArrayList<>();
        // Child 0 is skipped; each later child holds a name label and a score label.
        for (int i = 1; i < card.getChildCount(); i++) {
            ViewGroup line = (ViewGroup) card.getChildAt(i);
            lines.add(((TextView) line.getChildAt(0)).getText() + "=" + ((TextView) line.getChildAt(1)).getText());
        }
        List<String> expected = new ArrayList<>();
        for (String name : NAMES) {
            // Only the player who did the truth scores 1; the forfeited dare adds nothing, even if
            // it fell to that same player.
            expected.add("\u25ba  " + name + "=" + (name.equals(player) ? 1 : 0));
        }
        assertEquals(expected, lines);
    }

    @Test
    public void gameMenuAndBack() {
        // Each of the three rounds answers one truth first, so the menu, back or exit that follows
        // has a player row to clear.
        MainActivity game = startGame(NAMES);
        spin(game).findViewById(R.id.button3).performClick();
        answerFirst(next(game), R.id.listView2, R.id.done);
        shadowOf(game).clickMenuItem(R.id.action_howtoplay);
        assertEquals(htp.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        shadowOf(game).clickMenuItem(R.id.action_newgame);
        assertEquals(Play.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, count("select count(*) from player"));

        game = startGame(NAMES);
        spin(game).findViewById(R.id.button3).performClick();
        answerFirst(next(game), R.id.listView2, R.id.done);
        game.onBackPressed();
        assertEquals(SelectTruthType.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, count("select count(*) from player"));

        game = startGame(NAMES);
        spin(game).findViewById(R.id.button3).performClick();
        answerFirst(next(game), R.id.listView2, R.id.done);
        shadowOf(game).clickMenuItem(R.id.action_exit);
        // Declining the exit dialog keeps the answered row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertEquals(1, count("select count(*) from player"));
        shadowOf(game).clickMenuItem(R.id.action_exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        // Confirming plays the exit sound, starts the app-status screen and empties the player
        // table.
        assertTrue(game.exitsound.isPlaying());
        assertEquals(AppStatusApplication.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, count("select count(*) from player"));
    }
}
