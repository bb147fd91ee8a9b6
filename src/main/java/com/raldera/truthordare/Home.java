/*
 * Acts as the game's main menu and owns the global sound switch. On create it starts Crashlytics,
 * creates the database, and seeds first-run data once, guarded by a FirstExecution flag in the
 * default shared preferences. The static snd string, "true" or "false", is flipped by the sound
 * icon and read by this and other screens before they play click and exit sounds. Buttons lead to
 * Play, to AddQuestion or to an exit confirmation. The options menu offers about, more apps,
 * contact, rate and share, and the back key only shows a toast, so leaving goes through the exit
 * dialog.
 */
package com.raldera.truthordare;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.raldera.truthordare.Util.databaseconnection;

import io.fabric.sdk.android.Fabric;

public class Home extends NEWAppCompactActivity {
    MediaPlayer clik,exitsound;
    databaseconnection obj=new databaseconnection();
    ImageView play,exit,addq,sound;
    private BackgroundSoundService mServ;
    /**
     * Static, so one value is shared by every screen in the process; it holds "true" or "false"
     * and starts as "true".
     */
    public static String snd="true";
    private boolean mIsBound=false;
    AdView adView;
    Tracker mTracker;
    String TAG="Home";
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // Crash reporting is started before the remaining setup runs.
        Fabric.with(this, new Crashlytics());
        clik=MediaPlayer.create(getApplicationContext(),R.raw.click);
        exitsound=MediaPlayer.create(getApplicationContext(),R.raw.exit);
        adView=(AdView)findViewById(R.id.ad_view);
        play=(ImageView)findViewById(R.id.ply);
        addq=(ImageView)findViewById(R.id.addq);
        exit=(ImageView)findViewById(R.id.exit);
        // The database is prepared on every launch, ahead of the first-run insert below.
        obj.createdatabase(this);
        setad(adView);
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
        SharedPreferences ratepref = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the presence of the key matters, not its boolean value: on the first launch the key
        // is absent, so the seed rows are inserted once and then the key is written. commit writes
        // synchronously, so the flag is saved before onCreate continues.
        if(!ratepref.contains("FirstExecution")) {
            obj.insertfirsttime(this);
            SharedPreferences.Editor editor = ratepref.edit();
            editor.putBoolean("FirstExecution", true);
            editor.commit();
        }
        sound=(ImageView)findViewById(R.id.soff);
        // The icon shows what a tap will do, not the current state: soundoff while snd is "true".
        sound.setImageResource(snd == "true" ? R.drawable.soundoff : R.drawable.soundon);
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping flips snd between "true" and "false" and swaps the icon to follow the
                // rule above. Turning sound back on plays the click as feedback, while turning it
                // off pauses the click instead. Any value other than these two strings leaves
                // everything unchanged.
                if (snd == "true") {

                    sound.setImageResource(R.drawable.soundon);
                    clik.pause();
                    snd = "false";
                }
                else if(snd=="false")
                {
                    sound.setImageResource(R.drawable.soundoff);
                    clik.start();
                    snd = "true";
                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button plays the click only while snd is "true"; otherwise the click player
                // is paused, so the tap stays silent.
                if (snd == "true") {
                    clik.start();
                } else {
                    clik.pause();
                }
                new AlertDialog.Builder(Home.this)
                        .setTitle("Exit")
                        .setMessage("Are you sure you want to exit?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming stops the background music service and plays the
                                // click and exit sounds when sound is on. It then starts
                                // AppStatusApplication with NEW_TASK and CLEAR_TASK, which removes
                                // every activity of the current task, this menu included.
                                Intent music = new Intent(Home.this, BackgroundSoundService.class);
                                stopService(music);
                                if (snd == "true") {
                                    clik.start();
                                    exitsound.start();
                                } else {
                                    clik.pause();
                                }
                                Intent nextActivity = new Intent(Home.this, AppStatusApplication.class);
                                nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(nextActivity);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // Declining plays the click only when sound is enabled and closes the
                            // dialog; the menu stays open.
                            public void onClick(DialogInterface dialog, int which) {
                                if (snd == "true") {
                                    clik.start();
                                } else {
                                    clik.pause();
                                }
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
        addq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (snd == "true") {
                    clik.start();
                } else {
                    clik.pause();
                }
                Intent profile = new Intent(Home.this, AddQuestion.class);
                startActivity(profile);
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(snd=="true") {
                    clik.start();
                }
                else
                {
                    clik.pause();
                }
                // Play is started on top of the menu, which stays in the back stack.
                startActivity(new Intent(Home.this,Play.class));

            }
        });
    }
    /**
     * A screen view is sent on every resume, before super.onResume runs; ad is resumed only when
     * it is set.
     */
    public void onResume(){
        sendActivityName();
        if(ad!=null)
            ad.resume();
        super.onResume();
    }
    private void sendActivityName() {
        // mTracker is assigned only here, and the banner listener's events use whichever tracker
        // this last stored; the screen name becomes "Activity Home".
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Activity " + TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    /**
     * Back is swallowed here: super is not called, so the activity is not finished and the toast
     * points the user to the exit button.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this,"Please Click Exit Button!",Toast.LENGTH_SHORT).show();
    }
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_about)
        {
            startActivity(new Intent(this, AboutUs.class));
        }
        else if (item.getItemId() == R.id.action_moreapps)
        {
            startActivity(new Intent(this,moreapps.class));
        }
        else if (item.getItemId() == R.id.action_contact1)
        {
            // The contact mail is prefilled with the OS version, SDK level and device model,
            // followed by an empty Message line for the user to complete.
            String os= System.getProperty("os.version");
            String sdkversion= Build.VERSION.SDK;
            String devicename=Build.DEVICE;
            String devicemodel=Build.MODEL;
            String product=Build.PRODUCT;
            Intent i=new Intent(Intent.ACTION_SEND);
            i.setData(Uri.parse("support@mail.example"));
            // The message/rfc822 type asks for apps that handle email messages, and the recipient
            // goes into EXTRA_EMAIL as an array.
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "Contact Enquiry From "+getResources().getString(R.string.app_name)+" App ");
            i.putExtra(Intent.EXTRA_TEXT, "Device Information:\nOs:"+os+"\nVersion:"+sdkversion+"\nDevice Model:"+devicemodel+"\nMessage:");

            startActivity(Intent.createChooser(i, "Send mail..."));
        }
        else if(item.getItemId()==R.id.action_rateus)
        {
            // The store app link is tried first. If no activity handles the market scheme,
            // startActivity throws ActivityNotFoundException, and the same listing opens as a web
            // page instead.
            Uri uri = Uri.parse("market://details?id=com.raldera.truthordare&hl=en");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.truthordare&hl=en")));
            }
        }
        else if (item.getItemId() == R.id.action_share)
        {
            // Sharing sends a plain-text subject and message through a chooser, so the user picks
            // the target app.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Truth or Dare Pro");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey, I found new application to play Truth or dare from Example Studio\n" +
                    "Truth or Dare Pro: https://goo.gl/l8q1IN");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
        // Every item, including the ones handled above, is also passed to the superclass, and its
        // result is returned.
        return super.onOptionsItemSelected(item);
    }
}
