/*
 * Both public methods end in show(), which builds a DatePickerDialog from a Calendar and returns
 * the chosen day to the listener as a Date. The picker's starting year, month and day are read
 * from that Calendar after the optional parse.
 */
package com.dorrorix.tos.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.dorrorix.lib.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 类描述：日期选择的帮助类
 */
public class DateChooseUtils {

    /**
     * Opens a date picker. initial is "yyyy-MM-dd"; empty or unreadable text starts from today.
     */
    public static void dateChoose(Context context, OnDateChooseListener listener, String initial) {
        show(context, listener, initial);
    }

    /**
     * Birthday picker: only month and day are kept by the callers, so initial may be "2000-MM-dd".
     */
    public static void birthdayChoose(Context context, OnDateChooseListener listener, String initial) {
        show(context, listener, initial);
    }

    private static void show(Context context, final OnDateChooseListener listener, String initial) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(initial)) {
            try {
                calendar.setTime(DateUtils.parse(initial));
            } catch (Exception e) {
                // 无法解析时从今天开始
            }
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // Clearing a fresh calendar zeroes the time fields, so the Date is midnight of the
                // chosen day in the default time zone rather than carrying the current time.
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                listener.choosed(chosen.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface OnDateChooseListener {

        /**
         * 选中日期回调
         */
        void choosed(Date date);
    }
}
