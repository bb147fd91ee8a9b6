/*
 * Exercises the Home screen and what its buttons and options menu start. Covered are the launcher
 * entry and one-time question seeding, and the sound switch with its click and music service. Also
 * covered are the exit confirmation, the mail, share and rating intents, the about and more-apps
 * pages with and without a network, and the banner with its screen-view hit. Results are read from
 * Robolectric shadows and the database.
 */
package com.raldera.truthordare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartsHomeAndSeedsQuestionsOnce() {
        // Resolving the launcher intent shows that Home is the package's launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.raldera.truthordare");
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());
        Home home = Robolectric.buildActivity(Home.class, launch).setup().get();
        assertNotNull(home.findViewById(R.id.ply));
        // The first Home start fills both question tables with these counts.
        assertEquals(24, count("select count(*) from truthh"));
        assertEquals(23, count("select count(*) from daree"));

        // A second start leaves the counts unchanged, so seeding does not add rows twice.
        Robolectric.buildActivity(Home.class, launch).setup();
        assertEquals(24, count("select count(*) from truthh"));
        assertEquals(23, count("select count(*) from daree"));
    }

    @Test
    public void soundSwitchFlipsTheIconClicksAndMusic() {
        Home home = start(Home.class);
        ImageView sound = home.findViewById(R.id.soff);
        // The host starts each test with sound on, so this first click turns it off.
        sound.performClick();
        assertEquals("false", Home.snd);
        assertEquals(R.drawable.soundon, shadowOf(sound.getDrawable()).getCreatedFromResId());
        home.findViewById(R.id.ply).performClick();
        assertFalse(home.clik.isPlaying());
        // startGame opens a new Home and a game; with sound off none of them starts the music
        // service.
        startGame("Ann", "Bob", "Cy");
        assertNull(shadowOf(app).getNextStartedService());

        // The switch belongs to the first Home, but Home.snd is static, so every later screen sees
        // the change.
        sound.performClick();
        assertEquals("true", Home.snd);
        assertEquals(R.drawable.soundoff, shadowOf(sound.getDrawable()).getCreatedFromResId());
        home.findViewById(R.id.ply).performClick();
        assertTrue(home.clik.isPlaying());
        startGame("Ann", "Bob", "Cy");
        // The silent run queued no service, so this intent comes from the sound-on run.
        Intent music = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundSoundService.class.getName(), music.getComponent().getClassName());

        // Runs the service by hand with the intent the game sent: create makes the looping player
        // and startCommand plays it.
        ServiceController<BackgroundSoundService> service = Robolectric.buildService(BackgroundSoundService.class, music)
                .create().startCommand(0, 1);
        MediaPlayer player = service.get().player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // Destroying the service stops and releases the player, which the shadow reports as END.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void exitConfirmedEndsTheAppAndBackOnlyTells() {
        Home home = start(Home.class);
        // Back only shows a toast and leaves Home open.
        home.onBackPressed();
        assertEquals("Please Click Exit Button!", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.findViewById(R.id.exit).performClick();
        // Confirming exit stops the music service and starts the app-status screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(AppStatusApplication.class.getName(), exit.getComponent().getClassName());
        // The flags are compared for equality, not as a mask, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags());
    }

    static Intent menu(Activity activity, int item) {
        // Returns null when the item starts no activity.
        shadowOf(activity).clickMenuItem(item);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void handles(Intent intent) {
        // A made-up activity that resolves the intent, so startActivity under
        // checkActivities(true) finds a handler instead of throwing.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void infoMenuStartsMailStoreAndShare() {
        Home home = start(Home.class);
        Intent mail = menu(home, R.id.action_contact1);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // Mail and share are both wrapped in a chooser; the real intent travels as its
        // EXTRA_INTENT.
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertEquals("support@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent share = menu(home, R.id.action_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        // From here on, starting an intent that nothing resolves throws, so rate us can be tested
        // with and without a store handler.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.truthordare&hl=en"));
        handles(web);
        // With only the web page resolvable, rate us opens that page.
        assertEquals(web.getData(), menu(home, R.id.action_rateus).getData());
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.raldera.truthordare&hl=en"));
        handles(store);
        // Once the market link resolves too, rate us opens the market link instead.
        assertEquals(store.getData(), menu(home, R.id.action_rateus).getData());
    }

    @Test
    public void aboutAndMoreAppsLoadTheirPageOnlyOnline() {
        Home home = start(Home.class);
        Intent about = menu(home, R.id.action_about);
        // The menu only records the intents; each screen is then built from its own intent.
        Intent more = menu(home, R.id.action_moreapps);
        assertEquals(moreapps.class.getName(), more.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(AboutUs.class, about).setup().get().findViewById(R.id.webView);
        assertEquals("http://studio.example/apps/truthordare.php", shadowOf(page).getLastLoadedUrl());
        page = Robolectric.buildActivity(moreapps.class, more).setup().get().findViewById(R.id.webView);
        assertEquals("http://apps-catalog.example/apps/allapps.php?appname=truthordare", shadowOf(page).getLastLoadedUrl());

        // With no active network, CheckNetwork reports false to the screens built next.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        offline(Robolectric.buildActivity(AboutUs.class, about).setup().get());
        offline(Robolectric.buildActivity(moreapps.class, more).setup().get());
    }

    static void offline(Activity screen) {
        // Offline, no URL is loaded and an alert with this message is shown instead.
        assertNull(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Internet not available, Cross check your internet connectivity and try again",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void screensShowTheTestBannerAndReportTheirName() {
        Home home = start(Home.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_view).getVisibility());
        // tracked waits for the library's own thread to log at least one screenview hit carrying
        // Home's screen name.
        assertTrue(tracked("cd=Activity Home,", "t=screenview,") > 0);
    }
}
