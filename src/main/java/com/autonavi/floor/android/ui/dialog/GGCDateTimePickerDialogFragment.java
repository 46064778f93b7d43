/*
 * Two-step date-then-time picker hosted by a fragment. onResume opens a DatePickerDialog seeded
 * from the stored fields. Choosing a date stores it and opens a TimePickerDialog. Choosing a time
 * stores it, dismisses the fragment and hands all five values to the listener. The fields default
 * to the current time at construction and can be replaced through setDateMillis, and
 * dateDialogShown keeps onResume from opening a second date dialog while one is up.
 */
package com.autonavi.floor.android.ui.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

public class GGCDateTimePickerDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * month is zero-based as returned by Calendar, and hour uses the 24-hour clock.
     */
    public int
            year,month, day,
            hour, minute;

    public long minDate;
    public long maxDate;
    /**
     * Sentinel meaning no bound; maxDate starts with it and minDate starts at 0.
     */
    public static final long NO_LIMIT = Long.MAX_VALUE;

    public OnDateTimeSetListener listener;

    public boolean dateDialogShown;

    public GGCDateTimePickerDialogFragment() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        minDate = 0;
        maxDate = NO_LIMIT;
    }

    public interface OnDateTimeSetListener {
        /**
         *
         * @param month 月份0~11
         * @param dayOfMonth 日期。 1~31
         * @param hour 小时数，24小时制
         * @param minute 分
         *
         */
        public void onDateTimeSet(int year, int month, int dayOfMonth, int hour, int minute);
    }


    public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        this.listener = listener;
    }

    public void setDateMillis(long timeInMillis) {
        // Fields are read in the default time zone, so the same millis can give a different day on
        // devices set to other zones.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);

        calendar.setTimeInMillis(timeInMillis);

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }


    /**
     * Not validated here; if minDateMills is not below maxDateMills, showDatePicker applies
     * neither bound.
     */
    public void setDateRange(long minDateMills, long maxDateMills) {
        minDate = minDateMills;
        maxDate = maxDateMills;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 避免多次调用 起的多了
        if (dateDialogShown) {
            return;
        }

        showDatePicker();
    }

    public final void showDatePicker() {
        if (getContext() == null) {
            return;
        }

        DatePickerDialog dialog = new DatePickerDialog(getContext(), (DatePicker view, int year, int month, int day) -> GGCDateTimePickerDialogFragment.this.onDateSet(view, year, month, day), year, month, day);
        dialog.show();
        // Closing the date dialog in any way clears the flag and dismisses the fragment.
        dialog.setOnDismissListener((DialogInterface d)-> GGCDateTimePickerDialogFragment.this.onDateDismiss(d));

        // With the defaults (min 0, max NO_LIMIT), setMinDate(0) is applied and the max bound is
        // skipped.
        if (minDate < maxDate) {
            if (minDate != NO_LIMIT) {
                dialog.getDatePicker().setMinDate(minDate);
            }

            if (maxDate != NO_LIMIT) {
                dialog.getDatePicker().setMaxDate(maxDate);
            }
        }
        // Set after show, so a later onResume while the dialog is still open returns early.
        dateDialogShown = true;
    }


    public final void showTimePicker() {
        if (getContext() == null) {
            return;
        }

        // The final true selects the 24-hour view, matching the hour field.
        TimePickerDialog dialog = new TimePickerDialog(getContext(), (TimePicker view, int hourOfDay, int minute) -> onTimeSet(view, hourOfDay, minute), hour, minute, true);
        dialog.show();
        dialog.setOnDismissListener((DialogInterface d) -> {
            onTimeDismiss(d);

        });
    }

    /**
     * The parameters shadow the fields, hence the explicit this.
     */
    private void onDateSet(DatePicker view, int year, int month, int day) {
        this.year = year;
        this.month  = month;
        this.day = day;

        showTimePicker();
    }

    private void onDateDismiss(DialogInterface d) {
        dateDialogShown = false;
        dismiss();
    }



    /**
     * Only hour is assigned unqualified; minute must use this because the parameter shadows it.
     */
    private void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        hour = hourOfDay;
        this.minute = minute;

        // 避免 dialog 未被销毁的情况下，日期dialog重复出现
        dismiss();
        dateDialogShown = false;

        if (listener != null) {
            listener.onDateTimeSet(year, month, day, hour, this.minute);
        }
    }

    private void onTimeDismiss(DialogInterface d) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
