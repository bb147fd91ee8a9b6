/*
 * Lets the user write a truth or dare question, pick its type and difficulty from two spinners,
 * and store it through databaseconnection as a truthh or daree object. The spinner listeners copy
 * the chosen text into seltord and seldiff, and the Add button reads them to choose which insert
 * to call and what difficulty to store. Screen views and banner ad events go to the analytics
 * tracker, which onResume fetches. A menu offers going home or exiting, and a second button opens
 * ShowQue.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.raldera.truthordare.Holder.daree;
import com.raldera.truthordare.Holder.truthh;
import com.raldera.truthordare.Util.databaseconnection;

public class AddQuestion extends NEWAppCompactActivity {

	EditText que;
	ImageView add, viewque;
	Spinner difficulty, tord;
	/**
	 * Both hold the selected spinner text; neither "" nor the "Select" placeholder matches a type,
	 * so Add shows the retry toast until a type and a difficulty are picked.
	 */
	String seldiff = "", seltord = "";
	AdView adView;
	MediaPlayer exitsound;
	Tracker mTracker;
	databaseconnection obj = new databaseconnection();
	String TAG = "Add Question";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addquestion);
		final MediaPlayer clik = MediaPlayer.create(getApplicationContext(), R.raw.click);
		adView = (AdView) findViewById(R.id.ad_view);
		que = (EditText) findViewById(R.id.editText2);
		add = (ImageView) findViewById(R.id.button13);
		difficulty = (Spinner) findViewById(R.id.spinner);
		tord = (Spinner) findViewById(R.id.spinner2);
		viewque = (ImageView) findViewById(R.id.button21);
		exitsound = MediaPlayer.create(getApplicationContext(), R.raw.exit);

		// Index 0 of both arrays is a "Select" placeholder; the Add handler treats difficulty
		// position 0 as no choice.
		String value1[] = {"Select", "Easy", "Medium", "Extreme"};
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.listitemtext, R.id.list_content, value1);
		difficulty.setAdapter(adapter2);

		String value[] = {"Select", "Truth", "Dare"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listitemtext, R.id.list_content, value);
		tord.setAdapter(adapter);

		setad(adView);
		// These callbacks use mTracker, which is assigned only in sendActivityName from onResume,
		// so they rely on onResume having run before the ad reports.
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

		difficulty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
									   View selectedItemView, int position, long id) {
				// Stores the label text, for example "Medium", which goes unchanged into the new
				// question record.
				seldiff = difficulty.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});

		tord.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
									   View selectedItemView, int position, long id) {
				seltord = tord.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});

		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A type and a real difficulty are both required: with seltord "Truth" and
				// difficulty at position 2, this branch runs and stores difficulty "Medium"; with
				// difficulty still at position 0, control falls through to the retry toast.
				if (seltord == "Truth" && difficulty.getSelectedItemPosition() > 0) {

					// The click sound plays only when Home.snd holds "true"; otherwise the player
					// is paused and stays silent.
					if (Home.snd == "true") {
						clik.start();
					}
					else {
						clik.pause();
					}

					// Empty text sets an inline error on the field and stores nothing, while the
					// spinner choices stay as they were.
					if (que.getText().toString().length() == 0)
						que.setError("Please enter a question!");
					else {
						// The text is bound as an SQL parameter, so it is stored as typed.
						String updatedque = que.getText().toString();
						truthh obj1 = new truthh(updatedque, seldiff);
						obj.inserttruth(AddQuestion.this, obj1);
						Toast.makeText(AddQuestion.this, "Question Added in Truth", Toast.LENGTH_SHORT).show();
						que.setText("");
					}
				}
				else if (seltord == "Dare" && difficulty.getSelectedItemPosition() > 0) {
					if (Home.snd == "true") {
						clik.start();
					}
					else {
						clik.pause();
					}

					if (que.getText().toString().length() == 0)
						que.setError("Please enter a question!");
					else {
						String updatedque = que.getText().toString();
						daree obj1 = new daree(updatedque, seldiff);
						obj.insertdare(AddQuestion.this, obj1);
						Toast.makeText(AddQuestion.this, "Question Added in Dare", Toast.LENGTH_SHORT).show();
						que.setText("");
					}
				}
				else {
					// Reached when the type is still "Select" or the difficulty is at position 0,
					// whatever the question text.
					Toast.makeText(AddQuestion.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
				}
			}
		});

		viewque.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AddQuestion.this, ShowQue.class);
				startActivity(i);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menuquestions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_home) {
			Intent i = new Intent(this, Home.class);
			startActivity(i);
		}
		else if (item.getItemId() == R.id.action_exit) {
			new AlertDialog.Builder(AddQuestion.this)
					.setTitle("Exit")
					.setMessage("Are you sure you want to exit?")
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The background music service is stopped here because it is not an
							// activity, so the task clearing below would not end it.
							Intent stop = new Intent(AddQuestion.this, BackgroundSoundService.class);
							stopService(stop);

							if (Home.snd == "true") {
								exitsound.start();
							}
							else {
								exitsound.pause();
							}
							// AppStatusApplication finishes itself in onCreate, so starting it
							// with NEW_TASK and CLEAR_TASK removes every activity in the task and
							// then leaves none open.
							Intent i = new Intent(AddQuestion.this, AppStatusApplication.class);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(i);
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
	public void onBackPressed() {
		super.onBackPressed();
		// The music service is stopped after the default back handling, so leaving this screen by
		// back also silences it.
		stopService(new Intent(this, BackgroundSoundService.class));
	}

	@Override
	public void onResume() {
		sendActivityName();
		if (ad != null) {
			ad.resume();
		}
		super.onResume();
	}

	private void sendActivityName() {
		// The tracker is fetched on every resume; the screen name becomes "Activity Add Question".
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
		mTracker.setScreenName("Activity " + TAG);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

}
