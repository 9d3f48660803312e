/*
 * Lists every crack image in a horizontal list with one checkbox each, storing each state as a
 * boolean preference under that image's PREF_CHECKED_IMAGES key. CrackActivity reads these same
 * keys to choose which images it may draw.
 */
package com.Calmenix.CrackedScreenHU.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Calmenix.CrackedScreenHU.BreakItActivity;
import com.Calmenix.CrackedScreenHU.R;
import com.Calmenix.CrackedScreenHU.controller.HorizontalListView;
import com.Calmenix.CrackedScreenHU.util.PrefrenceUtility;

public class ManageScreens extends BreakItActivity {
	private BaseAdapter mAdapter = new BaseAdapter() {
		// One row per image, so PREF_CHECKED_IMAGES needs at least as many keys as arrayOfImages.
		final int TOTAL_ITEMS = arrayOfImages.length;

		@Override
		public int getCount() {
			return TOTAL_ITEMS;
		}

		@Override
		public Object getItem(int position) {
			// Rows are built from position alone, so no item objects or ids are provided.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// A fresh row is inflated on every call; convertView is not reused.
			View retval = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_row, null);
			ImageView crackImage = (ImageView) retval
					.findViewById(R.id.imageView1);

			crackImage.setImageResource(arrayOfImages[position]);

			final LinearLayout layout = (LinearLayout) retval
					.findViewById(R.id.checkboxLayout);

			final CheckBox checkBox = (CheckBox) retval
					.findViewById(R.id.checkBox1);

			// The checkbox shows the stored flag, and an unchecked row is painted red.
			boolean checked = PrefrenceUtility.getBoolPreference(getApplicationContext(), BREAKIT_PREF,
					PREF_CHECKED_IMAGES[position]);
			checkBox.setChecked(checked);

			if (!checked) {
				layout.setBackgroundColor(Color.RED);

			}
			// A click saves the new state at once and switches the row between red and
			// transparent.
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (((CheckBox) v).isChecked()) {
						layout.setBackgroundColor(Color.TRANSPARENT);
						PrefrenceUtility.setBoolPreference(getApplicationContext(), BREAKIT_PREF,
								PREF_CHECKED_IMAGES[position], true);
					} else {
						PrefrenceUtility.setBoolPreference(getApplicationContext(), BREAKIT_PREF,
								PREF_CHECKED_IMAGES[position], false);
						layout.setBackgroundColor(Color.RED);

					}
				}
			});

			return retval;
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_screen);
		// setting initial prefs.
		setInitialPrefs();

		HorizontalListView listview = (HorizontalListView) findViewById(R.id.listview);

		listview.setAdapter(mAdapter);
	}

}
