/*
 * Builds SpannableStringBuilder values from two appended strings, coloring one or both with color
 * resources resolved through the application context. An empty or null second string is replaced
 * by "", so only the first part shows. The first string is appended as given.
 */
package com.pritenix.passenger.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;

/**
 * 字体颜色特殊处理
 */
public class TextColorUtil {

    /**
     * Same as the three-argument form with the gray_text color.
     */
    public static SpannableStringBuilder toSpannable(String middle, String content) {
        return toSpannable(R.color.gray_text, middle, content);
    }

    /**
     * Colors the first string and leaves the second plain; for example middle "Fee:" and content
     * "12" give "Fee:12" with characters 0 to 3 tinted. SPAN_INCLUSIVE_EXCLUSIVE means text
     * inserted at the span's start joins it, but text inserted at its end does not.
     */
    public static SpannableStringBuilder toSpannable(int colorId, String middle, String content) {
        int foregroundColor = ContextCompat.getColor(MyApplication.getContext(), colorId);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(middle, new ForegroundColorSpan(foregroundColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.append(TextUtils.isEmpty(content) ? "" : content);
        return span;
    }

    /**
     * Reverse of toSpannable: the first string stays plain and the second takes the color.
     */
    public static SpannableStringBuilder toSpanCentent(int colorId, String middle, String content) {
        int foregroundColor = ContextCompat.getColor(MyApplication.getContext(), colorId);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(middle);
        span.append(TextUtils.isEmpty(content) ? "" : content, new ForegroundColorSpan(foregroundColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Gray first part, red second part.
     */
    public static SpannableStringBuilder toSpanCententRed(String middle, String content) {
        int grayForegroundColor = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        int redForegroundColor = ContextCompat.getColor(MyApplication.getContext(), R.color.red_text);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(middle, new ForegroundColorSpan(grayForegroundColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.append(TextUtils.isEmpty(content) ? "" : content, new ForegroundColorSpan(redForegroundColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Black tag, red content.
     */
    public static SpannableStringBuilder toSpanTagBlackCententRed(String tag, String content) {
        int blackForegroundColor = ContextCompat.getColor(MyApplication.getContext(), R.color.black_text);
        int redForegroundColor = ContextCompat.getColor(MyApplication.getContext(), R.color.red_text);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(tag, new ForegroundColorSpan(blackForegroundColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.append(TextUtils.isEmpty(content) ? "" : content, new ForegroundColorSpan(redForegroundColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * General two-color form: begin takes start_color and middle takes middle_color.
     */
    public static SpannableStringBuilder toSpans(int start_color, String begin, int middle_color, String middle) {
        int begin_foregroundColor = ContextCompat.getColor(MyApplication.getContext(), start_color);
        int middle_foregroundColor = ContextCompat.getColor(MyApplication.getContext(), middle_color);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(begin, new ForegroundColorSpan(begin_foregroundColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.append(TextUtils.isEmpty(middle) ? "" : middle, new ForegroundColorSpan(middle_foregroundColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

}
