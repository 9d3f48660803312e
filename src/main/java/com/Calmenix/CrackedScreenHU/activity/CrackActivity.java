/*
 * Shows a crack image over the current screen and closes it when the device is shaken hard enough.
 * onCreate turns the repair sensitivity preference into a shake threshold. When the intent asks
 * for it, onCreate plays a random crack sound and picks a random enabled crack image, then
 * registers for accelerometer readings. A reading at least 600 ms after the last one becomes a
 * speed, and the first speed above the threshold vibrates, opens MainActivity, shows a toast and
 * finishes. onDestroy stops BreakItService and releases the sensor and the player.
 */
package com.Calmenix.CrackedScreenHU.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import com.Calmenix.CrackedScreenHU.BreakItActivity;
import com.Calmenix.CrackedScreenHU.R;
import com.Calmenix.CrackedScreenHU.service.BreakItService;
import com.Calmenix.CrackedScreenHU.util.PrefrenceUtility;

import java.util.Arrays;
import java.util.Random;

// this activity pops up with a crack screen in front of the current screen
public class CrackActivity extends BreakItActivity implements SensorListener {

	/**
	 * Guards the crack effects so they run at most once per instance.
	 */
	private boolean isCracked = true;

	private boolean isRepaired = false;

	/**
	 * Time of the last processed reading, starting at -1, so the first reading passes the 600 ms
	 * gap with a near-zero speed and mostly just seeds last_x..z.
	 */
	private long lastUpdate;

	private MediaPlayer mPlayer;

	private float last_x, last_y, last_z;

	/**
	 * Speed a shake must exceed to repair; the settings screen stores "100", "200" or "300", and a
	 * stored "NO" means 100.
	 */
	private int shakeThreshold;

	private float x, y, z;

	private SensorManager sensorMgr;

	public CrackActivity() {
		lastUpdate = -1;

		shakeThreshold = 100;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crack_screen);
		// getting the main Acctivity intent
		Bundle extras = getIntent().getExtras();

		// Placeholder so soundEffects and onDestroy always have a player to release.
		mPlayer = new MediaPlayer();

		// getting repair senstivity
		String repairSentivity = PrefrenceUtility.getPreference(this,
				BREAKIT_PREF, PREF_REPAIRE_SENSTIVITY);
		// setting the shake threshold
		if (repairSentivity.equalsIgnoreCase("NO"))
			shakeThreshold = 100;

		else
			shakeThreshold = Integer.parseInt(repairSentivity);

		// playing the crack effects once
		if (extras.getBoolean("isCracked") && isCracked) {
			soundEffects();
			// starting effects
			visualEffect();

			isCracked = false;
		}

