/*
 * Shows a web page of other apps when a network connection is available, with an up button that
 * closes the screen. When offline it shows a blocking dialog instead, and its OK button sends the
 * user to the device home screen. Analytics are set up and a screen view is sent only in the
 * online branch.
 */
package com.raldera.truthordare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class moreapps extends AppCompatActivity {
    WebView wv;
    private Tracker mTracker;
    private static final String TAG = "More Apps";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught below and logged, and the screen stays as far as
        // setup got.
        try {
            setContentView(R.layout.aboutus);

            if (!CheckNetwork.isInternetAvailable(getApplicationContext())) {
                try {
                    // The dialog cannot be cancelled, so OK is the only way out. OK opens the home
                    // screen through ACTION_MAIN with CATEGORY_HOME in a new task, and it does not
                    // finish this screen.
                    Dialog check_internet = new AlertDialog.Builder(moreapps.this)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            Intent i = new Intent(
                                                    Intent.ACTION_MAIN);
                                            i.addCategory(Intent.CATEGORY_HOME);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(i);

                                        }
                                    })
                            .setTitle("Info")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage(
                                    "Internet not available, Cross check your internet connectivity and try again")
                            .setCancelable(false).create();
                    check_internet.show();
                } catch (Exception e) {
                    Log.d("Dialog error", "Show Dialog: " + e.getMessage());

                }
            } else {

                // mTracker is assigned only in this branch, so sendActivityName must not run in
                // the offline branch.
                mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

                wv = (WebView) findViewById(R.id.webView);
                // JavaScript is enabled before the page loads so the page's scripts can run.
                wv.getSettings().setJavaScriptEnabled(true);
                wv.loadUrl("http://apps-catalog.example/apps/allapps.php?appname=truthordare");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
                sendActivityName();

            }

        } catch (Exception e) {
            Log.e("Error page", e.toString());
        }

    }

    /**
     * Relies on mTracker being set, which onCreate does just before calling this.
     */
    private void sendActivityName() {
        // Log action
        Log.i(TAG, "Setting screen name: " + TAG);
        mTracker.setScreenName("Activity " + TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home, and it closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
