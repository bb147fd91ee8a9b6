/*
 * Wraps the private SQLite database tord.db, which holds two question banks, truthh and daree,
 * each tagged with a difficulty, plus a player table of per-turn records. Every method opens the
 * database, runs its statements and closes it before returning, so the db field never carries an
 * open connection from one call to the next. createdatabase must run before the other methods,
 * since only it creates the tables. insertfirsttime then seeds the banks, and the select methods
 * read questions, player rows and score totals back.
 */
package com.raldera.truthordare.Util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raldera.truthordare.Holder.daree;
import com.raldera.truthordare.Holder.truthh;

import java.util.ArrayList;

public class databaseconnection {

    /**
     * A bare name, so openOrCreateDatabase places the file in the app's private database directory
     * and creates it on first open.
     */
    String DATABSENAME="tord.db";
    /**
     * Reassigned by every method and closed before that method returns.
     */
    SQLiteDatabase db;

    /**
     * Can run on every start without error, because "if not exists" skips tables already present;
     * for the same reason, column changes made here never reach a database created earlier.
     */
    public void createdatabase(Context context)
    {
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);
        db.execSQL("create table if not exists truthh" +
                "(id integer primary key, question text, difficulty text)");
        // daree has the same three columns as truthh, so the truth and dare methods differ only in
        // the table they name.
        db.execSQL("create table if not exists daree" +
                "(id integer primary key, question text, difficulty text)");
        db.execSQL("create table if not exists player" +
                "(id integer primary key,playername text, ques text, score text,TorD text,attempt text,position text)");
        // Closed at once; each later method reopens the file for its own call.
        db.close();
    }

    /**
     * Adds 24 truths (8 each of Easy, Medium and Extreme) and 23 dares (8 Easy, 7 Medium, 8
     * Extreme). Nothing checks for existing rows and ids are assigned fresh, so a second call
     * appends a full duplicate set.
     */
    public void insertfirsttime(Context context)
    {
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('What is the funniest dream that you have ever had?','Easy' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Who was your first Crush?','Easy' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('What were your first impressions of me?','Easy' )");
        // Two single quotes inside an SQL string literal stand for one apostrophe, so the stored
        // text reads friend's.
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Would you ever cheat off a friend''s paper?','Easy' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Have you ever had a crush on anyone here? ','Easy' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Have you ever lied to your best friend?','Easy' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('What do you think is your biggest physical flaw?','Easy' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Have you ever peed in a swimming pool?','Easy' )");






        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Have you ever told one of your best friend''s secrets, even if you said you wouldn’t?','Medium' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Have you ever stand and dance in a grocery store?','Medium' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('What would you do if you were invisible for a day?','Medium' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Have you ever snuck anyone into the house?','Medium' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('What is stupidest thing you have ever done?','Medium' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Who are you jealous of?','Medium' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('What is the most embarassing moment of your life?','Medium' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('What is the siliest thing you have an emotional attachment to?','Medium' )");




        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Have you ever had a crush on someone that your best friend has dated?','Extreme' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Say 5 name of your crushes.','Extreme' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Tell me about your first kiss','Extreme' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Say some disgusting habits you have.','Extreme' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Say 5 negative about me.','Extreme' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('What secret about yourself did you tell someone in confidence and then they told a lot of other people?','Extreme' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('What is the most embarassing thing your parents have caught you doing?','Extreme' )");
        db.execSQL("insert into truthh(question,difficulty) "
                + "values('Why did you breakup with your last Boyfriend/Girlfriend?','Extreme' )");


        db.execSQL("insert into daree(question,difficulty) "
                + "values('Hold your breath for 10 seconds','Easy' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Eat a snack without using your hands.','Easy' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Wear a funny hat on your head for the next three rounds of questions.','Easy' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Say the alphabets backwards.','Easy' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Act like a joker for two minutes.','Easy' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Suck all your fingers.','Easy' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Do a belly dance in a circle of players.','Easy' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Clean a toilet with your toothbrush.','Easy' )");






        db.execSQL("insert into daree(question,difficulty) "
                + "values('Do an impression of your most annoying teacher.','Medium' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Go to your neighbour and ask for some toilet paper.','Medium' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Give flying kiss to a stranger.','Medium' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Continuosly talk for 3 minutes without stopping.','Medium' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Spend the next round sitting on someone''s lap.','Medium' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Act like a dog and fetch a few objects.','Medium' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Wear your pants backwards for the rest of the game.','Medium' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Prank call a local restaurant and order one of everything on the menu.','Extreme' )");





        db.execSQL("insert into daree(question,difficulty) "
                + "values('Exchange any item of clothing with a person sitting on either side.','Extreme' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Go out and kiss the first person you come across.','Extreme' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Ask a man to put on a makeup.','Extreme' )");
        // The backslash escapes belong to Java, so the SQL literal holds plain double quotes,
        // which need no escaping inside single quotes.
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Call your crush and sing \"I cant help falling in love with you\" to him/her.','Extreme' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Call an unknown number and say I LOVE YOU.','Extreme' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Do your best chicken dance outside on the street.','Extreme' )");
        db.execSQL("insert into daree(question,difficulty) "
                + "values('Call and yell at one of your parents and tell them they are grounded for a week.','Extreme' )");
        db.close();
    }


    /**
     * The text goes in as bound parameters, so quotes inside a question need no escaping, unlike
     * the literals in insertfirsttime.
     */
    public void inserttruth(Context context,truthh truth)
    {
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);
        db.execSQL("insert into truthh(question,difficulty) "
                + "values(?,? )",
                new Object[]{String.valueOf(truth.getQuestion()), String.valueOf(truth.getDifficulty())});
        db.close();
    }

    /**
     * Deletes every row whose question and difficulty both match exactly, so duplicates left by
     * seeding twice all go in one call; when nothing matches, nothing is deleted.
     */
    public void deletedareque(Context context,daree dare)
    {
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);
        db.execSQL("delete from daree where question = ? and difficulty = ?",
                new Object[]{String.valueOf(dare.getQuestion()), String.valueOf(dare.getDifficulty())});
        db.close();
    }

    /**
     * Same matching rule as deletedareque, applied to the truthh table.
     */
    public void deletetruthque(Context context,truthh truth)
    {
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);
        db.execSQL("delete from truthh where question = ? and difficulty = ?",
                new Object[]{String.valueOf(truth.getQuestion()), String.valueOf(truth.getDifficulty())});
        db.close();
    }
    /**
     * No duplicate check: inserting an existing question adds a second row, which the dare select
     * then returns twice.
     */
    public void insertdare(Context context,daree dare)
    {
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);
        db.execSQL("insert into daree(question,difficulty) "
                + "values(?,? )",
                new Object[]{String.valueOf(dare.getQuestion()), String.valueOf(dare.getDifficulty())});
        db.close();
    }
    /**
     * Returns the question text of every truth with exactly this difficulty, in cursor order, or
     * an empty list when none match. The comparison is case-sensitive under SQLite's default text
     * collation, so "easy" finds none of the seeded "Easy" rows.
     */
    public ArrayList<String> selecttruth(Context context,String difficulty)
    {
        ArrayList<String> tlist=new ArrayList<>();
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);

        // String.valueOf turns a null difficulty into the text "null", which matches no seeded
        // row, so the result is then an empty list.
        Cursor cursor=db.rawQuery("select * from truthh where difficulty = ? ", new String[]{String.valueOf(difficulty)});

        while (cursor.moveToNext()) {
            // The column is looked up by name, so this read does not depend on the column order of
            // select *.
            tlist.add(cursor.getString(cursor.getColumnIndex("question")));
        }
        // The cursor is closed before the database, so no open cursor outlives its connection.
        cursor.close();
        db.close();
        return tlist;
    }

    /**
     * Same query and result shape as selecttruth, run against the daree table.
     */
    public ArrayList<String> selectdare(Context context,String difficulty)
    {
        ArrayList<String> tlist=new ArrayList<>();
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);

        Cursor cursor=db.rawQuery("select * from daree where difficulty = ? ", new String[]{String.valueOf(difficulty)});

        while (cursor.moveToNext()) {
            tlist.add(cursor.getString(cursor.getColumnIndex("question")));
        }
        cursor.close();
        db.close();
        return tlist;
    }

    /**
     * Leaves id out so SQLite assigns it. Player getters return String, so String.valueOf stores a
     * null field as the four-character text "null" rather than SQL NULL.
     */
    public void insertplayer(Context context,Player player)
    {
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);


       db.execSQL("insert into player(playername,ques,score,TorD,attempt,position) "
                + "values(?,?,?,?,?,? )",
                new Object[]{String.valueOf(player.getPlayer()),
                        String.valueOf(player.getQuestion()),
                        String.valueOf(player.getScore()),
                        String.valueOf(player.getTorD()),
                        String.valueOf(player.getAttempt()),
                        String.valueOf(player.getPostion())});
        db.close();
    }
    public ArrayList<Player> selectTruthattempt(Context context,String playname)
    {
        ArrayList<Player> tlist=new ArrayList<>();
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);

        // TorD must equal 'Truth' exactly; rows stored with another spelling or case are not
        // returned.
        Cursor cursor=db.rawQuery("select * from player where playername = ?  and TorD='Truth'", new String[]{String.valueOf(playname)});
        while (cursor.moveToNext()) {

            // Columns are read by position: 1 playername, 2 ques, 3 score, 4 TorD, 5 attempt, 6
            // position, in the Player constructor's order. Column 0, the id, is skipped, so the
            // returned players have a null id.
            Player player = new Player(cursor.getString(1),cursor.getString(2),
                    cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6));
            Log.d("imagelistdb", cursor.getString(1)+"  "+cursor.getString(5)+"   "+cursor.getString(6)+"  "+cursor.getString(2));
            tlist.add(player);
        }
        cursor.close();
        db.close();
        return tlist;
    }

    public ArrayList<Player> selectDareattempt(Context context,String playname)
    {
        ArrayList<Player> tlist=new ArrayList<>();
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);

        // Mirrors selectTruthattempt with TorD 'Dare' and the same positional column mapping.
        Cursor cursor=db.rawQuery("select * from player where playername = ? and TorD='Dare'", new String[]{String.valueOf(playname)});
        while (cursor.moveToNext()) {

            Player player = new Player(cursor.getString(1),cursor.getString(2),
                    cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6));
            Log.d("imagelistdb", cursor.getString(1)+"  "+cursor.getString(5)+"   "+cursor.getString(6)+"  "+cursor.getString(2));
            tlist.add(player);
        }
        cursor.close();
        db.close();
        return tlist;
    }

    public int selectscores(Context context,String playname)
    {
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);

        // Scores are stored as text, so each is cast first: SQLite turns a leading numeric prefix
        // into its integer and any other text into 0. Scores "10", "5" and "-3" sum to 12, and
        // "abc" adds 0.
        Cursor cursor=db.rawQuery(" select SUM(CAST(score as INTEGER)) from player where playername = ?", new String[]{String.valueOf(playname)});
        int x=0;
        // An aggregate with no GROUP BY returns exactly one row, so this loop runs once.
        while (cursor.moveToNext()) {

            x=cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return x;
    }

    /**
     * Empties the player table but keeps its schema and leaves both question banks untouched.
     */
    public void truncateplayer(Context context)
    {
        db = context.openOrCreateDatabase(DATABSENAME,Context.MODE_PRIVATE,null);

        db.execSQL("delete from player");
        db.close();
    }
}
