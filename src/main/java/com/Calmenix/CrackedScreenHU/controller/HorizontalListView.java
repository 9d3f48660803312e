/*
 * Builds every adapter row at once into one LinearLayout, which is horizontal by default and is
 * the single child a HorizontalScrollView allows, so the rows lie side by side and scroll
 * together.
 */
package com.Calmenix.CrackedScreenHU.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Lays the rows of its adapter side by side and scrolls them sideways.
 */
public class HorizontalListView extends HorizontalScrollView {

	private final LinearLayout rows;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new LinearLayout(context);
		addView(rows);
	}

	// builds a row for each item of the adapter
	public void setAdapter(ListAdapter adapter) {
		// Clearing first lets a second setAdapter call replace the rows instead of appending to
		// them.
		rows.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.addView(adapter.getView(i, null, rows));
		}
	}
}
