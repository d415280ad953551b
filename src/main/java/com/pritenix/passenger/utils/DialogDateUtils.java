/*
 * Shows a shared date-picker dialog built on the haibin CalendarView, in two steps. creatDialog
 * stores the arguments and returns the instance, and showDialog then builds the dialog from them,
 * so the two must be called in that order. showDialog limits the calendar to a range taken from
 * DateUtil.getDayInfoRangeList and marks the chosen or current day. Each tapped day is written as
 * zero-padded year-month-day text and reported through OnDialogContentCallBack. The header text
 * follows month and year changes, and tapping it expands the calendar or opens year selection.
 */
package com.pritenix.passenger.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.DayInfoBean;
import com.pritenix.passenger.interfaces.OnDialogContentCallBack;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用中共用的Dialog
 */
public class DialogDateUtils {

    /**
     * Static so showDialog and dismiss can close the dialog left by an earlier call.
     */
    private static CustomDialog mDialog = null;
    private Context mContext = null;
    private String title = null;
    private String content = null;
    private String url = null;
    private String sureText = null;
    private OnDialogContentCallBack callBack = null;

    @SuppressLint("StaticFieldLeak")
    private static volatile DialogDateUtils instance;

    public static DialogDateUtils getInstance() {
        if (instance == null) {
            synchronized (DialogDateUtils.class) {
                if (instance == null) {
                    instance = new DialogDateUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Stores state only, and nothing is shown until showDialog runs. sureText is set to empty
     * here, so this form always hides the bottom button bar.
     */
    public DialogDateUtils creatDialog(Context context, String title, String date, String url, OnDialogContentCallBack callBack) {
        mContext = context;
        this.title = title;
        content = date;
        this.url = url;
        sureText = "";
        this.callBack = callBack;
        return this;
    }

    public DialogDateUtils creatDialog(Context context, String title, String date, String url, String sureText, OnDialogContentCallBack callBack) {
        mContext = context;
        this.title = title;
        content = date;
        this.url = url;
        this.sureText = sureText;
        this.callBack = callBack;
        return this;
    }

    public void showDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Width and height are fractions for CustomDialog: 0.99 by 0.70 on phones, 0.98 by 0.99
        // elsewhere, with the dialog anchored to the bottom.
        float widthPX = Constants.IS_PHONE ? 0.99f : 0.98f;
        float heightPX = Constants.IS_PHONE ? 0.70f : 0.99f;

        mDialog = new CustomDialog(mContext, R.layout.dialog_date_layout, new int[]{R.id.tv_title, R.id.iv_cancel, R.id.tv_content, R.id.cl_calendarLayout,
                R.id.cv_calendarView, R.id.ll_bottom, R.id.tv_sure, R.id.tv_cancel}, false, false, widthPX, heightPX, Gravity.BOTTOM);
        mDialog.show();

        final List<View> views = mDialog.getViews();
        // With no views the dialog stays shown but unbound.
        if (views == null || views.isEmpty()) {
            return;
        }

        TextView tv_title = (TextView) views.get(0);
        tv_title.setText(title);

        TextView tv_content = (TextView) views.get(2);
        CalendarLayout cl_calendarLayout = (CalendarLayout) views.get(3);
        CalendarView cv_calendarView = (CalendarView) views.get(4);

        tv_content.setText(content);

        // Day cells are 65 dp on phones and 35 dp on smart mirrors; other devices keep the
        // calendar's own height.
        if (Constants.IS_PHONE) {
            cv_calendarView.setCalendarItemHeight(TransitionUtil.dip2px(65));
        } else {
            if (Constants.IS_SMART_MIRRORS) {
                cv_calendarView.setCalendarItemHeight(TransitionUtil.dip2px(35));
            }
        }

        int maxAddDay = 15;
        // Only the first and last entries set the selectable range; if the list is empty, the
        // calendar keeps its default range.
        List<DayInfoBean> dayRangeList = DateUtil.getDayInfoRangeList(maxAddDay);
        if (!dayRangeList.isEmpty()) {
            DayInfoBean dateMinInfo = dayRangeList.get(0);
            DayInfoBean dateMaxInfo = dayRangeList.get(dayRangeList.size() - 1);

            String dateMin = dateMinInfo.getTagName();
            String dateMax = dateMaxInfo.getTagName();
            LogUtil.i("dateMin:" + dateMin + " dateMax:" + dateMax);
            if (!TextUtils.isEmpty(dateMin) && !TextUtils.isEmpty(dateMax)) {
                // Tag names must be year-month-day text with numeric parts; otherwise parseInt or
                // the index access throws.
                String[] minSplit = dateMin.split("-");
                String[] maxSplit = dateMax.split("-");
                cv_calendarView.setRange(Integer.parseInt(minSplit[0]), Integer.parseInt(minSplit[1]), Integer.parseInt(minSplit[2]),
                        Integer.parseInt(maxSplit[0]), Integer.parseInt(maxSplit[1]), Integer.parseInt(maxSplit[2]));
            }
        }

        // 当前选中
        int curYear = cv_calendarView.getCurYear();
        int curMonth = cv_calendarView.getCurMonth();
        int curDay = cv_calendarView.getCurDay();
        // A non-empty date string must use the same year-month-day form. Its parts replace the
        // calendar's current day as the marked day.
        if (!TextUtils.isEmpty(content)) {
            String[] split = content.split("-");
            curYear = Integer.parseInt(split[0]);
            curMonth = Integer.parseInt(split[1]);
            curDay = Integer.parseInt(split[2]);
        }
        // The scheme map is keyed by the marked Calendar's toString and highlights that one day
        // with the main blue color and its label.
        Map<String, Calendar> map = new HashMap<>();
        int color = ContextCompat.getColor(mContext, R.color.main_blue);
        map.put(getSchemeCalendar(curYear, curMonth, curDay, color, "当").toString(),
                getSchemeCalendar(curYear, curMonth, curDay, ContextCompat.getColor(mContext, R.color.main_blue), "当"));
        cv_calendarView.setSchemeDate(map);

        cv_calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                LogUtil.i("onCalendarOutOfRange:" + calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                LogUtil.i("onCalendarSelect:" + calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日"
                        + " isClick:" + isClick + " scheme:" + calendar.getScheme());

                int month = calendar.getMonth();
                int day = calendar.getDay();
                String monthStr = "";
                String dayStr = "";
                // Month and day are padded to two digits, so month 3 and day 7 become "03" and
                // "07", matching the form the start date is parsed from.
                if (month < 10) {
                    monthStr = "0" + month;
                } else {
                    monthStr = String.valueOf(month);
                }
                if (day < 10) {
                    dayStr = "0" + day;
                } else {
                    dayStr = String.valueOf(day);
                }

                final String selectDay = calendar.getYear() + "-" + monthStr + "-" + dayStr;
                tv_content.setText(selectDay);
                if (callBack != null) {
                    // The selected date goes only through this call; the sure and cancel buttons
                    // later report an empty string, so the caller must keep the date from here.
                    callBack.onCallBack(false, selectDay, mDialog);
                }
            }
        });

        cv_calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                LogUtil.i("year:" + year);
                tv_content.setText(year + "年");
            }
        });

        cv_calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                LogUtil.i("year:" + year + " month:" + month);
                tv_content.setText(year + "年" + month + "月");
            }
        });

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on the header expands a collapsed calendar. When it is already
                // expanded, a tap opens the year selector at the calendar's current year.
                if (!cl_calendarLayout.isExpand()) {
                    cl_calendarLayout.expand();
                } else {
                    int  currentYear = cv_calendarView.getCurYear();
                    cv_calendarView.showYearSelectLayout(currentYear);
                    tv_content.setText(currentYear + "年");
                }
            }
        });

        LinearLayout ll_bottom = (LinearLayout) views.get(5);
        TextView tv_sure = (TextView) views.get(6);
        TextView tv_cancel = (TextView) views.get(7);

        // The bottom bar with the sure and cancel buttons shows only when sureText is non-empty,
        // so the first creatDialog form never shows it.
        if (!TextUtils.isEmpty(sureText)) {
            tv_sure.setText(sureText);
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }

        // No button closes the dialog. The callback gets true for sure or ok, false for cancel or
        // the close icon, always with an empty date string, and must close the dialog itself.
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_cancel:
                    case R.id.tv_cancel:
                        if (callBack != null) {
                            callBack.onCallBack(false, "", dialog);
                        }
                        break;
                    case R.id.tv_sure:
                    case R.id.tv_ok:
                        if (callBack != null) {
                            callBack.onCallBack(true, "", dialog);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Builds a Calendar carrying only a date, a color and a text; setSchemeDate uses these to draw
     * the marker.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Closes and forgets the current dialog. The stored creatDialog arguments stay, so showDialog
     * can rebuild the same dialog.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