		// start motion detection
		sensorMgr = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// If registration returns false the listener is removed again, and no shake can repair the
		// screen.
		boolean accelSupported = sensorMgr.registerListener(this,
				SensorManager.SENSOR_ACCELEROMETER,
				SensorManager.SENSOR_DELAY_GAME);
		if (!accelSupported) {
			sensorMgr.unregisterListener(this,
					SensorManager.SENSOR_ACCELEROMETER);
		}
	}

	// closing the crack screen
	public void repaireScreen() {
		finish();
	}

	// this method return a random number for minimum value and max value
	// included .
	// it's useful to get the feeling of chance.
	private int getRandomNumber(int minimumValue, int maxValue) {

		Random rand = new Random();
		// Both bounds inclusive: (1, 19) gives nextInt(19) + 1, so 1 to 19.
		return rand.nextInt(maxValue - minimumValue + 1)
				+ minimumValue;
	}

	// returns a random element of the given array
	private int getRandomFromRandom(int[] array) {

		Random rand = new Random();

		// Needs a non-empty array; visualEffect checks count first.
		return array[rand.nextInt(array.length)];
	}

	// crack effect
	private void visualEffect() {
		boolean isChecked = false;

		int count = 0;
		int[] randomArray = new int[20];
		// initial tries
		for (int i = 0; i < 20; i++) {
			// Up to 20 random guesses among indices 1 to 19; the first enabled image becomes the
			// background.
			int rand = getRandomNumber(1, 19);
			isChecked = PrefrenceUtility.getBoolPreference(
					getApplicationContext(), BREAKIT_PREF,
					PREF_CHECKED_IMAGES[rand]);

			if (isChecked) {
				findViewById(R.id.background_crack).setBackgroundResource(
						arrayOfImages[rand]);
				break;
			}
		}

		// If every guess hit a disabled image, all enabled indices 0 to 19 are collected and one
		// is picked, so an enabled image is still shown whenever one exists. For example, with
		// only image 4 enabled the copy is {4}; with none enabled the glass drawable is used.
		if (!isChecked) {
			for (int i = 0; i < 20; i++) {
				if (PrefrenceUtility.getBoolPreference(getApplicationContext(),
						BREAKIT_PREF, PREF_CHECKED_IMAGES[i])) {

					randomArray[count] = i;
					count++;
				}
			}
			if (count > 0)
				findViewById(R.id.background_crack).setBackgroundResource(
						arrayOfImages[getRandomFromRandom(Arrays.copyOf(randomArray, count))]);
			else
				findViewById(R.id.background_crack).setBackgroundResource(
						R.drawable.glass);

		}

	}

	private void soundEffects() {

		// Plays only when the sound flag is on; the sound index runs 1 to 10.
		boolean isSound = PrefrenceUtility.getBoolPreference(this, BREAKIT_PREF,
				PREF_SOUND);

		if (isSound) {
			mPlayer.release();
			mPlayer = MediaPlayer.create(this,
					arrayOfSounds[getRandomNumber(1, 10)]);
			mPlayer.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// "Rate this App Dialog"
	@Override
	public void onBackPressed() {

		String prefs = PrefrenceUtility.getPreference(this, BREAKIT_PREF,
				PREF_RATE_APP);

		// A stored "NO" shows the rate dialog; any other value just closes.
		if (prefs.equalsIgnoreCase("NO"))
			showRateDialog(this, prefs);
		else
			finish();

	}

	@Override
	protected void onDestroy() {
		// stop the service.
		stopService(new Intent(this, BreakItService.class));
		if (sensorMgr != null) {
			sensorMgr.unregisterListener(this,
					SensorManager.SENSOR_ACCELEROMETER);
			sensorMgr = null;
		}
		if (mPlayer != null)
			mPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onAccuracyChanged(int arg0, int arg1) {

	}

	private void vibrationEffect() {
		boolean isVabrator = PrefrenceUtility.getBoolPreference(this,
				BREAKIT_PREF, PREF_VIBRATOR);

		if (isVabrator) {

			Vibrator mv = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// No delay, then one 100 ms pulse; repeat index -1 plays it once.
			long[] ls = { 0, 100, 0 };
			mv.vibrate(ls, -1);
		}
	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		if (sensor == SensorManager.SENSOR_ACCELEROMETER) {

			long curTime = System.currentTimeMillis();
			// last_x..z change only inside this block, so each comparison spans at least 600 ms.
			if ((curTime - lastUpdate) > 600) {
				long diffTime = (curTime - lastUpdate);
				lastUpdate = curTime;

				x = values[SensorManager.DATA_X];
				y = values[SensorManager.DATA_Y];
				z = values[SensorManager.DATA_Z];

				// Change in the summed axes per millisecond times 10000: a change of 12 over 700
				// ms gives about 171, which repairs at threshold 100 but not at 200.
				float speed = Math.abs(x + y + z - last_x - last_y - last_z)
						/ diffTime * 10000;
				// isRepaired keeps later readings from repeating the repair before finish takes
				// effect.
				if (speed > shakeThreshold && isRepaired == false) {
					vibrationEffect();

					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
					isRepaired = true;
					Toast.makeText(this, "A K\u00e9sz\u00fcl\u00e9k K\u00e9perny\u0151je meg lett Jav\u00edtva",
							Toast.LENGTH_LONG).show();
					finish();
				}

				last_x = x;
				last_y = y;
				last_z = z;
			}
		}

	}
}
