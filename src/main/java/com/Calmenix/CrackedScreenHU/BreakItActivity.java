/*
 * Base activity for a screen-crack effect app. It holds the preference keys and the image and
 * sound resource tables, and groups its settings under the BreakItPref store, which it reads and
 * writes through PrefrenceUtility. setInitialPrefs seeds default selections the first time it
 * runs. showRateDialog builds a rating prompt whose buttons record the user's choice with
 * changeRatePrefs. Help text is kept in a static field, so every instance sees the same value.
 */
package com.Calmenix.CrackedScreenHU;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Calmenix.CrackedScreenHU.util.PrefrenceUtility;

public class BreakItActivity extends Activity {
	
	 	/**
	 	 * Keys "1" to "20" pair by index with arrayOfImages, so PREF_CHECKED_IMAGES[i] stores
	 	 * whether arrayOfImages[i] is selected; both arrays hold 20 entries.
	 	 */
	 	public static final String[] PREF_CHECKED_IMAGES = {
		 	"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
			"14", "15", "16", "17", "18", "19", "20" };

	/**
	 * Drawable IDs listed in glass1 to glass20 order, because the pairing with PREF_CHECKED_IMAGES
	 * goes by position.
	 */
	public static final int[] arrayOfImages = {
			R.drawable.glass1,
			R.drawable.glass2,
			R.drawable.glass3,
			R.drawable.glass4,
			R.drawable.glass5,
			R.drawable.glass6,
			R.drawable.glass7, 
			R.drawable.glass8, 
			R.drawable.glass9,
			R.drawable.glass10, 
			R.drawable.glass11, 
			R.drawable.glass12,
			R.drawable.glass13,
			R.drawable.glass14,
			R.drawable.glass15,
			R.drawable.glass16, 
			R.drawable.glass17, 
			R.drawable.glass18,
			R.drawable.glass19,
			R.drawable.glass20 };

	/**
	 * Eleven crash sound resource IDs; unlike the image table, this array is not final, so its
	 * reference can be reassigned.
	 */
	public static int[] arrayOfSounds = { R.raw.crash1, R.raw.crash2, R.raw.crash3, R.raw.crash4, R.raw.crash5,
			R.raw.crash6, R.raw.crash7, R.raw.crash8, R.raw.crash9, R.raw.crash10, R.raw.crash11 };

	/**
	 * Name of the preferences store used by every PrefrenceUtility call in this class.
	 */
	public static final String BREAKIT_PREF = "BreakItPref";
	/**
	 * This flag is compared with "NO" in setInitialPrefs and then written as "YES", so the
	 * defaults are seeded only once.
	 */
	public static final String PREF_SET_INITIAL_CHECKED = "SetInitialChecked";
	public static final String PREF_CRACK_SENSTIVITY = "CrackSestivity";
	public static final String PREF_REPAIRE_SENSTIVITY = "RepaireSenstivity";
	public static final String PREF_SOUND = "Sound";
	public static final String PREF_VIBRATOR = "Vibrator";
	public static final String SERVICE_PREF = "ServiceStarted";
	public static final String PREF_RATE_APP = "RateApp";
	public static final String PREF_CRACKED = "ScreenCracked";
	public static final String PREF_REPAIRED = "ScreenRepaired";
	
	private static final String APP_TITLE = "Repedt Képernyő Trükk!";
	private static final String APP_PNAME = "com.Calmenix.CrackedScreenHU";// Package Name

	/********************************************************************************************************************
	 * Methods
	*********************************************************************************************************************/

