/*
 * Finishes itself immediately on creation, leaving no screen of its own.
 */
package com.raldera.truthordare;

import android.app.Activity;
import android.os.Bundle;

public class AppStatusApplication extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
