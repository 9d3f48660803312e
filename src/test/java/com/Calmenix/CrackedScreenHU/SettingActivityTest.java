/*
 * Robolectric tests for SettingActivity's preference list and the ManageScreens image picker.
 * click finds a preference's row in the screen's root adapter and clicks it there, then drains the
 * main looper so that list dialogs, listeners and stored values are in place before the checks
 * run. Most values are read from BreakItPref through PrefrenceUtility; the volume bar is read from
 * its own SharedPreferences.
 */
package com.Calmenix.CrackedScreenHU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import com.Calmenix.CrackedScreenHU.activity.MainActivity;
import com.Calmenix.CrackedScreenHU.activity.ManageScreens;
import com.Calmenix.CrackedScreenHU.activity.SettingActivity;
import com.Calmenix.CrackedScreenHU.util.PrefrenceUtility;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen and the crack-image picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private SettingActivity settings;

	@Before
	public void setUp() {
		// The user comes here from the main screen, after the first start's defaults.
		Robolectric.buildActivity(MainActivity.class).create();
		// MainActivity's onCreate runs setInitialPrefs, so create alone writes the defaults. Later
		// checks rely on them, such as Sound and Vibrator starting on and image 5 starting
		// checked.
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/** Clicks the preference as a user does in the list. */
	@SuppressWarnings("deprecation")
	private Preference click(String key) {
		PreferenceScreen screen = settings.getPreferenceScreen();
		Preference preference = screen.findPreference(key);
		ListAdapter rows = screen.getRootAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Matched by identity: findPreference returns the very object the adapter lists. Its
			// position goes to onItemClick, which performs the preference's click as a tap would.
			if (rows.getItem(i) == preference) {
				screen.onItemClick(settings.getListView(), null, i, 0);
			}
		}
		// Idling runs the work posted by the click, such as showing a list dialog, before the
		// caller looks for it.
		shadowOf(Looper.getMainLooper()).idle();
		return preference;
	}

	/** Opens the list preference and picks the entry. */
	private Preference choose(String key, int entry) {
		Preference preference = click(key);
		// The latest AlertDialog is the list the click opened, and clickOnItem picks an entry by
		// its position.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		shadowOf(Looper.getMainLooper()).idle();
		return preference;
	}

	private String pref(String key) {
		return PrefrenceUtility.getPreference(app, "BreakItPref", key);
	}

	private boolean boolPref(String key) {
		return PrefrenceUtility.getBoolPreference(app, "BreakItPref", key);
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void opensThePreferencesUnderTheAdAndSaveCloses() {
		assertTrue(settings.findViewById(R.id.adView) instanceof AdView);
		for (String key : new String[] { "seekPrefShake", "seekPrefShakeRepair", "seekPref", "checkSound",
				"checkVibrate", "contactPref", "ourAppsPref", "managePref" }) {
			assertNotNull(key, settings.findPreference(key));
		}
		settings.findViewById(R.id.btnSave).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void sensitivityListsStoreTheChosenNumberAndShowItsName() {
		// Entries map by position: 0 stores 100 and shows Vékony, 1 stores 200 and shows Közepes,
		// 2 stores 300 and shows Extrém. The second list writes RepaireSenstivity, not
		// CrackSestivity.
		assertEquals("100", pref("CrackSestivity"));
		assertEquals("Közepes", choose("seekPrefShake", 1).getSummary());
		assertEquals("200", pref("CrackSestivity"));
		assertEquals("Extrém", choose("seekPrefShakeRepair", 2).getSummary());
		assertEquals("300", pref("RepaireSenstivity"));
		assertEquals("Vékony", choose("seekPrefShake", 0).getSummary());
		assertEquals("100", pref("CrackSestivity"));
	}

	@Test
	public void volumeBarStoresItsValueAndShowsThePercent() {
		Preference volume = settings.findPreference("seekPref");
		// The summary is the stored step out of 15 as a percent, with the fraction dropped and
		// padded to two digits. For example, 13 gives 1300/15 = 86.6, shown as 86%; 15 gives 100%;
		// and 1 gives 6.6, shown as 06%.
		assertEquals("86%", volume.getSummary());
		// getView builds the row through SeekBarPreferences.onCreateView, so child 1 is the bar.
		// Key presses count as user moves there, and that is what makes the value persist.
		SeekBar bar = (SeekBar) ((ViewGroup) volume.getView(null, settings.getListView())).getChildAt(1);
		// For a maximum of 15 the bar's default key step is 1, so two presses take 13 to 15 and
		// fourteen presses later leave 1.
		for (int i = 0; i < 2; i++) {
			bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		}
		// Read through the preference's own SharedPreferences, which is where persistInt writes.
		assertEquals(15, volume.getSharedPreferences().getInt("seekPref", 0));
		assertEquals("100%", volume.getSummary());
		for (int i = 0; i < 14; i++) {
			bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		}
		assertEquals("06%", volume.getSummary());
	}

	@Test
	public void soundSwitchStoresSoundAndEnablesTheVolumeBar() {
		// The first click turns Sound off, because the first-start defaults set it on.
		click("checkSound");
		assertFalse(boolPref("Sound"));
		assertFalse(settings.findPreference("seekPref").isEnabled());
		click("checkSound");
		assertTrue(boolPref("Sound"));
		assertTrue(settings.findPreference("seekPref").isEnabled());
	}

	@Test
	public void vibrateSwitchStoresVibratorAndVibratesWhenTurnedOn() {
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		click("checkVibrate");
		assertFalse(boolPref("Vibrator"));
		assertFalse(shadowOf(vibrator).isVibrating());
		click("checkVibrate");
		assertTrue(boolPref("Vibrator"));
		assertTrue(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void linksMailTheDeveloperOpenTheMarketAndManageScreens() {
		click("contactPref");
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		// The scheme-specific part is the address after mailto:.
		assertEquals("developer@example.com", mail.getData().getSchemeSpecificPart());
		click("ourAppsPref");
		assertEquals("market://search?q=Example+Developer&c=apps", nextStarted().getDataString());
		click("managePref");
		assertEquals(ManageScreens.class.getName(), nextStarted().getComponent().getClassName());
	}

	private static ViewGroup rows(ManageScreens picker) {
		// Child 0 of the listview is the view that holds one row per image.
		return (ViewGroup) ((ViewGroup) picker.findViewById(R.id.listview)).getChildAt(0);
	}

	private static boolean red(View row) {
		// A row counts as red only when its background is a ColorDrawable of exactly Color.RED.
		return row.getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) row.getBackground()).getColor() == Color.RED;
	}

	@Test
	public void pickerShowsEveryImageAndStoresItsCheckbox() {
		ViewGroup rows = rows(Robolectric.buildActivity(ManageScreens.class).setup().get());
		// There is one row per image, and position 4 is the fifth: it shows glass5 and stores
		// under key "5".
		assertEquals(20, rows.getChildCount());
		View row = rows.getChildAt(4);
		assertEquals(R.drawable.glass5, shadowOf(((ImageView) row.findViewById(R.id.imageView1))
				.getDrawable()).getCreatedFromResId());
		CheckBox checkBox = row.findViewById(R.id.checkBox1);
		assertTrue(checkBox.isChecked());
		assertFalse(red(row));

		// Unchecking stores false and turns the row red at once. A new picker then reads the
		// stored false back, so the state outlives the screen.
		checkBox.performClick();
		assertFalse(boolPref("5"));
		assertTrue(red(row));
		row = rows(Robolectric.buildActivity(ManageScreens.class).setup().get()).getChildAt(4);
		assertFalse(((CheckBox) row.findViewById(R.id.checkBox1)).isChecked());
		assertTrue(red(row));

		// Checking on the new picker's row stores true again and clears the red.
		row.findViewById(R.id.checkBox1).performClick();
		assertTrue(boolPref("5"));
		assertFalse(red(row));
	}
}
