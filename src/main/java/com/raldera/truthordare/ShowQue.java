/*
 * Lists stored truth or dare questions filtered by a type and a difficulty picked in two spinners,
 * and lets the user delete a question by swiping its row left. The spinner listeners copy the
 * current choices into seltord and seldifficulty; the show button then queries the database helper
 * with selecttruth or selectdare and replaces the list adapter. A delete from the swipe menu
 * builds a daree or truthh holder from the row text and the chosen difficulty, deletes it, and
 * reruns the same query so the row disappears. onResume fetches the tracker the ad callbacks use,
 * the back key returns to AddQuestion, and menu items open Home or confirm an exit.
 */
package com.raldera.truthordare;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.raldera.truthordare.Holder.daree;
import com.raldera.truthordare.Holder.truthh;
import com.raldera.truthordare.Util.databaseconnection;

import java.util.ArrayList;

public class ShowQue extends NEWAppCompactActivity {
    Spinner tord,diff;
    ImageView shw;
    SwipeMenuListView lst;
    /**
     * Both start empty and are overwritten only by the spinner callbacks; while the type is still
     * "Select", the show button gives a toast and a swipe delete does nothing.
     */
    String seldifficulty="", seltord="";
    databaseconnection obj = new databaseconnection();

    /**
     * The list and adapter are replaced on each query instead of being changed in place.
     */
    ArrayList<String> list;
    AdView adView;
    ArrayAdapter<String> arrayAdapter;
    String[] items;
    MediaPlayer exitsound;
    String TAG="Select Question";
    Tracker mTracker;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showque);


        tord = (Spinner) findViewById(R.id.spinner3);
        diff = (Spinner) findViewById(R.id.spinner4);
        shw=(ImageView)findViewById(R.id.button22);
        lst=(SwipeMenuListView)findViewById(R.id.listView3);
        exitsound = MediaPlayer.create(getApplicationContext(), R.raw.exit);
        adView = (AdView) findViewById(R.id.ad_view);
        // Entry 0 of each spinner is the placeholder "Select"; the other strings are compared
        // literally against seltord and passed on as difficulty.
        final String[] tordarray=new String[]{"Select","Truth","Dare"};
        ArrayAdapter<String> tordadapter = new ArrayAdapter<String>(ShowQue.this, R.layout.listitemtext,R.id.list_content, tordarray);
        tord.setAdapter(tordadapter);
        final String[] difficultyarray=new String[]{"Select","Easy","Medium","Extreme"};
        ArrayAdapter<String> diffadpter = new ArrayAdapter<String>(ShowQue.this, R.layout.listitemtext,R.id.list_content, difficultyarray);
        diff.setAdapter(diffadpter);
        setad(adView);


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

        tord.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The display text itself is stored, so these exact strings decide which branch
                // the show and delete handlers take.
                seltord=tord.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        diff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The difficulty is passed unchanged to the helper's queries and to the holders
                // used for deletes.
                seldifficulty=diff.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs in onCreate, while seldifficulty still holds its initial empty value because no
        // spinner callback has run yet, so this first list is a dare query for that value.
        list = obj.selectdare(ShowQue.this, seldifficulty);
        // The first adapter uses the app's listitemtext layout; every later reload uses
        // android.R.layout.simple_list_item_1 instead, so rows change look after the first
        // refresh.
        arrayAdapter = new ArrayAdapter<String>(ShowQue.this, R.layout.listitemtext, R.id.list_content, list);
        lst.setAdapter(arrayAdapter);
        // Each row gets one red delete item 200 pixels wide, so index 0 in the click listener is
        // that delete item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(200);
                // set a icon
                deleteItem.setIcon(R.mipmap.ic_delete);

                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
// set creator
        lst.setMenuCreator(creator);
        lst.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The trimmed row text serves as the question key for the delete.
                String dareque= lst.getItemAtPosition(position).toString().trim();

                // Only index 0 exists, because the creator adds a single item.
                switch (index) {
                    case 0:
                        // delete
                       if(seltord.equals("Dare"))
                       {
                        daree info = new daree(dareque, seldifficulty);
                        obj.deletedareque(ShowQue.this, info);
                           list = obj.selectdare(ShowQue.this, seldifficulty);
                           arrayAdapter = new ArrayAdapter<String>(ShowQue.this, android.R.layout.simple_list_item_1, list);
                           lst.setAdapter(arrayAdapter);
                       }
                        else if(seltord.equals("Truth"))
                       {
                           truthh info = new truthh(dareque, seldifficulty);
                           obj.deletetruthque(ShowQue.this, info);
                           list = obj.selecttruth(ShowQue.this, seldifficulty);
                           arrayAdapter = new ArrayAdapter<String>(ShowQue.this, android.R.layout.simple_list_item_1, list);
                           lst.setAdapter(arrayAdapter);
                       }

                        break;

                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
        // Only a left swipe opens the row's menu.
        lst.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        shw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current selections are written to the error log before the query.
                Log.e("Diff",seldifficulty);
                Log.e("Select",seltord);

                // For example, "Dare" with "Extreme" calls selectdare(this, "Extreme"); a
                // difficulty still on "Select" is passed through as that string.
                if(seltord.equals("Dare"))
                {
                    list = obj.selectdare(ShowQue.this, seldifficulty);
                    arrayAdapter = new ArrayAdapter<String>(ShowQue.this, android.R.layout.simple_list_item_1, list);
                    lst.setAdapter(arrayAdapter);
                }
                else if(seltord.equals("Truth"))
                {
                    list = obj.selecttruth(ShowQue.this, seldifficulty);
                   arrayAdapter = new ArrayAdapter<String>(ShowQue.this, android.R.layout.simple_list_item_1, list);
                    lst.setAdapter(arrayAdapter);
                }
                else
                    {
                        Toast.makeText(ShowQue.this, "No Data To Show.", Toast.LENGTH_SHORT).show();
                    }
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Background music is stopped, and CLEAR_TOP removes any activities above an existing
        // AddQuestion before it is shown.
        stopService(new Intent(ShowQue.this, BackgroundSoundService.class));
         Intent intent = new Intent(ShowQue.this, AddQuestion.class);
        // clear the activities above the target
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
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
            // This screen is not finished here, so it stays on the back stack beneath Home.
            startActivity(new Intent(ShowQue.this, Home.class));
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
                            Intent in=new Intent(ShowQue.this,BackgroundSoundService.class);
                            stopService(in);

                            if(Home.snd=="true")
                            {
                                exitsound.start();
                            }
                            else
                            {
                                exitsound.pause();
                            }

                            Intent exit=new Intent(ShowQue.this,AppStatusApplication.class);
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
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // A screen view is reported on each resume, and this also sets mTracker for the ad
        // callbacks; the inherited ad is resumed only when it is set.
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


}
