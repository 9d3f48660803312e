package com.Calmenix.CrackedScreenHU.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.Calmenix.CrackedScreenHU.BreakItActivity;
import com.Calmenix.CrackedScreenHU.R;
import com.Calmenix.CrackedScreenHU.util.PrefrenceUtility;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class LauncherActivity extends BreakItActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		// setting the initail prefrences
		setInitialPrefs();

		// load ADs
		AdView adView = (AdView) findViewById(R.id.adView);
		// A new default request is sent on every create.
		AdRequest request = new AdRequest();
		adView.loadAd(request);

	}

	// more applications from the developer, press the button
	public final void btnMoreAppsOnClick(View view) {
		// Without an app for the market: scheme the button does nothing.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=Example+Developer&c=apps")));
		} catch (ActivityNotFoundException e) {
		}
	}

	// first activity
	public final void btnStartOnClick(View view) {
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		// Finishing here means back from MainActivity does not return to this screen.
		finish();
	}

	// "rate about us Dialog"
	@Override
	public void onBackPressed() {
		// getting rate app prefrence.
		String prefs = PrefrenceUtility.getPreference(this, BREAKIT_PREF,
				PREF_RATE_APP);

		// check the prefrence.
		if (prefs.equalsIgnoreCase("NO"))
			// calling the rate app Dialog and send the Prefernce to declare
			// asking the next time or not
			showRateDialog(this, prefs);
		else
			finish();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			event.getRepeatCount();
		}
		return super.onKeyDown(keyCode, event);
	}

}
