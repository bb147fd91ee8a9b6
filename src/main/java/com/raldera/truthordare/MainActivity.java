/*
 * Runs the spin-the-bottle game screen: when the SpinningDrawableView bottle stops, its angle is
 * turned into a seat among Play.circles players, and that player's name from Play.data1..data8
 * appears in a dialog offering Truth, Dare or another spin. Choosing Truth or Dare stores the
 * player and choice in static fields and opens the matching screen. Sound effects and the
 * BackgroundSoundService follow the shared Home.snd flag, checked on create, on resume and at each
 * spin start. The banner ad is loaded through the base class, stopped spins are counted to decide
 * when an interstitial shows, and ad events go to the analytics tracker obtained in onResume.
 */
package com.raldera.truthordare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.raldera.truthordare.Util.databaseconnection;

public class MainActivity extends NEWAppCompactActivity {
	/**
	 * Checked at each spin start: while true the music service follows Home.snd, while false each
	 * spin stops the service.
	 */
	public boolean	isPlaying	= true;
	private static final String TAG = "SpinningDrawableViewTest";

	MediaPlayer mp,bgmusic,exitsound;
	Tracker	mTracker;
	SpinningDrawableView bottleView;
	myview myview;
	/**
	 * Playback position of bgmusic saved in onPause; static, so it outlives this activity
	 * instance.
	 */
	public static int ctime;
	databaseconnection obj = new databaseconnection();
	/**
	 * Indices into the two arrays below, advanced by the change buttons and wrapped with modulo.
	 */
	int bottleIndex = 0;
	int bgindex = 0;

	int[] bottleResourceIds = {R.drawable.bottle0 ,R.drawable.bottle1 ,R.drawable.bottle2, R.drawable.bottle3};
	int[] bgResourceIds = {R.drawable.bg ,R.drawable.bg1 ,R.drawable.bg2 ,R.drawable.bkm};
	//ads
	InterstitialAd mInterstitialAd;
	AdView adView;
	/**
	 * Counts stopped spins; show_interstitial_ad uses it to show an ad on every third one.
	 */
	private int adcount = 0;

	String TAG1 = "Spin Bottle";
	LinearLayout layout;
	TextView turnplayer;
	Dialog dialog1,dialog2;
	int scores = 0;
	/**
	 * Name of the player picked by the last stopped spin; public static like select, so both stay
	 * readable from other classes after the dialog closes.
	 */
	public static String player = "";
	public static String select; 
	ImageView table,score;
	Button dtruth,ddare,tryagain; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//---------------------AD-----------------------------------------
		adView = (AdView) findViewById(R.id.ad_view);

		// Final so the anonymous click listeners below, including those inside the turn dialog,
		// can play it.
		final MediaPlayer clik = MediaPlayer.create(this, R.raw.click);
		mp = MediaPlayer.create(this.getApplicationContext(),R.raw.spin);
		exitsound = MediaPlayer.create(this.getApplicationContext(),R.raw.exit);

