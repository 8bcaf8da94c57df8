/*
 * Shows picker dialogs built from the dialog_time and dialog_date layouts and reports the choices
 * through the two listener interfaces. The time dialog stays open and reports every change until
 * its root view is tapped. The date dialog opens on today's date, closes after the first change,
 * and reports that change as a Date.
 */
package com.dorrorix.lib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.dorrorix.lib.R;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickUtils {


    public interface OnTimePickLister {
        void onTimePick(int hour, int minute);
    }

    public interface OnDatePickListener {
        void onDatePick(Date date);
    }

    public static void showTimePickDialog(Context context, final OnTimePickLister timePickLister) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_time, null);
        TimePicker timePicker = (TimePicker) ViewUtils.getId(v, R.id.tpPicker);
        final Dialog dialog = new Dialog(context, R.style.dialogStyle);
        dialog.setContentView(v);
        // The root view takes clicks, so taps that the picker does not handle dismiss the dialog.
        v.setClickable(true);
        View.OnClickListener dismissClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        v.setOnClickListener(dismissClickListener);
        // 24-hour mode, so the hour arrives as 0-23.
        timePicker.setIs24HourView(true);
        // Fires on every change of hour or minute, so the listener may be called many times for
        // one dialog.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                timePickLister.onTimePick(hourOfDay, minute);
            }
        });

        dialog.show();

    }

    public static void showDatePickDialog(Context context, final OnDatePickListener datePickListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_date, null);
        final DatePicker datePicker = (DatePicker) ViewUtils.getId(v, R.id.datepicker);
        final Dialog dialog = new Dialog(context, R.style.dialogStyle);
        dialog.setContentView(v);
        // Calendar months are zero-based like DatePicker's, so values pass through unchanged; for
        // example, March is 2.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // Only year, month and day are set; the time of day stays at the moment of the
                // change.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                datePickListener.onDatePick(calendar.getTime());
                // Dismissing after the first change means only one date is reported per dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
