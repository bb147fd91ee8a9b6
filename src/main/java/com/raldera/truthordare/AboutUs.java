/*
 * Shows an about page in a WebView when the device has network access, records a screen view with
 * the app's analytics tracker and offers an up button that closes the activity. Without network it
 * shows a dialog that back and outside touches cannot dismiss, and its only button sends the user
 * to the home screen.
 */
package com.raldera.truthordare;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AboutUs extends AppCompatActivity {
	private static final String TAG = "About us";
	WebView wv;
	private Tracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.aboutus);
			// mTracker is set only in this branch, and sendActivityName is called only here, so
			// the offline path never uses the tracker.
			if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
				AnalyticsApplication application = (AnalyticsApplication) getApplication();
				mTracker = application.getDefaultTracker();
				wv = (WebView) findViewById(R.id.webView);
				wv.getSettings().setJavaScriptEnabled(true);
				wv.loadUrl("http://studio.example/apps/truthordare.php");
				ActionBar actionBar = getSupportActionBar();
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDefaultDisplayHomeAsUpEnabled(true);
				sendActivityName();
			}
			else {
				try {
					new AlertDialog.Builder(AboutUs.this)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Intent i = new Intent(Intent.ACTION_MAIN);
									i.addCategory(Intent.CATEGORY_HOME);
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(i);
								}
							})
							.setTitle("Info")
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setMessage("Internet not available, Cross check your internet connectivity and try again")
							.setCancelable(false).create().show();
				}
				catch (Exception e) {
					Log.d("Dialog error", "Show Dialog: " + e.getMessage());
				}
			}
		} catch (Exception e) {
			// Any failure in layout, WebView or action bar setup is only logged, and the activity
			// stays open in whatever state it reached.
			Log.e("Error page", e.toString());
		}
	}

	private void sendActivityName() {
		Log.i(TAG, "Setting screen name: " + TAG);
		mTracker.setScreenName("Activity " + TAG);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the up arrow enabled in onCreate; finishing returns to the previous
		// activity rather than starting a new one.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
