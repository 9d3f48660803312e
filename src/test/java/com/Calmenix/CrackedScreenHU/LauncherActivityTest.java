package com.Calmenix.CrackedScreenHU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.Calmenix.CrackedScreenHU.activity.LauncherActivity;
import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	@Test
	public void showsItsButtonsAndTheAdView() {
		LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		assertEquals("Indítás", ((Button) activity.findViewById(R.id.btnStart)).getText().toString());
		assertEquals("További alkalmazások", ((Button) activity.findViewById(R.id.btnMoreApps)).getText().toString());
		assertEquals("Megosztás", ((Button) activity.findViewById(R.id.btnShare)).getText().toString());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
	}
}
