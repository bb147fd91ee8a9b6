/*
 * Shows three difficulty choices and opens MainActivity with the chosen level. onCreate loads the
 * exit sound, sets up the banner ad with an analytics listener, calls truncateplayer on the
 * database helper, then binds the three image views and attaches their click handlers. Each
 * handler plays or pauses a shared click sound depending on Home.snd, stores the level in the
 * static select field and passes it on as the "selection" extra. onResume fetches the tracker that
 * the ad callbacks use, and the back key and menu items leave through Play, Home or
 * AppStatusApplication.
 */
package com.raldera.truthordare;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.raldera.truthordare.Util.databaseconnection;

public class SelectTruthType extends NEWAppCompactActivity {
    ImageView esy,med,extrm;
    /**
     * Holds the last level picked, "Easy", "Medium" or "Extreme"; being public static, other
     * classes can read it after this activity is gone.
     */
    public static String select;
    AdView adView;
    MediaPlayer exitsound;
    String TAG="Select Level";
    /**
     * Used here only for the truncateplayer call in onCreate.
     */
    databaseconnection obj=new databaseconnection();
    /**
     * Assigned in sendActivityName during onResume; the ad listener callbacks send their events
     * through it.
     */
    Tracker mTracker;
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selecttruthtype);
        exitsound = MediaPlayer.create(getApplicationContext(), R.raw.exit);
        adView = (AdView) findViewById(R.id.ad_view);
        setad(adView);

        // Runs on each creation of this activity, before any level can be picked.
        obj.truncateplayer(SelectTruthType.this);

        // Each ad lifecycle event sends an "Action" event with its own label, then passes on to
        // the default listener behaviour.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Banner Ad Fail to Load").build());
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Banner Ad Loaded").build());
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Banner Ad Opened").build());
                super.onAdOpened();
            }
        });
        bindcontrol();
        clickcontrol();
    }

    @Override
    public void onResume() {
        // A screen view is reported each time the activity returns to the foreground; the
        // inherited ad is resumed only when it is set.
        sendActivityName();
        if (ad != null) {
            ad.resume();
        }
        super.onResume();
    }
    private void sendActivityName() {
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Activity " + TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Must run before clickcontrol, which attaches listeners to these three views.
     */
    public void bindcontrol()
    {
        esy=(ImageView)findViewById(R.id.button5);
        med=(ImageView)findViewById(R.id.button6);
        extrm=(ImageView)findViewById(R.id.button7);
        
    }
    public void clickcontrol()
    {
        // One player is shared by all three listeners, so rapid taps on different buttons reuse
        // the same sound.
        final MediaPlayer clik = MediaPlayer.create(getApplicationContext(), R.raw.click);
        esy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With sound on, the click plays; otherwise pause keeps the player silent.
                if(Home.snd=="true")
                {
                    clik.start();
                }
                else
                {
                    clik.pause();
                }
                // These level strings match the difficulty entries offered by ShowQue's spinner,
                // so questions stored under a level line up with this choice.
                select="Easy";
                Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("selection",select);
                startActivity(intent);
            }
        });
        med.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if(Home.snd=="true")
                {
                    clik.start();
                }
                else
                {
                    clik.pause();
                }
                select="Medium";
                Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("selection",select);
                startActivity(intent);
            }
        });
        extrm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if(Home.snd=="true")
                {
                    clik.start();
                }
                else
                {
                    clik.pause();
                }
                select="Extreme";
                Intent intent=new Intent(getApplicationContext(), MainActivity.class);

                intent.putExtra("selection",select);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Background music is stopped, and the flags make Play the root of a fresh task, dropping
        // this screen and everything beneath it.
        stopService(new Intent(SelectTruthType.this, BackgroundSoundService.class));
        Intent intent = new Intent(SelectTruthType.this, Play.class);
        // clear the task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu){
        getMenuInflater().inflate(R.menu.menuquestions, menu);


        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_home)
        {
            // This screen is finished first, so Home is started without leaving it on the back
            // stack.
            finish();
            startActivity(new Intent(SelectTruthType.this, Home.class));
        }
        else
        if(item.getItemId() == R.id.action_exit)
        {
            // On confirmation, music stops, the exit sound plays only when sound is on, and
            // AppStatusApplication starts in a cleared task; "no" just closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")


                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent in=new Intent(SelectTruthType.this,BackgroundSoundService.class);
                            stopService(in);

                            if(Home.snd=="true")
                            {
                                exitsound.start();
                            }
                            else
                            {
                                exitsound.pause();
                            }

                            Intent exit=new Intent(SelectTruthType.this,AppStatusApplication.class);
                            exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(exit);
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
        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

}
