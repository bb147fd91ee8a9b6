/*
 * Sets up the screen where players pick how many are playing and enter their initials before a
 * game starts. The user types a count from 3 to 8 and presses submit, which builds that many
 * three-character initials fields plus a "start playing" image. Pressing start copies each field
 * into the static slots data1 to data8, putting "P1" to "P8" in any blank one and "" in unused
 * ones, sets pplcnt, then opens SelectTruthType. An options menu offers home, about, contact, more
 * apps, rate, share and an exit dialog. Banner ad events and a screen view are reported through
 * the analytics tracker that onResume sets.
 */
package com.raldera.truthordare;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class Play extends NEWAppCompactActivity{

	/**
	 * Static name slots for up to eight players: slot n holds player n's initials or the "Pn"
	 * default, and any slot past the player count is reset to "" on start. Being static, the
	 * values outlive this activity instance.
	 */
	public static String data1="",data2="",data3="",data4="",data5="",data6="",data7="",data8="";
	EditText number;
	ImageView startButton;
	ImageView submitButton;
	LinearLayout playersLayout;
	List<EditText> editTextList;
	int rowId;
	int playerCount;
	/**
	 * circles is the count typed and accepted on submit; pplcnt is worked out on start from how
	 * many name slots are non-empty.
	 */
	public static int circles,pplcnt;
	MediaPlayer exitsound;
	
	Tracker mTracker;
	AdView adView;
	String TAG = "Play";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);
		 
		 submitButton= (ImageView) findViewById(R.id.button18);
		 number=(EditText)findViewById(R.id.editText4);
		 playersLayout=(LinearLayout)findViewById(R.id.linearLayout2);
		 // Played only from the exit confirmation dialog, and only when Home.snd is "true".
		 exitsound=MediaPlayer.create(getApplicationContext(),R.raw.exit);
		 adView=(AdView) findViewById(R.id.ad_view);
		// Makes the players container wrap its content, so its height grows with the number of
		// generated fields.
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		 playersLayout.setLayoutParams(lp);
		 // Declared final so the submit and start listeners below can both use the same click
		 // player.
		 final MediaPlayer clickSound=MediaPlayer.create(getApplicationContext(), R.raw.click);
		 setad(adView);
		 // Each callback sends an "Action" event naming the ad outcome and then calls the base
		 // behaviour. They use mTracker, which is assigned in sendActivityName when onResume runs.
		 adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int i) {
					mTracker.send(new HitBuilders.EventBuilder().setCategory(
							"Action").setAction("Banner Ad Fail to Load").build());
			super.onAdFailedToLoad(i);
				}

				@Override
				public void onAdLoaded() {
					mTracker.send(new HitBuilders.EventBuilder().setCategory(
							"Action").setAction("Banner Ad Loaded").build());
			super.onAdLoaded();
				}

				@Override
				public void onAdOpened() {
					mTracker.send(new HitBuilders.EventBuilder().setCategory(
							"Action").setAction("Banner Ad Opened").build());
			super.onAdOpened();
				}

			});
		// Any edit to the count removes the generated fields and start image, so the fields shown
		// never disagree with a changed count. allETs is not cleared here; submit clears it before
		// rebuilding.
		number.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence charSequence, int i, int i2,
                                      int i3) {
				playersLayout.removeAllViews();
			}

			public void beforeTextChanged(CharSequence charSequence, int i,
					int i2, int i3) {

			}

			public void afterTextChanged(Editable editable) {

			}

		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click sound plays only when Home.snd holds "true". Otherwise the player is
				// paused instead of started.
				if(Home.snd=="true")
				{
					clickSound.start();
				}
				else
				{
					clickSound.pause();
				}
				// Both the views and allETs are reset before validation. A second submit therefore
				// rebuilds from scratch: submitting 5 and then 3 leaves exactly three fields, and
				// allETs always matches what is on screen.
				playersLayout.removeAllViews();
				allETs.clear();
				// An empty count shows an error and builds nothing. Otherwise the value must be in
				// 3..8 inclusive, so 2 and 9 are both rejected with a range error.
				if(number.getText().toString().equals("") || number.getText().equals(null) || number.getText().length()==0)
					number.setError("Enter Player Numbers!");
				else if(Integer.parseInt(number.getText().toString())< 3 || Integer.parseInt(number.getText().toString())> 8)
					number.setError("Value between 3 and 8");
				else
				{
					// The accepted count is kept in playerCount and also published through the
					// static circles.
					playerCount=Integer.parseInt(number.getText().toString());
					circles=playerCount;
				int i=1;
				while(i<=playerCount)
				{
					// Builds one field per player. Field i gets view id i (1..count) and a hint
					// naming player i. It is added to allETs in the same order, so index 0 is
					// player 1.
					final EditText ed = new EditText(getApplicationContext());
					allETs.add(ed);
					ed.setHint("Initials of Player "+ String.valueOf(i));
					ed.setSingleLine();
					ed.setMaxLines(1);
					ed.setId(i);
					Log.v("id", i+"");
					ed.setHintTextColor(getResources().getColor(R.color.white));
					ed.setTextColor(getResources().getColor(R.color.white));
					// Caps each entry at three characters, which fits initials.
					ed.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
					playersLayout.removeView(ed);
					playersLayout.addView(ed);
					i++;
				}
				// A new start image is created on every valid submit and added after the fields.
				// Its height is 250 pixels, with extra top padding to separate it from the last
				// field.
				startButton=new ImageView(getApplicationContext());
				startButton.setImageResource(R.drawable.startplaying);
				startButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 250));
				startButton.setPadding(5, 25, 5, 5);
				playersLayout.addView(startButton);
				startButton.setOnClickListener(this);
				// Start copies the current field contents into the static slots, derives pplcnt,
				// and only then opens the next screen.
				startButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(Home.snd=="true")
						{
							clickSound.start();
						}
						else
						{
							clickSound.pause();
						}
						// The branch taken depends only on allETs.size(), never on i, so every
						// pass assigns the same values.
						for (int i = 0; i < allETs.size(); i++) {
							if(allETs.size()==1)
							{
								if(allETs.get(0).getText().toString().equals("")||allETs.get(0).getText().toString()==null)
								{
							        data1="P1";
								}
								else
								{
									data1=allETs.get(0).getText().toString();
								}
								data2="";
								data3="";
								data4="";
								data5="";
								data6="";
								data7="";
								data8="";
							}
							if(allETs.size()==2)
							{
								if(allETs.get(0).getText().toString().equals("")||allETs.get(0).getText().toString()==null)
								{
									data1="P1";
								}
								else
								{
									data1=allETs.get(0).getText().toString();
								}
								if(allETs.get(1).getText().toString().equals("")||allETs.get(1).getText().toString()==null)
								{
									data2="P2";
								}
								else
								{
									data2=allETs.get(1).getText().toString();
								}
								data3="";
								data4="";
								data5="";
								data6="";
								data7="";
								data8="";
							}
							data2=allETs.get(1).getText().toString();
							// A branch fills slots 1..size from the fields, uses "Pn" for each
							// blank field and sets every higher slot to "". Example with three
							// fields "AB", "", "CD": data1="AB", data2="P2", data3="CD", and
							// data4..data8="". Because blanks get defaults, each slot up to the
							// field count is non-empty, and pplcnt below equals the field count (3
							// here).
							if(allETs.size()==3)
							{
								if(allETs.get(0).getText().toString().equals("")||allETs.get(0).getText().toString().equals(null))
								{
									data1="P1";
								}
								else
								{
									data1=allETs.get(0).getText().toString();
								}
								if(allETs.get(1).getText().toString().equals("")||allETs.get(1).getText().toString().equals(null))
								{
									data2="P2";
								}
								else
								{
									data2=allETs.get(1).getText().toString();
								}
								if(allETs.get(2).getText().toString().equals("")||allETs.get(2).getText().toString().equals(null))
								{
									data3="P3";
								}
								else
								{
									data3=allETs.get(2).getText().toString();
								}
								data4="";
								data5="";
								data6="";
								data7="";
								data8="";
							}
							// The four-field case follows the same pattern: slots 1-4 are filled
							// or defaulted and slots 5-8 are cleared.
							if(allETs.size()==4)
							{
								if(allETs.get(0).getText().toString().equals("")||allETs.get(0).getText().toString().equals(null))
								{
									data1="P1";
								}
								else
								{
									data1=allETs.get(0).getText().toString();
								}
								if(allETs.get(1).getText().toString().equals("")||allETs.get(1).getText().toString().equals(null))
								{
									data2="P2";
								}
								else
								{
									data2=allETs.get(1).getText().toString();
								}
								if(allETs.get(2).getText().toString().equals("")||allETs.get(2).getText().toString().equals(null))
								{
									data3="P3";
								}
								else
								{
									data3=allETs.get(2).getText().toString();
								}
								if(allETs.get(3).getText().toString().equals("")||allETs.get(3).getText().toString().equals(null))
								{
									data4="P4";
								}
								else
								{
									data4=allETs.get(3).getText().toString();
								}
								data5="";
								data6="";
								data7="";
								data8="";
							}
							// The five-field case fills or defaults slots 1-5 and clears slots
							// 6-8.
							if(allETs.size()==5)
							{
								if(allETs.get(0).getText().toString().equals("")||allETs.get(0).getText().toString().equals(null))
								{
									data1="P1";
								}
								else
								{
									data1=allETs.get(0).getText().toString();
								}
								if(allETs.get(1).getText().toString().equals("")||allETs.get(1).getText().toString().equals(null))
								{
									data2="P2";
								}
								else
								{
									data2=allETs.get(1).getText().toString();
								}
								if(allETs.get(2).getText().toString().equals("")||allETs.get(2).getText().toString().equals(null))
								{
									data3="P3";
								}
								else
								{
									data3=allETs.get(2).getText().toString();
								}
								if(allETs.get(3).getText().toString().equals("")||allETs.get(3).getText().toString().equals(null))
								{
									data4="P4";
								}
								else
								{
									data4=allETs.get(3).getText().toString();
								}
								if(allETs.get(4).getText().toString().equals("")||allETs.get(4).getText().toString().equals(null))
								{
									data5="P5";
								}
								else
								{
									data5=allETs.get(4).getText().toString();
								}
								data6="";
								data7="";
								data8="";
							}
							// The six-field case fills or defaults slots 1-6 and clears slots 7
							// and 8.
							if(allETs.size()==6)
							{
								if(allETs.get(0).getText().toString().equals("")||allETs.get(0).getText().toString().equals(null))
								{
									data1="P1";
								}
								else
								{
									data1=allETs.get(0).getText().toString();
								}
								if(allETs.get(1).getText().toString().equals("")||allETs.get(1).getText().toString().equals(null))
								{
									data2="P2";
								}
								else
								{
									data2=allETs.get(1).getText().toString();
								}
								if(allETs.get(2).getText().toString().equals("")||allETs.get(2).getText().toString().equals(null))
								{
									data3="P3";
								}
								else
								{
									data3=allETs.get(2).getText().toString();
								}
								if(allETs.get(3).getText().toString().equals("")||allETs.get(3).getText().toString().equals(null))
								{
									data4="P4";
								}
								else
								{
									data4=allETs.get(3).getText().toString();
								}
								if(allETs.get(4).getText().toString().equals("")||allETs.get(4).getText().toString().equals(null))
								{
									data5="P5";
								}
								else
								{
									data5=allETs.get(4).getText().toString();
								}
								if(allETs.get(5).getText().toString().equals("")||allETs.get(5).getText().toString().equals(null))
								{
									data6="P6";
								}
								else
								{
									data6=allETs.get(5).getText().toString();
								}
								data7="";
								data8="";
							}
							// The seven-field case fills or defaults slots 1-7 and clears only
							// slot 8.
							if(allETs.size()==7)
							{
								if(allETs.get(0).getText().toString().equals("")||allETs.get(0).getText().toString().equals(null))
								{
									data1="P1";
								}
								else
								{
									data1=allETs.get(0).getText().toString();
								}
								if(allETs.get(1).getText().toString().equals("")||allETs.get(1).getText().toString().equals(null))
								{
									data2="P2";
								}
								else
								{
									data2=allETs.get(1).getText().toString();
								}
								if(allETs.get(2).getText().toString().equals("")||allETs.get(2).getText().toString().equals(null))
								{
									data3="P3";
								}
								else
								{
									data3=allETs.get(2).getText().toString();
								}
								if(allETs.get(3).getText().toString().equals("")||allETs.get(3).getText().toString().equals(null))
								{
									data4="P4";
								}
								else
								{
									data4=allETs.get(3).getText().toString();
								}
								if(allETs.get(4).getText().toString().equals("")||allETs.get(4).getText().toString().equals(null))
								{
									data5="P5";
								}
								else
								{
									data5=allETs.get(4).getText().toString();
								}
								if(allETs.get(5).getText().toString().equals("")||allETs.get(5).getText().toString().equals(null))
								{
									data6="P6";
								}
								else
								{
									data6=allETs.get(5).getText().toString();
								}
								if(allETs.get(6).getText().toString().equals("")||allETs.get(6).getText().toString().equals(null))
								{
									data7="P7";
								}
								else
								{
									data7=allETs.get(6).getText().toString();
								}
								data8="";
							}
							// With eight fields every slot is filled or defaulted, so none is
							// cleared, and the pplcnt chain below falls through to 8.
							if(allETs.size()==8)
							{
								if(allETs.get(0).getText().toString().equals("")||allETs.get(0).getText().toString().equals(null))
								{
									data1="P1";
								}
								else
								{
									data1=allETs.get(0).getText().toString();
								}
								if(allETs.get(1).getText().toString().equals("")||allETs.get(1).getText().toString().equals(null))
								{
									data2="P2";
								}
								else
								{
									data2=allETs.get(1).getText().toString();
								}
								if(allETs.get(2).getText().toString().equals("")||allETs.get(2).getText().toString().equals(null))
								{
									data3="P3";
								}
								else
								{
									data3=allETs.get(2).getText().toString();
								}
								if(allETs.get(3).getText().toString().equals("")||allETs.get(3).getText().toString().equals(null))
								{
									data4="P4";
								}
								else
								{
									data4=allETs.get(3).getText().toString();
								}
								if(allETs.get(4).getText().toString().equals("")||allETs.get(4).getText().toString().equals(null))
								{
									data5="P5";
								}
								else
								{
									data5=allETs.get(4).getText().toString();
								}
								if(allETs.get(5).getText().toString().equals("")||allETs.get(5).getText().toString().equals(null))
								{
									data6="P6";
								}
								else
								{
									data6=allETs.get(5).getText().toString();
								}
								if(allETs.get(6).getText().toString().equals("")||allETs.get(6).getText().toString().equals(null))
								{
									data7="P7";
								}
								else
								{
									data7=allETs.get(6).getText().toString();
								}
								if(allETs.get(7).getText().toString().equals("")||allETs.get(7).getText().toString().equals(null))
								{
									data8="P8";
								}
								else
								{
									data8=allETs.get(7).getText().toString();
								}
							}
						}
						// player count is set by the first unused name slot
						if(data4.equals(""))
							pplcnt=3;
						else if(data5.equals(""))
							pplcnt=4;
						else if(data6.equals(""))
							pplcnt=5;
						else if(data7.equals(""))
							pplcnt=6;
						else if(data8.equals(""))
							pplcnt=7;
						else
							pplcnt=8;
						// Started only after the static slots and pplcnt are set, because the
						// names are passed through those static fields rather than as intent
						// extras.
						Intent i = new Intent(Play.this,SelectTruthType.class);
						startActivity(i);
					}
				});
			}
					}
	
	});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving this screen stops the background music service. Home is then started with
		// NEW_TASK and CLEAR_TASK, which discards the existing task stack, and this activity is
		// finished.
		stopService(new Intent(getApplicationContext(),BackgroundSoundService.class));
		Intent a = new Intent(Play.this,Home.class);
		a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(a);
		finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menuplay, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each menu id is handled in its own branch. Whatever was handled, the base result is
		// still returned at the end.
		if(item.getItemId()==R.id.action_gohome){
			Intent a = new Intent(Play.this,Home.class);
			startActivity(a);
		} else
			if(item.getItemId()==R.id.action_about){
				Intent a = new Intent(Play.this,AboutUs.class);
				startActivity(a);
			}else
				if(item.getItemId()==R.id.action_contact){
					// Device details are read here so they can go into the body of the contact
					// message, followed by a "Message:" line for the user to complete.
					String OS = System.getProperty("os.version");
					String DEVICE_Version = android.os.Build.VERSION.SDK;
					String DEVICE = android.os.Build.DEVICE;
					String MODEL = android.os.Build.MODEL;
					String PRODUCT = android.os.Build.PRODUCT;
					// The contact intent names one specific mail compose activity class by package
					// and class name, and fills in the recipient, subject and body extras.
					Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
					emailIntent.setType("plain/text");
					emailIntent.setData(Uri.parse("support@mail.example"));
					emailIntent.setClassName("com.google.android.gm","com.google.android.gm.ComposeActivityGmail");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Contact Enquiry From Truth or Dare Pro");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Device Information:"+"\n"+
			                "Os:"+OS+"\n"+
			                "Version:"+DEVICE_Version+"\n"+
			                "Device Model:"+MODEL+"\n"+
			                "Message:");
					startActivity(emailIntent);
				}
			else
				if(item.getItemId()==R.id.action_moreapps){
					Intent it = new Intent(Play.this, moreapps.class);
					startActivity(it);
				}
			else
				if(item.getItemId()==R.id.action_rateus){
					// Tries the store app's market: scheme first. If no activity can handle it,
					// the ActivityNotFoundException is caught and the same page is opened as a web
					// link instead.
					Uri uriUrl = Uri.parse("market://details?id=com.raldera.truthordare&hl=en");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW,uriUrl);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.truthordare&hl=en")));
					}
				}
			else
				if(item.getItemId()==R.id.action_share){
					// Sends a plain-text share message through the system chooser, so the user
					// picks the target app.
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Truth or Dare Pro");
					shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, I found new application to play Truth or dare from Sample Studio"+"\n"+"Truth or Dare Pro: "+"https://short.example/app");
					startActivity(Intent.createChooser(shareIntent, "Share via"));
				}
			else
				if(item.getItemId()==R.id.action_exit){
					// Asks for confirmation before exiting; the "no" button only closes the
					// dialog.
					new AlertDialog.Builder(Play.this)
					.setTitle("Exit")
					.setMessage("Are you sure you want to exit?")
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Confirming stops the background music service and plays the exit
								// sound if sound is on. It then starts AppStatusApplication with
								// flags that clear the whole task.
								Intent i=new Intent(Play.this,BackgroundSoundService.class);
								stopService(i);
								if(Home.snd=="true")
								{
									exitsound.start();
								}
								else
								{
									exitsound.pause();
								}
								Intent intent = new Intent(Play.this,AppStatusApplication.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
			}
		})
		.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel(); }
			})
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();
				}
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void onResume() {
		// Runs before anything else here so that mTracker is assigned and a screen view is sent on
		// each resume.
		sendActivityName();
		// The null check skips the resume call when that field is unset.
		if(ad!=null)
		{
			ad.resume();
		}
		super.onResume();
	}
	private void sendActivityName() {
		// Requires the app's Application object to be an AnalyticsApplication, since the cast
		// would otherwise fail. The screen name is "Activity Play", built from TAG.
		mTracker = ((AnalyticsApplication) getApplication())
				.getDefaultTracker();
		mTracker.setScreenName("Activity " + TAG);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
    private int adcount = 0;
    /**
     * The generated initials fields in display order, where index i belongs to player i+1. It is
     * created with the object, so it already exists when the listeners from onCreate use it.
     */
    List<EditText> allETs = new ArrayList<EditText>();
}
