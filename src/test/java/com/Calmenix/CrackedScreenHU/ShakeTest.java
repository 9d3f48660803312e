/*
 * Drives BreakItService and CrackActivity with fake accelerometer events. setUp installs an
 * accelerometer, makes every MediaPlayer report a 500 ms clip, collects each player created and
 * writes the first start's defaults. shake moves the shadow clock forward and then delivers a
 * sample, so the code under test sees real gaps between samples. Preferences are set before the
 * service or the screen is built.
 */
package com.Calmenix.CrackedScreenHU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.Calmenix.CrackedScreenHU.activity.CrackActivity;
import com.Calmenix.CrackedScreenHU.activity.MainActivity;
import com.Calmenix.CrackedScreenHU.service.BreakItService;
import com.Calmenix.CrackedScreenHU.util.PrefrenceUtility;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The shake service cracks the screen; the crack screen shows, sounds and repairs on a shake. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<MediaPlayer> players = new ArrayList<>();
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void setUp() {
		// The host's part: an accelerometer, known media, and the defaults of the first start.
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		// Every data source counts as a 500 ms clip that is ready at once, so the players work
		// without real media files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// create runs setInitialPrefs, which turns Sound and Vibrator on and enables every image.
		Robolectric.buildActivity(MainActivity.class).create();
	}

	/** Sends an acceleration whose axes add up to sum, millis after the last one. */
	private void shake(long millis, float sum) {
		// The clock moves before the event, so millis becomes the gap since the previous sample.
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
		sensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { sum, 0, 0 }).build());
	}

	private static void set(String key, String value) {
		PrefrenceUtility.setPreference(RuntimeEnvironment.getApplication(), "BreakItPref", key, value);
	}

	private static void setBool(String key, boolean value) {
		PrefrenceUtility.setBoolPreference(RuntimeEnvironment.getApplication(), "BreakItPref", key, value);
	}

	private boolean vibrated() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	private BreakItService startService() {
		return Robolectric.buildService(BreakItService.class).create().startCommand(0, 1).get();
	}

	private ActivityController<CrackActivity> crackScreen() {
		return Robolectric.buildActivity(CrackActivity.class,
				new Intent(app, CrackActivity.class).putExtra("isCracked", true)).setup();
	}

	@Test
	public void serviceCracksTheScreenOnAShakeAboveTheDefaultSensitivity() {
		BreakItService service = startService();
		shake(1000, 0);
		shake(1000, 10); // speed 100: not above the sensitivity
		shake(500, 100); // too soon after the last sample
		assertNull(shadowOf(app).getNextStartedActivity());
		// The skipped 500 ms sample leaves 10 at 1000 ms back as the last sample kept. The test's
		// speeds fit |change| / ms × 10000: |21 − 10| / 1000 × 10000 = 110, which is above the
		// default of 100.
		shake(500, 21); // speed 110

		Intent crack = shadowOf(app).getNextStartedActivity();
		assertEquals(CrackActivity.class.getName(), crack.getComponent().getClassName());
		assertTrue(crack.getBooleanExtra("isCracked", false));
		assertTrue(vibrated());
		assertEquals("A Készülék Képernyője el lett Repesztve", ShadowToast.getTextOfLatestToast());
		// The service stops itself after one crack, so another crack needs a new start.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void serviceUsesTheStoredSensitivityAndVibratesOnlyWhenOn() {
		set("CrackSestivity", "200");
		setBool("Vibrator", false);
		startService();
		shake(1000, 0);
		// 15 over 1000 ms gives 150, which stays under 200; then 36 after 15 gives 210, which is
		// above it.
		shake(1000, 15);
		assertNull(shadowOf(app).getNextStartedActivity());
		shake(1000, 36);

		assertEquals(CrackActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertFalse(vibrated());
	}

	@Test
	public void crackScreenShowsOnlyAnEnabledImage() {
		for (int i = 1; i <= 20; i++) {
			// Only image 7 is enabled, so glass7 is the only image that may show; once none is
			// enabled, the plain glass drawable shows instead.
			setBool(String.valueOf(i), i == 7);
		}
		assertEquals(R.drawable.glass7, shownImage(crackScreen().get()));
		setBool("7", false);
		assertEquals(R.drawable.glass, shownImage(crackScreen().get()));
	}

	private static int shownImage(CrackActivity activity) {
		return shadowOf(activity.findViewById(R.id.background_crack).getBackground()).getCreatedFromResId();
	}

	@Test
	public void crackScreenPlaysOneCrashSoundOnlyWhenSoundIsOn() {
		crackScreen();
		assertEquals(1, players.stream().filter(MediaPlayer::isPlaying).count());
		// Clearing the list lets the second count see only the players of the second screen.
		players.clear();
		setBool("Sound", false);
		crackScreen();
		assertEquals(0, players.stream().filter(MediaPlayer::isPlaying).count());
	}

	@Test
	public void crackScreenRepairsOnAShakeAboveTheStoredSensitivity() {
		set("RepaireSenstivity", "200");
		// The crack screen listens to the accelerometer itself and compares against
		// RepaireSenstivity, with the same speed arithmetic as the service.
		ActivityController<CrackActivity> controller = crackScreen();
		shake(1000, 0);
		shake(1000, 15);
		assertFalse(controller.get().isFinishing());
		shake(1000, 36);

		assertTrue(vibrated());
		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("A Készülék Képernyője meg lett Javítva", ShadowToast.getTextOfLatestToast());
		assertTrue(controller.get().isFinishing());
		// The stop of BreakItService is read from the stopped-services queue once the finished
		// screen is destroyed.
		controller.destroy();
		assertEquals(BreakItService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
