/*
 * Drives the add-question and show-questions screens through their widgets under Robolectric, then
 * checks the results both on screen and in the truthh and daree tables. The helpers pick a spinner
 * entry, read list rows, and fake a left swipe. Each helper that changes the UI ends with idle, so
 * that posted work has run before the next step or assertion. Both tests start Home before the
 * screen under test.
 */
package com.raldera.truthordare;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuestionsTest extends AppTest {

    /**
     * Spinner reports a new selection to its listener later rather than inside setSelection, so
     * idle(10) lets that listener run before the caller clicks a button.
     */
    static void choose(android.app.Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        idle(10);
    }

    /**
     * Reads each row's adapter item through toString, covering every row including those not laid
     * out on screen.
     */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItemAtPosition(i).toString());
        }
        return rows;
    }

    /** The question texts that the Truth and Dare lists show. */
    static List<String> questions(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Builds each row view fresh with a null convertView and reads only its question
            // TextView, since the item itself may not be the plain question text.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.question)).getText().toString());
        }
        return rows;
    }

    /**
     * The child index counts laid-out children, so the row must be on screen.
     */
    static void swipeLeft(ListView list, int child) {
        View row = list.getChildAt(child);
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.8f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // The x offsets run 0, 100, 200, 200 pixels at 10 ms steps. Down is at x, the moves go
            // to x-100 and x-200, and up is at x-200, which passes touch slop and ends to the left
            // of the start.
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], x - Math.min(i, 2) * 100, y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        idle(10);
    }

    @Test
    public void addQuestionStoresTruthsAndDaresAsTypedUnderTheirLevel() {
        start(Home.class);
        AddQuestion add = start(AddQuestion.class);
        EditText text = add.findViewById(R.id.editText2);

        text.setText("Who's next?");
        choose(add, R.id.spinner2, 1);
        add.findViewById(R.id.button13).performClick();
        // Only the second spinner has been set here, so the save is refused with a toast.
        assertEquals("Please Try Again!", ShadowToast.getTextOfLatestToast());

        choose(add, R.id.spinner, 1);
        choose(add, R.id.spinner2, 1);
        text.setText("");
        add.findViewById(R.id.button13).performClick();
        assertEquals("Please enter a question!", text.getError().toString());

        text.setText("Who's next?");
        add.findViewById(R.id.button13).performClick();
        // A successful save empties the text box, which is why the second question is typed
        // afresh.
        assertEquals("", text.getText().toString());
        choose(add, R.id.spinner, 3);
        choose(add, R.id.spinner2, 2);
        text.setText("Sing a song");
        add.findViewById(R.id.button13).performClick();

        SelectTruthType.select = "Easy";
        Truth truth = start(Truth.class);
        assertTrue(questions((ListView) truth.findViewById(R.id.listView2)).contains("Who's next?"));
        SelectTruthType.select = "Extreme";
        Dare dare = start(Dare.class);
        assertTrue(questions((ListView) dare.findViewById(R.id.listView)).contains("Sing a song"));
    }

    @Test
    public void showQueListsATypeAndLevelAndSwipeDeletes() {
        start(Home.class);
        ShowQue show = start(ShowQue.class);
        ListView list = show.findViewById(R.id.listView3);
        show.findViewById(R.id.button22).performClick();
        assertEquals("No Data To Show.", ShadowToast.getTextOfLatestToast());

        choose(show, R.id.spinner3, 2);
        choose(show, R.id.spinner4, 1);
        show.findViewById(R.id.button22).performClick();
        idle(10);
        // The seeded data gives 8 rows for this spinner choice.
        assertEquals(8, list.getCount());
        String first = rows(list).get(0);
        swipeLeft(list, 0);
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        idle(10);
        // Tapping child 1 of the row, the first menu button after the content at child 0, removes
        // the row from the list as well as from the table.
        assertEquals(7, list.getCount());
        assertFalse(rows(list).contains(first));
        assertEquals(0, count("select count(*) from daree where question = ?", first));

        // The seeded truth with an apostrophe is deleted too.
        String apostrophe = "Would you ever cheat off a friend's paper?";
        choose(show, R.id.spinner3, 1);
        show.findViewById(R.id.button22).performClick();
        idle(10);
        int row = rows(list).indexOf(apostrophe);
        swipeLeft(list, row);
        ((ViewGroup) list.getChildAt(row)).getChildAt(1).performClick();
        idle(10);
        assertFalse(rows(list).contains(apostrophe));
        // The question is bound as a query argument, so its apostrophe needs no SQL quoting in the
        // check.
        assertEquals(0, count("select count(*) from truthh where question = ?", apostrophe));
        assertEquals(7, count("select count(*) from truthh where difficulty = 'Easy'"));
    }
}
