/*
 * Covers the player-entry screen and the level screen. The tests check the count field, the name
 * fields it builds and how blank names are stored. They also check that choosing a level clears
 * old players and opens a game with that level's questions.
 */
package com.raldera.truthordare;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PlayTest extends AppTest {

    @Test
    public void playerCountMakesNameFieldsAndStartKeepsTheNames() {
        Play play = start(Play.class);
        EditText number = play.findViewById(R.id.editText4);
        LinearLayout fields = play.findViewById(R.id.linearLayout2);
        // An empty count is refused with an error.
        play.findViewById(R.id.button18).performClick();
        assertEquals("Enter Player Numbers!", number.getError().toString());
        // Values just outside 3 to 8 at both ends are refused and build no fields.
        for (String outside : new String[]{"2", "9"}) {
            number.setText(outside);
            play.findViewById(R.id.button18).performClick();
            assertEquals("Value between 3 and 8", number.getError().toString());
            assertEquals(0, fields.getChildCount());
        }

        play = enterPlayers("Ann", "", "Cy", "Dee");
        fields = play.findViewById(R.id.linearLayout2);
        // Four name fields plus the start image, which sits after them at index 4.
        assertEquals(5, fields.getChildCount());
        ImageView startButton = (ImageView) fields.getChildAt(4);
        startButton.performClick();
        // The blank second name is stored as P2, after its position; data5, past the four players,
        // stays empty.
        assertEquals("Ann P2 Cy Dee", Play.data1 + " " + Play.data2 + " " + Play.data3 + " " + Play.data4);
        assertEquals("", Play.data5);
        assertEquals(SelectTruthType.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelClearsPlayersAndOpensTheGameWithItsQuestions() {
        // One answered truth leaves a player row for the level screen to clear when it starts.
        MainActivity game = GameTest.startGame("Ann", "Bob", "Cy");
        GameTest.spin(game).findViewById(R.id.button3).performClick();
        GameTest.answerFirst(next(game), R.id.listView2, R.id.done);
        SelectTruthType level = start(SelectTruthType.class);
        assertEquals(0, count("select count(*) from player"));

        level.findViewById(R.id.button6).performClick();
        game = (MainActivity) next(level);
        GameTest.spin(game).findViewById(R.id.button3).performClick();
        ListView truths = next(game).findViewById(R.id.listView2);
        // The level behind button6 gives a truth list of eight questions.
        assertEquals(8, truths.getCount());
        assertEquals("Have you ever told one of your best friend's secrets, even if you said you wouldn’t?",
                QuestionsTest.questions(truths).get(0));
    }
}
