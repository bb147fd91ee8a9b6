/*
 * Shows the truth questions for the current player and marks each one the player already answered
 * Yes or No. From here the player can add a question or go back. onCreate loads the exit sound and
 * the banner ad, wires the views and their clicks, then reads questions and past attempts from the
 * database and passes both to CustomAdapter. The tracker used by the ad events is fetched in
 * sendActivityName on each onResume. The options menu goes home or, after confirmation, restarts
 * into AppStatusApplication with the task cleared.
 */
package com.raldera.truthordare;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.raldera.truthordare.Util.Player;
import com.raldera.truthordare.Util.databaseconnection;

import java.util.ArrayList;
import java.util.HashMap;

public class Truth extends NEWAppCompactActivity {
    ImageView addtruth, cntn;
    ListView truthlist;
    ArrayList<String> list;
    CustomAdapter arrayAdapter;
    databaseconnection database = new databaseconnection();
    AdView adView;
    Tracker mTracker;
    String TAG = "Truth";
    MediaPlayer exitsound;
    /**
     * Maps a question position to the player's recorded answer. It holds only "Yes" or "No"
     * values, is filled once in onCreate and is handed to the adapter.
     */
    HashMap<Integer, String> image = new HashMap<>();
    /**
     * Raw attempt rows for MainActivity.player as the database returns them, before filtering into
     * image.
     */
    ArrayList<Player> newimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.truth);
        exitsound = MediaPlayer.create(getApplicationContext(), R.raw.exit);
        adView = (AdView) findViewById(R.id.ad_view);
        setad(adView);
        // Each callback sends one analytics event through mTracker, which is assigned in
        // sendActivityName from onResume, then runs the default handling.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Banner Ad Fail to Load")
                        .build());
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Banner Ad Loaded")
                        .build());
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Banner Ad Opened")
                        .build());
                super.onAdOpened();
            }
        });
        // bindcontrol has to run first, because clickevents attaches listeners to the views it
        // looks up.
        bindcontrol();
        clickevents();
        list = database.selecttruth(getApplicationContext(), SelectTruthType.select); // get truth's  From Database  //
        newimage = database.selectTruthattempt(getApplicationContext(), MainActivity.player);
        // Only attempts answered Yes or No are kept, keyed by the position parsed to an int. For
        // example, rows (position "2", Yes) and (position "5", another value) give {2=Yes}. A
        // later row with the same position replaces an earlier one, and a non-numeric position
        // throws NumberFormatException.
        if (newimage.size() > 0) {

            for (int i = 0; i < newimage.size(); i++) {
                if (newimage.get(i).getAttempt().equals("Yes") || newimage.get(i).getAttempt().equals("No")) {

                    image.put(Integer.parseInt(newimage.get(i).getPostion()), newimage.get(i).getAttempt());
                }
            }
        }
        Log.d("imagelist", image + "");
        Log.d("imagelist", list + "");
        arrayAdapter = new CustomAdapter(this, list, image);
        truthlist.setAdapter(arrayAdapter);

    }

    public void bindcontrol() {
        addtruth = (ImageView) findViewById(R.id.button12);
        truthlist = (ListView) findViewById(R.id.listView2);
        cntn = (ImageView) findViewById(R.id.button19);
    }

    /**
     * Both buttons share this one click MediaPlayer. It plays when Home.snd holds "true" and is
     * paused otherwise.
     */
    public void clickevents() {
        final MediaPlayer clik = MediaPlayer.create(getApplicationContext(), R.raw.click);
        addtruth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Home.snd == "true")
                    clik.start();
                else
                    clik.pause();
                // The background music service is stopped before AddQuestion opens.
                stopService(new Intent(Truth.this, BackgroundSoundService.class));
                startActivity(new Intent(getApplicationContext(), AddQuestion.class));
            }
        });
        cntn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Home.snd == "true")
                    clik.start();
                else
                    clik.pause();
                finish();
            }
        });
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuquestions, menu);

        return super.onCreateOptionsMenu(menu);


    }

    /**
     * Every branch ends in the super call, and the menu gets its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_home) {
            // This screen is finished before Home starts, so it does not stay in the back stack
            // behind Home.
            finish();
            startActivity(new Intent(this, Home.class));
        } else if (item.getItemId() == R.id.action_exit) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Truth.this);
            // Setting Dialog Title
            alertDialog.setTitle("Exit");
            // Setting Dialog Message
            alertDialog.setMessage("Are you sure you want to exit?");
            alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming stops the music and plays the exit sound when sound is on. It
                    // then starts AppStatusApplication in a new task and clears the activities of
                    // the existing task.
                    stopService(new Intent(Truth.this, BackgroundSoundService.class));
                    if (Home.snd == "true")
                        exitsound.start();
                    else
                        exitsound.pause();
                    Intent i = new Intent(Truth.this, AppStatusApplication.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            });
            alertDialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // The screen view is sent on every resume, not only after creation. mTracker is also
        // assigned here.
        sendActivityName();
        if (ad != null) {
            ad.resume();
        }
        super.onResume();
    }

    private void sendActivityName() {
        // Log action
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Activity " + TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
