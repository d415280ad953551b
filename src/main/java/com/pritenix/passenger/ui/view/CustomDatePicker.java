/*
 * Lets a user pick a time between two bounds in a bottom dialog and hands the result to a
 * Callback. The constructor parses both bounds, builds the CustomDialog and ties each
 * NumberPickerView to one Calendar field through the parallel FIELDS and PICKER_IDS arrays. Every
 * wheel change writes that field into selectedTime, and refreshPickers then recomputes all wheel
 * ranges from year down to minute, so each smaller wheel's range follows the larger ones. show
 * must be called to open the dialog, and it first resets selectedTime from a date text.
 */
package com.pritenix.passenger.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.pritenix.passenger.R;
import com.pritenix.passenger.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with year, month, day, hour and minute wheels (R.layout.dialog_date_picker),
 * bounded by the start and end dates given as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or
 * "yyyy-MM-dd". The confirm button reports the chosen time as a millisecond timestamp.
 */
public class CustomDatePicker {
    private static final String TAG = "CustomDatePicker";
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    /**
     * Ordered from largest to smallest field, which refreshPickers relies on; indexes match
     * PICKER_IDS and the pickers array, so indexes 3 and 4 are hour and minute.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[] PICKER_IDS = {R.id.dpv_year, R.id.dpv_month, R.id.dpv_day, R.id.dpv_hour, R.id.dpv_minute};

    private final Calendar startTime;
    private final Calendar endTime;
    /**
     * The only changing time state: wheel changes, clamping and the confirm callback all go
     * through it.
     */
    private final Calendar selectedTime = Calendar.getInstance();
    private final CustomDialog mDialog;
    private final NumberPickerView[] pickers = new NumberPickerView[FIELDS.length];

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    public CustomDatePicker(Context context, final Callback callback, String startDate, String endDate) {
        startTime = parse(startDate);
        endTime = parse(endDate);
        mDialog = new CustomDialog(context, R.layout.dialog_date_picker, new int[]{R.id.tv_cancel, R.id.tv_ok},
                true, true, 1.0f, 0.4f, Gravity.BOTTOM);
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            pickers[i] = mDialog.findViewById(PICKER_IDS[i]);
            pickers[i].setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    // Wheel values are raw Calendar values, so the month wheel's 0-based value is
                    // written back unchanged.
                    setField(FIELDS[index], newVal);
                    refreshPickers();
                }
            });
        }
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                // Only the confirm button reports a time; any other listened view just dismisses.
                if (view.getId() == R.id.tv_ok) {
                    LogUtil.i(TAG, "onTimeSelected:" + selectedTime.getTime());
                    callback.onTimeSelected(selectedTime.getTimeInMillis());
                }
                dialog.dismiss();
            }
        });
        // Hour and minute wheels start hidden, though refreshPickers still clamps their values
        // against the bounds.
        setCanShowPreciseTime(false);
    }

    /**
     * A text none of the patterns reads counts as now.
     */
    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        for (String pattern : PATTERNS) {
            try {
                // DateFormat.parse accepts a text with trailing characters, so the longer patterns
                // are tried first; otherwise "yyyy-MM-dd" would read a text with a time and drop
                // that time.
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
                break;
            } catch (ParseException e) {
                LogUtil.i(TAG, "not " + pattern + ": " + date);
            }
        }
        // Seconds and milliseconds are zeroed because minute is the finest wheel, so bounds and
        // selection compare on whole minutes.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    /**
     * Shows the hour and minute wheels too.
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        pickers[3].setVisibility(visibility);
        pickers[4].setVisibility(visibility);
    }

    public void setScrollLoop(boolean canLoop) {
        for (NumberPickerView picker : pickers) {
            picker.setWrapSelectorWheel(canLoop);
        }
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mDialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
    }

    /**
     * Opens the picker at the given date, brought into the start..end range.
     */
    public void show(String date) {
        selectedTime.setTimeInMillis(parse(date).getTimeInMillis());
        refreshPickers();
        mDialog.show();
    }

    /**
     * Sets one field, keeping the day of month inside the new month.
     */
    private void setField(int field, int value) {
        int day = selectedTime.get(Calendar.DAY_OF_MONTH);
        // Moving to day 1 first stops Calendar from spilling over: with day 31 and a change to a
        // 30-day month, the day comes back as min(31, 30) = 30 instead of landing in the following
        // month.
        selectedTime.set(Calendar.DAY_OF_MONTH, 1);
        selectedTime.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            selectedTime.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    /**
     * Each wheel's range is the field's full range, narrowed to the start (end) value while every
     * larger field equals the start (end) date; the selection is kept inside it.
     */
    private void refreshPickers() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // atStart holds only while every larger field equals the start's; with the selected
            // year equal to the start year the month wheel begins at the start month, otherwise at
            // 0.
            int min = atStart ? startTime.get(field) : selectedTime.getActualMinimum(field);
            int max = atEnd ? endTime.get(field) : selectedTime.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, selectedTime.get(field)));
            // The clamped value is written before the next field is read, so the day wheel sees
            // the length of the month just chosen.
            setField(field, value);
            atStart = atStart && value == startTime.get(field);
            atEnd = atEnd && value == endTime.get(field);
            // Math.max(0, ...) keeps the array size non-negative when the end lies before the
            // start.
            String[] values = new String[Math.max(0, max - min + 1)];
            for (int k = 0; k < values.length; k++) {
                // Calendar months run 0 to 11, so month index 2 is shown as "03"; other fields
                // show their own value padded to two digits.
                values[k] = String.format(Locale.CHINA, "%02d", field == Calendar.MONTH ? min + k + 1 : min + k);
            }
            pickers[i].setDisplayedValues(values);
            pickers[i].setMinValue(min);
            pickers[i].setMaxValue(max);
            pickers[i].setValue(value);
        }
    }
}
