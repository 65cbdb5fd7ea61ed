// Stand-in for loper7's DateTimePicker: year, month, day, hour and minute NumberPickers; each change reports the picked time in millis.
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Starts at the current time, spans 100 years on either side and has no setters for default,
 * minimum or maximum millis, all of which loper7's picker offers.
 */
public class DateTimePicker extends LinearLayout {
    private final Calendar mCalendar = Calendar.getInstance();
    private final NumberPicker mDay;
    private OnDateTimeChangedListener mListener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        int year = mCalendar.get(Calendar.YEAR);
        addPicker(year - 100, year + 100, Calendar.YEAR, 0);
        addPicker(1, 12, Calendar.MONTH, 1);
        mDay = addPicker(1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH, 0);
        addPicker(0, 23, Calendar.HOUR_OF_DAY, 0);
        addPicker(0, 59, Calendar.MINUTE, 0);
    }

    /** shift: what the shown number adds to the Calendar field (months show 1..12 for 0..11). */
    private NumberPicker addPicker(int min, int max, final int field, final int shift) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(mCalendar.get(field) + shift);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (field == Calendar.YEAR || field == Calendar.MONTH) {
                    // A shorter month keeps the day within it.
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    mCalendar.set(field, newVal - shift);
                    int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    mDay.setMaxValue(maxDay);
                    mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), maxDay));
                } else {
                    mCalendar.set(field, newVal - shift);
                }
                if (mListener != null) mListener.onDateTimeChanged(mCalendar.getTimeInMillis());
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 1: Chinese unit labels, 2: English ones; the columns here carry no labels, so both look alike. */
    public void setGlobal(int global) {
    }

    public long getMillisecond() {
        return mCalendar.getTimeInMillis();
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        mListener = listener;
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(long millisecond);
    }
}
