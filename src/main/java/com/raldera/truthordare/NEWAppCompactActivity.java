/*
 * Base activity holding the screen's banner AdView. setad stores the view and loads it according
 * to R.string.adtype: TEST builds a request with test-device ids, ON builds a plain request, OFF
 * hides the banner. Lifecycle callbacks forward pause, resume and destroy to the banner when one
 * was set.
 */
package com.raldera.truthordare;

import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;

public class NEWAppCompactActivity extends AppCompatActivity {

    AdView ad;

    public void setad(AdView ad)
    {
        // Must be stored before showad, which reads the field.
        this.ad=ad;
        showad();
    }

    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF treats the byte as unsigned: -1 becomes 255, giving "ff"; a
                // value of 10 gives "a", which the loop pads to "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when hashing throws; the caller then works with an empty string.
        return "";
    }
    public  void showad(){
        AdRequest adRequest;

        // Other adtype values leave the banner untouched and request nothing.
        if(getString(R.string.adtype).equals("TEST"))
        {
            String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);

            String deviceId = md5(android_id).toUpperCase();

            adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(deviceId).build();
            ad.loadAd(adRequest);


        }else if (getString(R.string.adtype).equals("ON"))
        {   adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);
        }
        else  if (getString(R.string.adtype).equals("OFF"))
        {
            ad.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        // Null check covers subclasses that never call setad.
        if(ad != null)
            ad.pause();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(ad != null)
            ad.resume();
    }
    @Override
    public void onDestroy() {
        if(ad!=null)
            ad.destroy();
        super.onDestroy();
    }
}
