/*
 * Carries a restriction period (start and end strings), a cease type code and a reason message,
 * and renders them as a styled multi-line notice. getOptionTypeName turns ceaseType into the label
 * that toInfos uses in the header and reason lines.
 */
package com.pritenix.passenger.entity;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;

public class DisPowerBean extends JsonBean {
    private String startTime;
    private String endTime;
    /**
     * Defaults to -1, which getOptionTypeName maps to an empty label, as it does any value other
     * than 0 or 1.
     */
    private int ceaseType = -1;//0-停权，1-停派
    private String optionType;
    private String msg;

    /**
     * The lines are header, start time, end time and reason, each ending in a newline. Null or
     * empty times and message become empty text, and with an unknown ceaseType the header is just
     * 信息:.
     */
    public SpannableStringBuilder toInfos() {
        final int gray_text = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getOptionTypeName() + "信息:\n");
        spannableStringBuilder.append("开始时间:  ", new ForegroundColorSpan(gray_text), 17);
        spannableStringBuilder.append(TextUtils.isEmpty(startTime) ? "" : startTime);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("结束时间:  ", new ForegroundColorSpan(gray_text), 17);
        spannableStringBuilder.append(TextUtils.isEmpty(endTime)?"":endTime);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(getOptionTypeName() + "原因:  ", new ForegroundColorSpan(gray_text), 17);
        spannableStringBuilder.append(!TextUtils.isEmpty(msg)?msg:"");
        spannableStringBuilder.append("\n");
        return spannableStringBuilder;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    /**
     * Returns 停权 for 0, 停派 for 1 and "" otherwise.
     */
    public String getOptionTypeName() {
        if (ceaseType==0) return "停权";
        if (ceaseType==1) return "停派";
        return "";
    }
    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public int getCeaseType() {
        return ceaseType;
    }

    public void setCeaseType(int ceaseType) {
        this.ceaseType = ceaseType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
