/*
 * Keeps an int preference and edits it with a bar. onCreateView stacks the standard title and
 * summary view over a SeekBar, and onBindView copies the current value onto that bar. A user move
 * persists the value and then notifies the change listener.
 */
package com.Calmenix.CrackedScreenHU.controller;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Shows a SeekBar from 0 to 15 under the title and summary for its int value.
 */
@SuppressWarnings("deprecation")
public class SeekBarPreferences extends Preference implements
		SeekBar.OnSeekBarChangeListener {

	private static final int MAX = 15;

	private int value;

	public SeekBarPreferences(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(super.onCreateView(parent));
		SeekBar bar = new SeekBar(getContext());
		bar.setMax(MAX);
		bar.setOnSeekBarChangeListener(this);
		layout.addView(bar);
		return layout;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		((SeekBar) ((ViewGroup) view).getChildAt(1)).setProgress(value);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// 13 is used only when the attribute at index holds no value.
		return a.getInt(index, 13);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// When a value is stored, it is read and the field serves only as the fallback; otherwise
		// the Integer from onGetDefaultValue is taken.
		value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// setProgress in onBindView also calls back, but with fromUser false, so binding never
		// writes. The value is persisted even if the change listener returns false, because its
		// result is ignored.
		if (fromUser) {
			// Stored before the listener runs, so it reads the new value.
			value = progress;
			persistInt(progress);
			callChangeListener(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
