/*
 * Shows the dare list for the chosen question type and marks which dares the current player has
 * already answered. On create it loads the dares through databaseconnection using
 * SelectTruthType.select and loads the player's attempts using MainActivity.player. It turns the
 * attempts into a position-to-answer map and gives both to CustomDareAdapter for the ListView. The
 * add button stops the background music and opens AddQuestion, while the continue button only
 * finishes this screen. Banner ad events and the screen view go to the analytics tracker, which
 * onResume fetches each time the screen comes forward.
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

public class Dare extends NEWAppCompactActivity {
    AdView adView;
    MediaPlayer exitsound;
    CustomDareAdapter arrayAdapter;
    databaseconnection obj=new databaseconnection();
    ImageView adddare,cntn;
    ListView darelist ;
    ArrayList<String> list;
    ArrayList<Player> newimage;
    Tracker mTracker;
    String TAG="Dare";
    HashMap<Integer,String> image=new HashMap<>();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dare);
        // Created once for this screen and reused by the exit dialog, so repeated exit
        // confirmations replay the same player.
        exitsound=MediaPlayer.create(getApplicationContext(),R.raw.exit);
        adView=(AdView)findViewById(R.id.ad_view);
        bindcontrol();
        clickevents();
        setad(adView);
        // Each callback sends one analytics event and then calls the base listener; the events go
        // through mTracker, which sendActivityName assigns from onResume.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Banner Ad Fail to Load")
                        .build());
                super.onAdFailedToLoad(errorCode);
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
        list=obj.selectdare(getApplicationContext(), SelectTruthType.select);
        newimage=obj.selectDareattempt(getApplicationContext(),MainActivity.player);
        if(newimage.size()>0)
        {

            // Only attempts recorded as "Yes" or "No" enter the map, keyed by their position
            // parsed as an int; any other value is skipped, and a later entry for the same
            // position replaces an earlier one. For example, an attempt at position "3" with "Yes"
            // gives image {3=Yes}.
            for(int i=0;i<newimage.size();i++)
            {
                if (newimage.get(i).getAttempt().equals("Yes")||newimage.get(i).getAttempt().equals("No"))
                {
                    image.put(Integer.parseInt(newimage.get(i).getPostion()),newimage.get(i).getAttempt());
                }
            }
        }

        Log.d("imagelist", "" + image);
        Log.d("imagelist", "" + list);
        arrayAdapter=new CustomDareAdapter(Dare.this,list,image);
        darelist.setAdapter(arrayAdapter);
    }
    public void bindcontrol()
    {
        adddare=(ImageView)findViewById(R.id.button11);
        darelist=(ListView)findViewById(R.id.listView);
        cntn=(ImageView)findViewById(R.id.button20);
    }
    public void clickevents()
    {
        // Both buttons share one click player; when Home.snd is not "true" it is paused instead of
        // started, so the tap stays silent.
        final MediaPlayer clik = MediaPlayer.create(getApplicationContext(), R.raw.click);
        adddare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Home.snd == "true") {
                    clik.start();
                } else {
                    clik.pause();
                }
                // The background music service is stopped before AddQuestion is opened.
                Intent music = new Intent(Dare.this, BackgroundSoundService.class);
                stopService(music);
                startActivity(new Intent(getApplicationContext(),AddQuestion.class));
            }
        });
        cntn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Home.snd == "true") {
                    clik.start();
                } else {
                    clik.pause();
                }
                // Finishing returns to whichever screen launched this one, without starting a new
                // activity.
                Dare.this.finish();
            }
        });
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuquestions, menu);
        return super.onCreateOptionsMenu(menu);
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is started as a new activity on top of the current stack, and this screen is not
        // finished.
        if (item.getItemId() == R.id.action_home) {
            startActivity(new Intent(this, Home.class));
        }
        else if (item.getItemId() == R.id.action_exit) {
            new AlertDialog.Builder(this)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent music = new Intent(Dare.this, BackgroundSoundService.class);
                            Dare.this.stopService(music);
                            if (Home.snd == "true") {
                                exitsound.start();
                            } else {
                                exitsound.pause();
                            }
                            // NEW_TASK together with CLEAR_TASK removes every existing activity of
                            // the task before AppStatusApplication starts, so back cannot return
                            // to the game screens.
                            Intent nextActivity = new Intent(Dare.this, AppStatusApplication.class);
                            nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(nextActivity);
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        // Every item, handled or not, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
    /**
     * The tracker is refreshed and a screen view reported each time the screen returns to the
     * foreground, before super.onResume runs; ad is resumed only when it is set.
     */
    public void onResume(){
        sendActivityName();
        if(ad!=null)
            ad.resume();
        super.onResume();
    }
    private void sendActivityName() {
        // The tracker comes from the AnalyticsApplication instance, so the cast needs that class
        // to be the app's application object; the screen name becomes "Activity Dare".
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Activity " + TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
