// Stand-in for CalendarView (com.haibin.calendarview): a month of day cells, a day selectable within a range.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A header (previous month, "yyyy年M月", next month), a week row and six rows of seven day cells.
 * A cell shows the day and the scheme text set for it; days outside the range are grey and report
 * onCalendarOutOfRange when tapped. showYearSelectLayout swaps the month for a list of years.
 * The month shown at first is the current one, today selected.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_BACKGROUND = 0x332196F3;
    private static final int OUT_OF_RANGE_COLOR = 0xFFBBBBBB;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int showYear;
    private int showMonth;
    private Calendar selected;
    private int minDate = 0;
    private int maxDate = 99991231;
    private Map<String, Calendar> schemes = new HashMap<>();
    private int itemHeight;

    private final TextView titleView;
    private final LinearLayout monthView;
    private final ScrollView yearScroll;
    private final LinearLayout yearList;
    private final TextView[] cells = new TextView[42];

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;
        selected = calendar(curYear, curMonth, curDay);
        itemHeight = dp(46);

        // The library's view has no header of its own; this stub adds the arrows and the
        // year-month title, and tapping the title opens the year list.
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = cellText("‹");
        prev.setOnClickListener(v -> moveMonth(-1));
        titleView = cellText("");
        titleView.setOnClickListener(v -> showYearSelectLayout(showYear));
        TextView next = cellText("›");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(prev, new LayoutParams(dp(48), dp(40)));
        header.addView(titleView, new LayoutParams(0, dp(40), 1));
        header.addView(next, new LayoutParams(dp(48), dp(40)));
        addView(header);

        monthView = new LinearLayout(context);
        monthView.setOrientation(VERTICAL);
        LinearLayout weekRow = new LinearLayout(context);
        for (String day : WEEK) {
            weekRow.addView(cellText(day), new LayoutParams(0, dp(30), 1));
        }
        monthView.addView(weekRow);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                final TextView cell = cellText("");
                cells[r * 7 + c] = cell;
                row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            monthView.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
        addView(monthView);

        yearScroll = new ScrollView(context);
        yearList = new LinearLayout(context);
        yearList.setOrientation(VERTICAL);
        yearScroll.addView(yearList);
        yearScroll.setVisibility(GONE);
        addView(yearScroll, new LayoutParams(LayoutParams.MATCH_PARENT, dp(46) * 6));
        render();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView cellText(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minDate = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxDate = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        int shown = showYear * 100 + showMonth;
        if (shown < minDate / 100) {
            showYear = minYear;
            showMonth = minYearMonth;
        } else if (shown > maxDate / 100) {
            showYear = maxYear;
            showMonth = maxYearMonth;
        }
        render();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        render();
    }

    public void setCalendarItemHeight(int height) {
        itemHeight = height;
        for (int r = 1; r <= 6; r++) {
            View row = monthView.getChildAt(r);
            row.getLayoutParams().height = height;
            row.requestLayout();
        }
    }

    /**
     * The library opens a year view of twelve small months to pick from; here a plain list of
     * years is shown, and picking one keeps the shown month, clamped to the range.
     */
    public void showYearSelectLayout(int year) {
        yearList.removeAllViews();
        int from = minDate > 0 ? minDate / 10000 : year - 10;
        int to = maxDate < 99991231 ? maxDate / 10000 : year + 10;
        for (int y = from; y <= to; y++) {
            final int pick = y;
            TextView item = cellText(y + "年");
            if (y == year) {
                item.setTypeface(Typeface.DEFAULT_BOLD);
            }
            item.setOnClickListener(v -> selectYear(pick));
            yearList.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, dp(46)));
        }
        titleView.setText(year + "年");
        monthView.setVisibility(GONE);
        yearScroll.setVisibility(VISIBLE);
    }

    private void selectYear(int year) {
        yearScroll.setVisibility(GONE);
        monthView.setVisibility(VISIBLE);
        boolean changed = year != showYear;
        showYear = year;
        int shown = showYear * 100 + showMonth;
        if (shown < minDate / 100) {
            showMonth = minDate / 100 % 100;
        } else if (shown > maxDate / 100) {
            showMonth = maxDate / 100 % 100;
        }
        render();
        if (changed && yearChangeListener != null) {
            yearChangeListener.onYearChange(showYear);
        }
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(showYear, showMonth);
        }
    }

    /**
     * Months change only through the header arrows here; the library pages them by swiping.
     */
    private void moveMonth(int delta) {
        int year = showYear;
        int month = showMonth + delta;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        int target = year * 100 + month;
        if (target < minDate / 100 || target > maxDate / 100) {
            return;
        }
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        render();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void onDayClick(int day) {
        Calendar calendar = calendar(showYear, showMonth, day);
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        int date = showYear * 10000 + showMonth * 100 + day;
        if (date < minDate || date > maxDate) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        render();
        // Fires only on a tap, always with isClick true; the library also reports selections it
        // makes while paging months, with isClick false.
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    private void render() {
        titleView.setText(showYear + "年" + showMonth + "月");
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            final int day = i - offset + 1;
            cell.setBackgroundColor(Color.TRANSPARENT);
            // Cells outside the month stay blank here; by default the library fills them with days
            // of the neighbouring months.
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            Calendar scheme = schemes.get(calendar(showYear, showMonth, day).toString());
            int date = showYear * 10000 + showMonth * 100 + day;
            cell.setText(scheme != null && scheme.getScheme() != null ? day + "\n" + scheme.getScheme() : String.valueOf(day));
            cell.setTextColor(date < minDate || date > maxDate ? OUT_OF_RANGE_COLOR
                    : (scheme != null && scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : Color.DKGRAY));
            cell.setTypeface(showYear == curYear && showMonth == curMonth && day == curDay ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (selected != null && selected.getYear() == showYear && selected.getMonth() == showMonth && selected.getDay() == day) {
                cell.setBackgroundColor(SELECTED_BACKGROUND);
            }
            cell.setOnClickListener(v -> onDayClick(day));
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
