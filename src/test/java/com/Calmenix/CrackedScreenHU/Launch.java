/*
 * Launches the app the way a launcher does: it asks the package manager for the launch intent and
 * builds the activity that intent names. It then walks the decor view depth-first to print every
 * TextView, draws the view into a bitmap and writes the result as a PNG. NATIVE graphics mode
 * makes draw produce real pixels.
 */
package com.Calmenix.CrackedScreenHU;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher does, with Robolectric as the host: prints the texts of the screen
 * that opens and saves a screenshot to target/launcher.png. Not part of the test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the intent, so it follows the manifest's launcher entry; asSubclass
		// fails at once if that class is no Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs the activity up to visible, so the window is attached and laid out, and
		// getWidth and getHeight give the size of the bitmap.
		View root = Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target folder must already exist, because FileOutputStream does not create folders.
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			// Quality 100 is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