	/**
	 * Set the initial selected things
	 */
	public final void setInitialPrefs() {
		// Seeding runs only when the flag reads "NO", ignoring case; "YES" or any other value
		// skips the whole block.
		if( PrefrenceUtility.getPreference( getApplicationContext(), BREAKIT_PREF, PREF_SET_INITIAL_CHECKED ).equalsIgnoreCase( "NO" ) ) {
			for (int i = 0; i < PREF_CHECKED_IMAGES.length; i++) {
				PrefrenceUtility.setBoolPreference(getApplicationContext(), BREAKIT_PREF, PREF_CHECKED_IMAGES[i], true);
			}
			PrefrenceUtility.setBoolPreference( getApplicationContext(), BREAKIT_PREF, PREF_SOUND, true );
			PrefrenceUtility.setBoolPreference( getApplicationContext(), BREAKIT_PREF, PREF_VIBRATOR, true );
			
			// The flag is written last, so if an earlier write throws, it still reads "NO" and the
			// next call repeats the seeding.
			PrefrenceUtility.setPreference( getApplicationContext(), BREAKIT_PREF, PREF_SET_INITIAL_CHECKED, "YES" );
		}
	}

	

	/**
	 * Show rate dialog, and set prefrances
	 *
	 * @param mContext context the dialog is shown in
	 * @param prefString current rate preference value
	 * @return prefString unchanged
	 */
	public String showRateDialog(final Context mContext, final String prefString) {
		// The dialog is built in code as a vertical LinearLayout with a message and three buttons,
		// then shown at once; the method returns without waiting for a choice.
		final Dialog dialog = new Dialog( mContext );
		
		dialog.setTitle( "Értékelés " + APP_TITLE );
		
		LinearLayout ll = new LinearLayout( mContext );
		ll.setOrientation( LinearLayout.VERTICAL );
		
		TextView tv = new TextView( mContext );
		tv.setText( "Ha élvezted a  " + APP_TITLE + ", kérlek szakíts egy pillanatot ennek az értékelésére. Köszönjük a támogatásodat!" );
		// TextView.setWidth takes pixels, so the message width does not scale with screen density.
		tv.setWidth( 240 );
		tv.setPadding( 4, 0, 4, 10 );
		ll.addView( tv );
		
		Button b1 = new Button(mContext);
		b1.setText("Értékelés ! " + APP_TITLE );
		b1.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// If no app can handle the market URI, the exception is swallowed, and the
					// preference update and dismiss below still run.
					mContext.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + APP_PNAME ) ) );
				} catch (ActivityNotFoundException e) {
				}
				if (prefString != "YES") {
					changeRatePrefs();
				}
				dialog.dismiss();
			}
		} );
		ll.addView( b1 );
		
		Button b2 = new Button( mContext );
		b2.setText( "Juttasd eszembe később" );
		b2.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				// Choosing "later" closes the dialog and finishes this activity, leaving
				// PREF_RATE_APP unchanged.
				dialog.dismiss();
				finish();
			}
		} );
		ll.addView( b2 );
		
		Button b3 = new Button( mContext );
		b3.setText( "Nem, köszönöm" );
		b3.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				// Declining records "YES" the same way rating does, then finishes the activity.
				changeRatePrefs();
				dialog.dismiss();
				finish();
			}
		} );
		
		ll.addView( b3 );
		dialog.setContentView( ll );
		dialog.show();
		
		// The value is returned exactly as passed in; button choices happen after this return, so
		// their outcome is seen only in the preferences.
		return prefString;
	}
	
	protected void changeRatePrefs() {
		// Writes through this activity rather than the dialog's mContext.
		PrefrenceUtility.setPreference( this, BREAKIT_PREF, PREF_RATE_APP, "YES" );
	}

	// Help contents
	private static String helpContent = "";

	public final String getHelpContent() {
		return helpContent;
	}
	
	public final void setHelpContent(String targetHelpContent) {
		helpContent = targetHelpContent;
	}
	
	/********************************************************************************************************************
	 * Events
	 *********************************************************************************************************************/

	/**
	 * Share on click
	 *
	 * @param v clicked view
	 */
	public final void btnShareOnClick ( View v ) {
		Intent sendIntent = new Intent();
	     sendIntent.setAction( Intent.ACTION_SEND );
	     sendIntent.putExtra( Intent.EXTRA_TEXT, "This is my text to send." );
	     sendIntent.setType( "text/plain" );
	     sendIntent.putExtra( Intent.EXTRA_SUBJECT, "Subject here" );
	     // createChooser shows the app picker on each share instead of opening a default handler.
	     startActivity( Intent.createChooser( sendIntent, "Share via" ) );
	}


}
