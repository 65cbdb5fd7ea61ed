// Stand-in for jaaksi's pickerview TimePicker: a Dialog with a NumberPicker for each field of its type and
// Cancel / OK buttons; OK reports the picked Date to the listener.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a Dialog with one android NumberPicker for each set type bit, in year, month, day, hour,
 * minute order, starting at the selected date; years span 100 either side of it. OK dismisses and
 * reports that date with seconds zeroed and the picked fields replaced.
 */
public class TimePicker {
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final Dialog mDialog;
    private final Calendar mCalendar = Calendar.getInstance();
    private final NumberPicker[] mPickers = new NumberPicker[TYPES.length];

    private TimePicker(Context context, int type, long selectedDate, final OnTimeSelectListener listener) {
        mCalendar.setTimeInMillis(selectedDate);
        mDialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) listener.onTimeSelect(TimePicker.this, pickedDate());
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        LinearLayout columns = new LinearLayout(context);
        int year = mCalendar.get(Calendar.YEAR);
        int[] min = {year - 100, 1, 1, 0, 0};
        int[] max = {year + 100, 12, 31, 23, 59};
        for (int i = 0; i < TYPES.length; i++) {
            if ((type & TYPES[i]) == 0) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            picker.setValue(mCalendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            mPickers[i] = picker;
        }
        root.addView(columns);
        mDialog.setContentView(root);
    }

    /** The selected date with the shown fields taken from the pickers; a day past the month's end becomes its last day. */
    private Date pickedDate() {
        Calendar calendar = (Calendar) mCalendar.clone();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Day 1 while year and month change stops a 31st rolling over: 31 January with February
        // picked in 2023 gives 28 February, not 31 March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < TYPES.length; i++) {
            if (mPickers[i] == null) continue;
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) day = mPickers[i].getValue();
            else calendar.set(FIELDS[i], mPickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar.getTime();
    }

    public void show() {
        mDialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        private long mSelectedDate = System.currentTimeMillis();

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mListener = listener;
        }

        public Builder setSelectedDate(long millis) {
            mSelectedDate = millis;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(mContext, mType, mSelectedDate, mListener);
        }
    }
}
