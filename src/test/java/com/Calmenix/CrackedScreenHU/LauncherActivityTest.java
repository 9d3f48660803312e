/*
 * Robolectric tests that drive LauncherActivity, CrackActivity and MainActivity by clicks and back
 * presses. Results are read from three places: the BreakItPref values through PrefrenceUtility,
 * the activities and services the shadow application records as started, and the latest dialog
 * ShadowDialog keeps. Robolectric gives each test fresh preferences, so the first launcher() in a
 * test is a first start.
 */
package com.Calmenix.CrackedScreenHU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Calmenix.CrackedScreenHU.activity.CrackActivity;
import com.Calmenix.CrackedScreenHU.activity.LauncherActivity;
import com.Calmenix.CrackedScreenHU.activity.MainActivity;
import com.Calmenix.CrackedScreenHU.activity.SettingActivity;
import com.Calmenix.CrackedScreenHU.service.BreakItService;
import com.Calmenix.CrackedScreenHU.util.PrefrenceUtility;
import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher, the first start's defaults, the rate dialog and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private LauncherActivity launcher() {
		return Robolectric.buildActivity(LauncherActivity.class).setup().get();
	}

	private String pref(String key) {
		return PrefrenceUtility.getPreference(app, "BreakItPref", key);
	}

	private Intent nextStarted() {
		// Each call takes the intent off the recorded queue, so the next call returns the
		// following start, or null.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void showsItsButtonsAndTheAdView() {
		LauncherActivity activity = launcher();
		assertEquals("Indítás", ((Button) activity.findViewById(R.id.btnStart)).getText().toString());
		assertEquals("További alkalmazások", ((Button) activity.findViewById(R.id.btnMoreApps)).getText().toString());
		assertEquals("Megosztás", ((Button) activity.findViewById(R.id.btnShare)).getText().toString());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void firstStartWritesTheDefaultsOnce() {
		launcher();
		for (String image : BreakItActivity.PREF_CHECKED_IMAGES) {
			assertTrue(PrefrenceUtility.getBoolPreference(app, "BreakItPref", image));
		}
		assertTrue(PrefrenceUtility.getBoolPreference(app, "BreakItPref", "Sound"));
		assertTrue(PrefrenceUtility.getBoolPreference(app, "BreakItPref", "Vibrator"));
		assertEquals("YES", pref("SetInitialChecked"));

		// Sound is turned off and then MainActivity is created, whose onCreate runs
		// setInitialPrefs again; Sound staying false shows that the YES marker stops the defaults
		// from being written twice.
		PrefrenceUtility.setBoolPreference(app, "BreakItPref", "Sound", false);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(PrefrenceUtility.getBoolPreference(app, "BreakItPref", "Sound"));
	}

	@Test
	public void firstStartWritesTheDefaultsWhenTheAppTargetsANewerPlatform() {
		// Changes the target platform for this test only; the first-start write must still happen.
		app.getApplicationInfo().targetSdkVersion = 24;
		launcher();
		assertEquals("YES", pref("SetInitialChecked"));
	}

	@Test
	public void buttonsOpenTheMainScreenTheMarketAndTheShareChooser() {
		LauncherActivity activity = launcher();
		activity.findViewById(R.id.btnMoreApps).performClick();
		assertEquals("market://search?q=Example+Developer&c=apps", nextStarted().getDataString());

		activity.findViewById(R.id.btnShare).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());

		// Start is clicked last because it finishes the launcher.
		activity.findViewById(R.id.btnStart).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreAppsWithoutAnAppStoreLeavesTheLauncherOpen() {
		LauncherActivity activity = launcher();
		// checkActivities(true) makes startActivity fail when no installed activity resolves the
		// intent. The launcher must absorb that failure, start nothing and stay open.
		shadowOf(app).checkActivities(true);
		activity.findViewById(R.id.btnMoreApps).performClick();
		assertNull(nextStarted());
		assertFalse(activity.isFinishing());
	}

	/**
	 * Back opens the rate dialog while RateApp is not YES, instead of closing the screen. The
	 * helper fails the test if no dialog is showing.
	 */
	private Dialog backShowsRateDialog(Activity activity) {
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * These are child positions in the first view under the dialog's content, not ids, so they
	 * follow the order in which the dialog adds its views.
	 */
	private static final int RATE = 1, LATER = 2, NO_THANKS = 3;

	private static void press(Dialog dialog, int button) {
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		buttons.getChildAt(button).performClick();
	}

	@Test
	public void rateDialogRatesOrAsksAgainLaterOrStopsAsking() {
		LauncherActivity activity = launcher();
		// Later closes the launcher but stores NO, so the next back asks again, as the second
		// launcher shows.
		press(backShowsRateDialog(activity), LATER);
		assertTrue(activity.isFinishing());
		assertEquals("NO", pref("RateApp"));

		Dialog dialog = backShowsRateDialog(launcher());
		// Rate opens the store's details page, stores YES and dismisses the dialog.
		press(dialog, RATE);
		assertEquals("market://details?id=com.Calmenix.CrackedScreenHU", nextStarted().getDataString());
		assertEquals("YES", pref("RateApp"));
		assertFalse(dialog.isShowing());

		// Reset to NO because the Rate step stored YES, and without the reset no dialog would
		// show.
		PrefrenceUtility.setPreference(app, "BreakItPref", "RateApp", "NO");
		activity = launcher();
		press(backShowsRateDialog(activity), NO_THANKS);
		assertEquals("YES", pref("RateApp"));
		assertTrue(activity.isFinishing());

		// Clearing the latest dialog lets the null check below prove that this back, with RateApp
		// now YES, showed none and only finished.
		ShadowDialog.reset();
		activity = launcher();
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void crackScreenBackAsksToRateWhileUnset() {
		// Opened with isCracked true, as the shake service starts it. Its back follows the same
		// RateApp rule as the launcher.
		CrackActivity crack = Robolectric.buildActivity(CrackActivity.class,
				new Intent(app, CrackActivity.class).putExtra("isCracked", true)).setup().get();
		press(backShowsRateDialog(crack), NO_THANKS);
		assertTrue(crack.isFinishing());
		assertEquals("YES", pref("RateApp"));
	}

	@Test
	public void mainScreenShowsHelpStartsTheServiceAndOpensSettings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Compares against the string resource, so a change in the help wording does not break the
		// test.
		assertEquals(app.getString(R.string.how_to_use_contents),
				((TextView) main.findViewById(R.id.txtHelp)).getText().toString());

		main.findViewById(R.id.btnSetings).performClick();
		assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Ready is clicked last because it finishes the main screen. Its start goes to the service
		// queue, which is separate from the activity queue.
		main.findViewById(R.id.btnReady).performClick();
		assertEquals(BreakItService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
