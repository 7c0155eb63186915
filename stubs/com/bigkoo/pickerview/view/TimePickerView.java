/*
 * The wheels move one Calendar, which refresh keeps inside the range and rebuilds the wheels from;
 * on submit the listener gets that date and a null view, where Android-PickerView passes the view
 * that was clicked.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (not served here): year, month and day wheels
 * (the default type) kept inside the range given to the builder (1900-2100 when none), opening on
 * the builder's date (today when none) moved into the range. Submit reports the chosen day, with
 * the time of day of the opening date.
 */
public class TimePickerView extends BasePickerView {
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private int minMonth = 1;
    private int minDay = 1;

    public TimePickerView(Context context, PickerOptions options) {
        super(context, options);
        start = copy(options.startDate, 1900, Calendar.JANUARY, 1);
        end = copy(options.endDate, 2100, Calendar.DECEMBER, 31);
        selected = Calendar.getInstance();
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected.set(Calendar.YEAR, start.get(Calendar.YEAR) + newVal);
            refresh();
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setMonthKeepingDay(minMonth + newVal);
            refresh();
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                selected.set(Calendar.DAY_OF_MONTH, minDay + newVal));
        refresh();
    }

    private static Calendar copy(Calendar source, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        if (source != null) {
            calendar.setTimeInMillis(source.getTimeInMillis());
        } else {
            calendar.set(year, month, day);
        }
        return calendar;
    }

    /** Sets the month (1-12), moving the day back to the month's last day when it has fewer. */
    private void setMonthKeepingDay(int month) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.MONTH, month - 1);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Clamps the selection into the range and rebuilds the wheels' items around it. */
    private void refresh() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        int startYear = start.get(Calendar.YEAR);
        int year = selected.get(Calendar.YEAR);
        String[] years = new String[end.get(Calendar.YEAR) - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (startYear + i) + "年";
        }
        yearWheel.setItems(years);
        yearWheel.setValue(year - startYear);

        boolean firstYear = year == startYear;
        boolean lastYear = year == end.get(Calendar.YEAR);
        minMonth = firstYear ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = lastYear ? end.get(Calendar.MONTH) + 1 : 12;
        String[] months = new String[maxMonth - minMonth + 1];
        for (int i = 0; i < months.length; i++) {
            months[i] = (minMonth + i) + "月";
        }
        int month = selected.get(Calendar.MONTH) + 1;
        monthWheel.setItems(months);
        monthWheel.setValue(month - minMonth);

        minDay = firstYear && month == minMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = lastYear && month == maxMonth ? end.get(Calendar.DAY_OF_MONTH)
                : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[maxDay - minDay + 1];
        for (int i = 0; i < days.length; i++) {
            days[i] = (minDay + i) + "日";
        }
        dayWheel.setItems(days);
        dayWheel.setValue(selected.get(Calendar.DAY_OF_MONTH) - minDay);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), null);
        }
    }
}
