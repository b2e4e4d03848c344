/*
 * Date-set callback for the birthday dialog opened by ProfileActivity.showDatePicker. It writes
 * the picked date into the calendar it shares with that method, then shows the year and month on
 * the activity's two buttons.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dorvetra.migu.xbly.utils.DateUtils;

import java.util.Calendar;

class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
	final ProfileActivity activity;
	final Calendar calendar;

	BirthdaySetListener(ProfileActivity activity, Calendar calendar) {
		this.activity = activity;
		this.calendar = calendar;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {

		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		// Only the year and month reach the screen. The day is stored in the calendar, but the
		// yyyy-MM pattern has no day field. Splitting on '-' gives the year at index 0 and the
		// month at index 1.
		String yearStr = DateUtils.formatCalendar(calendar, "yyyy-MM");
		String[] birthaday = yearStr.split("-");
		activity.year.setText(birthaday[0]);
		activity.month.setText(birthaday[1]);
	}
}
