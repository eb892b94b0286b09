/*
 * An hour picker built from an inflated layout with plus and minus buttons, a disabled hour field
 * and an AM/PM button. Its calendar holds the value: the listener classes change it and call
 * updateDisplay, which renders it in 12- or 24-hour form. setCurrentTimeFormate picks the format
 * and matching input filter, and getChosenHour returns the hour of day, 0 to 23.
 */
package com.caldavik.ulticlock.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.caldavik.ulticlock.widget.R;

import java.util.Calendar;

public class TimePicker extends LinearLayout {
	/**
	 * Returned by an input filter, null means the input is accepted unchanged.
	 */
	static final String NULL_TEXT = null;
	private View rootView;
	EditText hourDisplay;
	private Button plusButton;
	private Button minusButton;
	private Button amPmButton;
	private boolean showAmPm = true;
	/**
	 * Either 24 or 12; any other value displays and filters like 24 but keeps the AM/PM button.
	 */
	int timeFormat = 24;
	Calendar calendar;

	/**
	 * Field initializers run before the constructor body, so these listeners exist by the time
	 * bindViews attaches them.
	 */
	View.OnClickListener plusListener = new HourIncrementListener(this);
	View.OnClickListener minusListener = new HourDecrementListener(this);
	View.OnClickListener amPmListener = new AmPmToggleListener(this);
	TextWatcher hourWatcher = new HourTextWatcher(this);

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this .inflate(context);
	}

	private void inflate(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootView = layoutInflater.inflate(R.layout.timepicker, null);
		addView(rootView);
		bindViews();
	}

	private void bindViews() {
		/* hour plus button */
		plusButton = (Button) rootView.findViewById(R.id.hour_plus);
		plusButton.setOnClickListener(this .plusListener);

		/* display the hour of the day */
		hourDisplay = (EditText) rootView.findViewById(R.id.hour_display);
		hourDisplay.setCursorVisible(false);
		// With the field disabled, the hour changes only through the buttons and setHour.
		hourDisplay.setEnabled(false);

		/* hour minus button */
		minusButton = (Button) rootView.findViewById(R.id.hour_minus);
		minusButton.setOnClickListener(minusListener);

		/* am pm button */
		amPmButton = (Button) rootView.findViewById(R.id.am_pm);
		amPmButton.setOnClickListener(amPmListener);

		// Created inside the constructor's inflate call, so the calendar is set before any
		// listener or setter reads it.
		calendar = Calendar.getInstance();
	}

	private void applyFilters() {
		if (timeFormat == 12) {
			hourDisplay.setFilters(new InputFilter[] { new HourInputFilter(this, 1, 12) });
		} else {
			hourDisplay.setFilters(new InputFilter[] { new HourInputFilter(this , 0, 23) });
		}
	}

	final void updateDisplay() {
		// In 12-hour form, hour 0 shows 12 AM, hour 12 shows 12 PM, and other hours show
		// Calendar.HOUR, so 15 shows 3 with PM.
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (timeFormat == 12) {
			Log.d("sendToDisplay", "hour = " + calendar.get(Calendar.HOUR) + " hour_of_day = "
					+ calendar.get(Calendar.HOUR_OF_DAY) + " AM_PM = " + calendar.get(Calendar.AM_PM));
			if (hour == 0) {
				hourDisplay.setText(String.valueOf(12));
				calendar.set(Calendar.AM_PM, Calendar.AM);
			} else if (hour == 12) {
				hourDisplay.setText(String.valueOf(12));
				calendar.set(Calendar.AM_PM, Calendar.PM);
			} else {
				hourDisplay.setText(String.valueOf(calendar.get(Calendar.HOUR)));
			}
		} else {
			hourDisplay.setText(String.valueOf(hour));
		}
		// This is cleared only by setting 24-hour format, after which the button text is no longer
		// updated.
		if (showAmPm) {
			if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
				amPmButton.setText("AM");
			} else {
				amPmButton.setText("PM");
			}
		}
	}

	public int getChosenHour() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getCurrentTimeFormate() {
		return timeFormat;
	}

	public void setCurrentTimeFormate(int timeFormat) {
		this .timeFormat = timeFormat;
		// 24-hour mode hides the AM/PM button and stops updateDisplay from relabeling it.
		if (timeFormat == 24) {
			showAmPm = false;
			amPmButton.setVisibility(View.GONE);
		}
		applyFilters();
	}

	public void setHour(int hour) {
		// Setting HOUR_OF_DAY also fixes AM_PM, so the button label follows; for example, 15 shows
		// 3 PM in 12-hour form.
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		Log.d("setHour", "input hour = " + hour + " Calendar.HOUR_OF_DAY = " + calendar.get(Calendar.HOUR_OF_DAY));
		updateDisplay();
	}
}