		bgmusic = MediaPlayer.create(this.getApplicationContext(),R.raw.backmusix);
		//---------------------------------------------MUSIC-----------------------------
		InterstitialAd_config();
		if(Home.snd == "true"){
			startService(new Intent(MainActivity.this, BackgroundSoundService.class));
		}
		else if (Home.snd == "false"){
			stopService(new Intent(MainActivity.this, BackgroundSoundService.class));
		}
		// setad keeps the banner in the base class, which also pauses, resumes and destroys it,
		// and loads it according to R.string.adtype.
		setad(adView);
		adView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				// mTracker is assigned by sendActivityName, which onResume calls.
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Action")
				.setAction("Banner Ad Loaded")
				.build());
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Action")
				.setAction("Banner Ad Fail to Load")
				.build());
				super.onAdFailedToLoad(errorCode);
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

		//-------------------------------------------------------------------------------	
		obj.createdatabase(MainActivity.this);
		FrameLayout frame = (FrameLayout) findViewById(R.id.frame);
		final LinearLayout frame1 = (LinearLayout) findViewById(R.id.frame1);

		score =(ImageView)findViewById(R.id.scorecard);

		// Starts on bkm, the last entry of bgResourceIds, while bgindex is 0, so the first
		// change-background press shows bg1.
		frame1.setBackgroundResource(R.drawable.bkm);

		table = (ImageView)findViewById(R.id.tab);
		// The custom view is given the table ImageView and placed in the frame layout.
		myview = new myview(MainActivity.this,table);
		frame.addView(myview);

		DisplayMetrics displayMetrics = new DisplayMetrics();		
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Must run before the rotation listeners below are attached, because it is what assigns
		// bottleView.
		fetchReferencesFromXML();

		score.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {

				// A new dialog with new rows is built on every tap, so each score is read from the
				// database at the moment the card is opened.
				dialog2 = new Dialog(MainActivity.this);

				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(R.layout.scorecard);

				layout = (LinearLayout) dialog2.findViewById(R.id.l1);

				LinearLayout.LayoutParams titelparam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				titelparam.setMargins(0, 20, 0, 50);

				TextView title = new TextView(MainActivity.this);
				title.setTextSize(22);
				title.setTypeface(title.getTypeface(), Typeface.BOLD_ITALIC);

				title.setLayoutParams(titelparam);
				title.setText("Score Card");
				title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				title.setTextColor(getResources().getColor(R.color.black));
				layout.addView(title);

				//players names

				String[] pa = new String[]{Play.data1,Play.data2,Play.data3,Play.data4,Play.data5,Play.data6,Play.data7,Play.data8};

				
					// The weight sum equals the player count and each row below has weight 1, so
					// the rows share the height evenly.
					layout.setWeightSum(Play.circles);

					// One row per seat: the name comes from pa[i] and the score from
					// obj.selectscores for that name.
					for (int i=0;i< Play.circles;i++)
					{

						//scores call

						scores = obj.selectscores(MainActivity.this, pa[i]);

						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);

						LinearLayout layout2 = new LinearLayout(MainActivity.this);
						param.setMargins(10,20,10,10);
						layout2.setLayoutParams(param);
						layout2.setGravity(4);
						layout2.setOrientation(LinearLayout.HORIZONTAL);

						LinearLayout.LayoutParams textparam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						textparam.setMargins(30, 0, 100, 0);

						TextView tv=new TextView(MainActivity.this);

						tv.setTextSize(20);
						tv.setTextColor(getResources().getColor(R.color.black));
						tv.setTypeface(tv.getTypeface(), Typeface.BOLD_ITALIC);

						tv.setLayoutParams(textparam);
						tv.setText("\u25ba  " + pa[i] );
						layout2.addView(tv);

						LinearLayout.LayoutParams st_param = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						st_param.setMargins(100, 0, 20, 0);

						TextView tv1=new TextView(MainActivity.this);

						tv1.setTextSize(20);
						tv1.setTextColor(getResources().getColor(R.color.black));
						tv1.setTypeface(tv.getTypeface(), Typeface.BOLD_ITALIC);

						tv1.setLayoutParams(st_param);
						tv1.setText(scores + ""); 
						layout2.addView(tv1);

						layout.addView(layout2);
					}

				dialog2.show();
			}
		});

		


		findViewById(R.id.button_changebottle).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Home.snd == "true"){
					clik.start();
				}
				else
					clik.pause();

				// Wraps around: from index 3, 4 % 4 gives 0, back to the first bottle; the
				// background button works the same way.
				bottleIndex++;
				bottleIndex %= bottleResourceIds.length;
				int newResource = bottleResourceIds[bottleIndex];
				bottleView.setResourceDrawable(newResource);



			}
		});

		findViewById(R.id.button_changebg).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Home.snd == "true"){
					clik.start();
				}
				else
					clik.pause();

				bgindex++;
				bgindex %= bgResourceIds.length;
				int newResource = bgResourceIds[bgindex];
				frame1.setBackgroundResource(newResource);		
			}
		});




		bottleView
		.setOnStartRotatingListener(new SpinningDrawableView.OnStartRotatingListener() {

			@Override
			public void onStart(float anglePreRoundingExact) {
				//Background Music

				if(isPlaying){
					// Music runs only when both isPlaying and Home.snd say so; every other
					// combination stops the service.
					if(Home.snd == "true"){
						startService(new Intent(MainActivity.this, BackgroundSoundService.class));
					}
					else {
						stopService(new Intent(MainActivity.this, BackgroundSoundService.class));
					}

				}
				else
					stopService(new Intent(MainActivity.this, BackgroundSoundService.class));
				//background music till here



				if(Home.snd == "true"){

					// A new player is created for every spin because onStop calls stop(). A
					// stopped MediaPlayer cannot start again without being prepared, so the
					// previous one is released.
					mp.release();
					mp = MediaPlayer.create(MainActivity.this.getApplicationContext(),R.raw.spin);

					mp.start();
				}
				else
					mp.pause();

			}
		});

		bottleView
		.setOnStopRotatingListener(new SpinningDrawableView.OnStopRotatingListener() {

			@Override
			public void onStop(float anglePreRoundingExact) {
				// Counted on every stop, even when the ad is not due or not loaded.
				show_interstitial_ad();
				mp.stop();

				// Seat count chosen on the Play screen; seats are numbered so that seat 1 sits at
				// the 90-degree angle.
				int playerCount =Play.circles;

				// The width of one seat's sector in degrees: 120 with 3 players, 51.43 with 7.
				float totquadd = 360f/playerCount;

				// Reference angle of seat 1; the stop angle is measured from here, and an angle at
				// or below it has 360 added so the offset stays positive.
				float prevoiusinc = 90f;



				float res= (prevoiusinc - anglePreRoundingExact);


				// Example with 4 players (sector 90): angle 200 gives (200-90)/90 = 1.22, seat 2;
				// angle 45 gives (360-45)/90 = 3.5, seat 4; angle 90 gives 360/90 = 4, which wraps
				// to seat 1.
				if(anglePreRoundingExact <= prevoiusinc){

					float resque = 360- (res);

					res = resque / totquadd;
				}
				else{
					res = (anglePreRoundingExact - prevoiusinc) / totquadd;
				}

				
				double val = res;

				// Each band k-0.5 < val <= k+0.5 picks seat k+1; the band at val equal to
				// playerCount is the full circle and maps back to Play.data1, as do val at or
				// below 0.5 and anything above 7.5.
				if (val > 0.5 && val <= 1.5){
					Log.d("Player","P2");
					player = Play.data2;
				}else if (val > 1.5 && val <= 2.5){
					Log.d("Player","P3");
					player = Play.data3;
				}else if (val > 2.5 && val <= 3.5){
					if (playerCount==3)
					{
						Log.d("Player","P1");
						player = Play.data1;
					}else{
						Log.d("Player","P4");
						player = Play.data4;
					}
				}else if (val > 3.5 && val <= 4.5){
					if (playerCount==4)
					{
						Log.d("Player","P1");
						player = Play.data1;
					}else{
						Log.d("Player","P5");
						player = Play.data5;
					}
				}else if (val > 4.5 && val <= 5.5){
					if (playerCount==5)
					{
						Log.d("Player","P1");
						player = Play.data1;
					}else{
						Log.d("Player","P6");
						player = Play.data6;
					}
				}else if (val > 5.5 && val <= 6.5){
					if (playerCount==6)
					{
						Log.d("Player","P1");
						player = Play.data1;
					}else{
						Log.d("Player","P7");
						player = Play.data7;
					}
				}else if (val > 6.5 && val <= 7.5){
					if (playerCount==7)
					{
						Log.d("Player","P1");
						player = Play.data1;
					}else{
						Log.d("Player","P8");
						player = Play.data8;
					}
				}else {
					Log.d("Player","P1");
					player = Play.data1;
				}
				Log.d("final quad",""+res);

				//-----------------------------dialog----------------------------------------------
				dialog1= new Dialog(MainActivity.this);
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog1.setContentView(R.layout.truthordare);
				// Back key and outside taps do not close it, so one of the three buttons must be
				// used.
				dialog1.setCancelable(false);

				turnplayer = (TextView) dialog1.findViewById(R.id.turn);
				dtruth = (Button) dialog1.findViewById(R.id.button3);
				ddare = (Button ) dialog1.findViewById(R.id.button4);
				tryagain = (Button) dialog1.findViewById(R.id.button);
				turnplayer.setText(player+"'s turn");


				dtruth.setOnClickListener(new View.OnClickListener() { 
					@Override 
					public void onClick(View v)  
					{ 
						if(Home.snd == "true"){
							clik.start();
						}
						else
							clik.pause();
						// Stored before the Truth screen starts, together with the static player
						// picked above.
						select = "Truth";
						Intent intent = new Intent( getApplicationContext(),Truth.class);  
						startActivity(intent);
						dialog1.cancel();
					} 
				}); 
				ddare.setOnClickListener(new View.OnClickListener() { 
					@Override 
					public void onClick(View v)  
					{ 
						if(Home.snd == "true"){
							clik.start();
						}
						else
							clik.pause();
						select = "Dare";
						Intent intent = new Intent( getApplicationContext(),Dare.class);  
						startActivity(intent);
						dialog1.cancel();
					} 

				}); 
				tryagain.setOnClickListener(new View.OnClickListener() { 
					@Override 
					public void onClick(View v)  
					{
						// Only closes the dialog; the bottle can then be spun again.
						dialog1.cancel();
					} 
				});
				dialog1.show();

			}	
		}); 
	}

	//---------------------------------------------------Interstitial AD READY--------------------------------------------------------------
	private void InterstitialAd_config() {
		mInterstitialAd = new InterstitialAd(this);
		// set the ad unit ID
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

		//Interstitial AD Loading Started
		requestNewInterstitial();

		// Requests a new ad after each close, so one can be ready by the next third spin.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
	}

	private void requestNewInterstitial() {
		AdRequest adRequest;
		
		
		// Test-device id built as the upper-case MD5 hex of ANDROID_ID, the form AdMob expects for
		// test devices.
		String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		String deviceId = md5(android_id).toUpperCase();
		// Any adtype other than TEST or ON requests nothing, so isLoaded stays false and
		// show_interstitial_ad only sends the failure event.
		if(getString(R.string.adtype).equals("TEST")){
			
			adRequest = new AdRequest.Builder()
			.addTestDevice(deviceId)
			.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
			mInterstitialAd.loadAd(adRequest);
		}
		else if(getString(R.string.adtype).equals("ON"))
		{
			adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Position is stored before pausing so it reflects where playback stopped.
		ctime = bgmusic.getCurrentPosition();
		bgmusic.pause();
		Log.d("Time", ""+ctime);
		stopService(new Intent(MainActivity.this, BackgroundSoundService.class));
	}

	//---------------------------------------------------Interstitial AD Show Method--------------------------------------------------------------

	public void show_interstitial_ad() {
		
		adcount++;
		// show an interstitial on every third spin
		if (adcount % 3 == 0) {
			// The Handler binds to the UI thread's looper; a 0 delay runs the check after the stop
			// callback has returned, before the turn dialog is handled further.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					// When no ad has finished loading, nothing is shown and only the failure event
					// is sent.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();

						mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Action")
						.setAction("Interstitial Ad Loaded")
						.build());
					}
					else{
						mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Action")
						.setAction("Interstitial Ad Fail to Load")
						.build());
					}
				}
			}, 0);
		}
	}


	private void fetchReferencesFromXML() {
		bottleView = (SpinningDrawableView) findViewById(R.id.spinningDrawableView1);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Called before navigating away so the stored player rows are handled on this context
		// first.
		obj.truncateplayer(MainActivity.this);


		stopService(new Intent(MainActivity.this, BackgroundSoundService.class));//frg background music
		Intent i = new Intent( MainActivity.this,SelectTruthType.class); 

		// NEW_TASK with CLEAR_TASK empties the back stack, so Back from SelectTruthType does not
		// return to this game.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menugame, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// options menu of the game screen.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_howtoplay ) {
			Intent intent = new Intent(MainActivity.this,htp.class);  
			startActivity(intent);
			stopService(new Intent(MainActivity.this, BackgroundSoundService.class));//frg background music

		}
		else if (id == R.id.action_newgame ) {
			// Players are truncated before Play opens, so a new game starts from a fresh player
			// list.
			obj.truncateplayer(MainActivity.this);
			Intent intent = new Intent(MainActivity.this,Play.class);  
			startActivity(intent);
			stopService(new Intent(MainActivity.this, BackgroundSoundService.class));//frg background music

		}
		else if (id == R.id.action_home ) {
			Intent i = new Intent( MainActivity.this,Home.class); 
			startActivity(i);
		}
		else if (id == R.id.action_exit ) {
			// The exit path runs only on confirmation; the negative button just dismisses the
			// dialog.
			new AlertDialog.Builder(this)
			.setTitle("Exit")
			.setMessage("Are you sure you want to exit?")
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					obj.truncateplayer(MainActivity.this);
					Intent intent = new Intent(MainActivity.this, BackgroundSoundService.class);
					stopService(intent);
					if(Home.snd == "true"){
						exitsound.start();

					}
					else
						exitsound.pause();
					// Launched with a cleared task so no earlier screen stays on the back stack.
					Intent in = new Intent(MainActivity.this, AppStatusApplication.class);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(in);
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
		else if (id==R.id.action_addquestions){

			Intent intent = new Intent(MainActivity.this,AddQuestion.class);
			startActivity(intent);
			stopService(new Intent(MainActivity.this, BackgroundSoundService.class));//frg background music
		}
		// Every branch, including unmatched ids, falls through to the superclass result.
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onResume() 
	{
		// Runs first so mTracker exists before any later ad or spin callback sends an event.
		sendActivityName();
		if(ad != null)
			ad.resume();
		super.onResume();
		//----------------------------------------------CHECK BACKGROUND SOUND------------------------------
		if(Home.snd == "true"){
			startService(new Intent(MainActivity.this, BackgroundSoundService.class));
		}
		else if (Home.snd == "false"){
			stopService(new Intent(MainActivity.this, BackgroundSoundService.class));
		}
		//----------------------------------------------CHECK BACKGROUND SOUND------------------------------
	}

	private void sendActivityName() {
		// Google Analytics Add-ON
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		//activity user is currently in 
		// Set screen name.
		mTracker.setScreenName("Activity " + TAG1);
		// Send a screen view.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// stop music service
		stopService(new Intent(MainActivity.this, BackgroundSoundService.class));
	}

	@Override
	public void onDestroy() {
		// Releases the exit sound; the base class then destroys the banner ad.
		exitsound.release();
		super.onDestroy();
	}
}
