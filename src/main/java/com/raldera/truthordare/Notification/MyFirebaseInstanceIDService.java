/*
 * Receives Firebase instance-ID token refresh callbacks, fetches the current registration token
 * from FirebaseInstanceId and writes to the debug log only whether a token came back, never the
 * token itself.
 */
package com.raldera.truthordare.Notification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    String result = "";
    String id = "";
    @Override
    public void onTokenRefresh() {

        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Reporting the refresh on logcat without the token value
        Log.d(TAG, "Refreshed token: " + (refreshedToken != null ? "received" : "none"));

    }

}
