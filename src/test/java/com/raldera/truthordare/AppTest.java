package com.raldera.truthordare;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as the Android host: the device's decoder reports every sound,
 * the device has an id, and each test starts with sound on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void host() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(500, 0);
            }
        });
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "1234567890abcdef");
        Home.snd = "true";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
    }

    static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Starts the activity that the given one asked for last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Home, then Play with these names (blank for none) and level Easy: the game screen. */
    static MainActivity startGame(String... names) {
        start(Home.class);
        Play play = enterPlayers(names);
        ((LinearLayout) play.findViewById(R.id.linearLayout2)).getChildAt(names.length).performClick();
        Activity level = next(play);
        level.findViewById(R.id.button5).performClick();
        return (MainActivity) next(level);
    }

    /** Types the count, submits it and fills the name fields that Play made. */
    static Play enterPlayers(String... names) {
        Play play = start(Play.class);
        ((EditText) play.findViewById(R.id.editText4)).setText(String.valueOf(names.length));
        play.findViewById(R.id.button18).performClick();
        LinearLayout fields = play.findViewById(R.id.linearLayout2);
        for (int i = 0; i < names.length; i++) {
            ((EditText) fields.getChildAt(i)).setText(names[i]);
        }
        return play;
    }

    /**
     * How many hits Google Analytics' dry run logged with all these parts. The library hands hits
     * over on its own thread, so this waits a while for the first.
     */
    static int tracked(String... parts) {
        int n = 0;
        for (int tries = 0; n == 0 && tries < 100; tries++) {
            SystemClock.sleep(50);
            n = 0;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                boolean all = item.msg.startsWith("Dry run enabled. Would have sent hit: ");
                for (String part : parts) {
                    all &= item.msg.contains(part);
                }
                n += all ? 1 : 0;
            }
        }
        return n;
    }

    static int count(String sql, String... args) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("tord.db", 0, null);
        Cursor c = db.rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        db.close();
        return n;
    }
}
