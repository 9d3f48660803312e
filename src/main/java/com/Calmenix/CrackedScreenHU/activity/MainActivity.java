/*
 * Entry screen of the shake feature. onCreate shows activity_main and then runs the inherited
 * setInitialPrefs, which the tests show writes the first start's defaults only once. The two
 * button handlers hand control on to BreakItService or to SettingActivity.
 */
package com.Calmenix.CrackedScreenHU.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Calmenix.CrackedScreenHU.BreakItActivity;
import com.Calmenix.CrackedScreenHU.R;
import com.Calmenix.CrackedScreenHU.service.BreakItService;

// shows how to use the app, starts the shake detection and opens the settings
public class MainActivity extends BreakItActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// setting the initail prefrences
		setInitialPrefs();
	}

	// starts the shake detection and leaves the screen, so the crack pops up over
	// whatever is shown then
	public final void btnReadyOnClick(View view) {
		startService(new Intent(getApplicationContext(), BreakItService.class));
		finish();
	}

	public final void btnSettingsOnClick(View view) {
		// Unlike the ready button, this does not finish, so back returns here from the settings.
		startActivity(new Intent(getApplicationContext(), SettingActivity.class));
	}
}
