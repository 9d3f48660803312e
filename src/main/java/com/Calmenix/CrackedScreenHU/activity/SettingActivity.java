/*
 * Builds a settings screen from the preferences XML and mirrors its values into the app's own
 * BREAKIT_PREF store, which the crack screen reads. The sound and vibrate checkboxes become
 * boolean flags. The two shake lists map index "0", "1" or "2" to the sensitivity strings "100",
 * "200" or "300" and set their summaries, and the volume slider's summary shows a percentage.
 * initPrefs must run after seek, seekShake and seekShakeRepair are looked up, since it loads prefs
 * and uses them all. While the screen is resumed, any saved key change re-runs both shake
 * mappings.
 */
package com.Calmenix.CrackedScreenHU.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;

import com.Calmenix.CrackedScreenHU.BreakItActivity;
import com.Calmenix.CrackedScreenHU.R;
import com.Calmenix.CrackedScreenHU.controller.SeekBarPreferences;
import com.Calmenix.CrackedScreenHU.util.PrefrenceUtility;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

@SuppressWarnings("deprecation")
public class SettingActivity extends PreferenceActivity implements
		Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Its chosen index becomes the crack sensitivity stored by setShakePrefs.
	 */
	private ListPreference seekShake;

	private ListPreference seekShakeRepair;

	/**
	 * Volume slider, enabled only while the sound checkbox is on.
	 */
	private SeekBarPreferences seek;

	private String percent;

	private int i;

	private AudioManager audioManager;

	/**
	 * Default shared preferences, loaded in initPrefs; every setter below reads through this
	 * field.
	 */
	private SharedPreferences prefs;

	// seekBar for shaking density
	private String shakeDensity;

	private String shakeDensityRepair;

	private String shakeSummaryRepair;

	private String shakeSummary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// load ads
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		// Must come before findPreference, which only finds preferences already added.
		addPreferencesFromResource(R.xml.preferences);

		seekShake = (ListPreference) findPreference("seekPrefShake");
		seekShake.setOnPreferenceChangeListener(shakePrefsListener);

		seekShakeRepair = (ListPreference) findPreference("seekPrefShakeRepair");
		seekShakeRepair.setOnPreferenceChangeListener(shakeRepairListener);

		seek = (SeekBarPreferences) findPreference("seekPref");
		seek.setOnPreferenceChangeListener(seekBarListner);

		// Runs after the three lookups above because initPrefs uses seek, seekShake and
		// seekShakeRepair.
		initPrefs();

		Preference sound = findPreference("checkSound");
		sound.setOnPreferenceClickListener(soundListener);

		Preference vibrate = findPreference("checkVibrate");
		vibrate.setOnPreferenceClickListener(vibrateListener);

		Preference contactPref = findPreference("contactPref");
		contactPref.setOnPreferenceClickListener(contactListener);

		Preference ourApps = findPreference("ourAppsPref");
		ourApps.setOnPreferenceClickListener(ourAppsListener);

		Preference manageScreens = findPreference("managePref");
		manageScreens.setOnPreferenceClickListener(manageScreensListener);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the crack list so the summary and stored sensitivity match its saved value on
		// return.
		setShakePrefs();
		// Set up a listener whenever a key changes
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregister the listener whenever a key changes
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Opens a mail app to contact the developer; without one the exception is caught, and the
	 * click still counts as handled.
	 */
	Preference.OnPreferenceClickListener contactListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri
					.fromParts("mailto", "developer@example.com", null));
			try {
				startActivity(emailIntent);
			} catch (ActivityNotFoundException e) {
			}
			return true;
		}

	};

	Preference.OnPreferenceClickListener ourAppsListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=Example+Developer&c=apps")));
			} catch (ActivityNotFoundException e) {
			}

			return true;
		}

	};

	Preference.OnPreferenceClickListener manageScreensListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			Intent i = new Intent(getApplicationContext(), ManageScreens.class);
			startActivity(i);

			return true;
		}

	};

	/**
	 * Mirrors the sound checkbox's saved value into the sound flag and enables or disables the
	 * volume slider to match.
	 */
	Preference.OnPreferenceClickListener soundListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			setSoundPrefs();
			return true;
		}
	};

	Preference.OnPreferenceClickListener vibrateListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			setVibratePrefs();

			return true;
		}

	};

	/**
	 * A change listener runs before the new value is saved, so setShakePrefs here still sees the
	 * old index; onSharedPreferenceChanged runs it again after the save.
	 */
	Preference.OnPreferenceChangeListener shakePrefsListener = new Preference.OnPreferenceChangeListener() {

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {

			setShakePrefs();

			return true;

		}
	};

	Preference.OnPreferenceChangeListener shakeRepairListener = new Preference.OnPreferenceChangeListener() {

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {

			setRepairePrefs();

			return true;

		}
	};

	Preference.OnPreferenceClickListener shakeRepairClickListener = new Preference.OnPreferenceClickListener() {
		@Override
		public boolean onPreferenceClick(Preference preference) {
			setRepairePrefs();
			return true;
		}
	};

	Preference.OnPreferenceChangeListener seekBarListner = new Preference.OnPreferenceChangeListener() {

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {

			setSeekBarPrefs();

			return true;
		}
	};

	/**
	 * Turning vibration on gives one 100 ms pulse as feedback, and either way the flag is mirrored
	 * for the crack screen.
	 */
	private void setVibratePrefs() {
		if (prefs.getBoolean("checkVibrate", true)) {

			Vibrator mv = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			long[] ls = { 0, 100, 0 };
			mv.vibrate(ls, -1);
			PrefrenceUtility.setBoolPreference(this, BreakItActivity.BREAKIT_PREF,
					BreakItActivity.PREF_VIBRATOR, true);
		} else {
			PrefrenceUtility.setBoolPreference(this, BreakItActivity.BREAKIT_PREF,
					BreakItActivity.PREF_VIBRATOR, false);
		}
	}

	private void setSoundPrefs() {
		if (prefs.getBoolean("checkSound", true)) {
			seek.setEnabled(true);
			PrefrenceUtility.setBoolPreference(this, BreakItActivity.BREAKIT_PREF,
					BreakItActivity.PREF_SOUND, true);

		} else {
			seek.setEnabled(false);
			PrefrenceUtility.setBoolPreference(this, BreakItActivity.BREAKIT_PREF,
					BreakItActivity.PREF_SOUND, false);
		}
	}

	/**
	 * Only closes the screen; values were already saved by the preference framework and mirrored
	 * by the listeners.
	 */
	public final void btnSaveSettingsOnClick(View view) {
		finish();
	}

	/**
	 * Maps list index to sensitivity: "0" to "100", "1" to "200", "2" to "300", with "0" when
	 * nothing is saved. Any other value writes nothing, and the summary keeps its previous text.
	 */
	private void setShakePrefs() {
		// Prefrences Listener Returning the Values from the XML To Handle it
		// And Change the dependencies !

		shakeDensity = prefs.getString("seekPrefShake", "0");
		if (shakeDensity.equals("0")) {
			shakeSummary = "V\u00E9kony";

			PrefrenceUtility.setPreference(this, BreakItActivity.BREAKIT_PREF,
					BreakItActivity.PREF_CRACK_SENSTIVITY, "100");

		}
		if (shakeDensity.equals("1")) {
			shakeSummary = "K\u00F6zepes";

			PrefrenceUtility.setPreference(this, BreakItActivity.BREAKIT_PREF,
					BreakItActivity.PREF_CRACK_SENSTIVITY, "200");

		}
		if (shakeDensity.equals("2")) {
			shakeSummary = "Extrém";

			PrefrenceUtility.setPreference(this, BreakItActivity.BREAKIT_PREF,
					BreakItActivity.PREF_CRACK_SENSTIVITY, "300");

		}

		seekShake.setSummary(shakeSummary);

	}

	/**
	 * Same mapping for the repair list; CrackActivity parses this value as its shake threshold, so
	 * index "1" means a shake speed above 200 repairs the screen.
	 */
	private void setRepairePrefs() {
		// Prefrences Listener Returning the Values from the XML To Handle it
		// And Change the dependencies !

		shakeDensityRepair = prefs.getString("seekPrefShakeRepair", "0");

		if (shakeDensityRepair.equals("0")) {
			shakeSummaryRepair = "V\u00E9kony";

			PrefrenceUtility.setPreference(this, BreakItActivity.BREAKIT_PREF,
					BreakItActivity.PREF_REPAIRE_SENSTIVITY, "100");

		}
		if (shakeDensityRepair.equals("1")) {
			shakeSummaryRepair = "K\u00F6zepes";

			PrefrenceUtility.setPreference(this, BreakItActivity.BREAKIT_PREF,
					BreakItActivity.PREF_REPAIRE_SENSTIVITY, "200");

		}
		if (shakeDensityRepair.equals("2")) {
			shakeSummaryRepair = "Extrém";

			PrefrenceUtility.setPreference(this, BreakItActivity.BREAKIT_PREF,
					BreakItActivity.PREF_REPAIRE_SENSTIVITY, "300");

		}

		seekShakeRepair.setSummary(shakeSummaryRepair);

	}

	// changing sum mmary for breack sound volume percent.
	private void setSeekBarPrefs() {
		// Slider value times 6.666667, truncated: the default 13 gives 86, so "86%", 15 gives 100,
		// and 1 gives 6, padded to "06%".
		i = (int) (prefs.getInt("seekPref", 13) * 6.666667F);
		percent = String.format("%02d", i);
		seek.setSummary(percent + "%");

	}

	// initializing prefrences.
	public void initPrefs() {
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		setSeekBarPrefs();

		// Same sync as setSoundPrefs, so the slider state and sound flag are right before any
		// click.
		if (prefs.getBoolean("checkSound", true)) {
			seek.setEnabled(true);
			PrefrenceUtility.setBoolPreference(this,
					BreakItActivity.BREAKIT_PREF, BreakItActivity.PREF_SOUND, true);
		} else {
			seek.setEnabled(false);
			PrefrenceUtility.setBoolPreference(this,
					BreakItActivity.BREAKIT_PREF, BreakItActivity.PREF_SOUND, false);

		}

		// Fills both shake summaries and stores both sensitivities when the screen opens.
		setShakePrefs();
		setRepairePrefs();
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		return false;
	}

	/**
	 * Runs after a value is saved, so both stored sensitivities follow the saved list indices.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		setShakePrefs();
		setRepairePrefs();
	}

}
