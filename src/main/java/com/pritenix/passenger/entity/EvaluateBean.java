/*
 * Holds one passenger rating: a level, free text and a creation time. It renders the rating as
 * stars plus coloured text. The two-argument constructor fills createTime from
 * DateUtil.getSDFTimeYMdHms(), while the empty constructor leaves createTime and evaluateLv null.
 * toWxInfos reads the level through getEvaluateLvStar, so both depend on evaluateLv being set.
 */
package com.pritenix.passenger.entity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.utils.DateUtil;

import java.io.Serializable;

public class EvaluateBean extends JsonBean implements Serializable {

    private String createTime;
    private Integer evaluateLv;
    private String context = "";

    public EvaluateBean() {
    }

    public EvaluateBean(Integer evaluateLv, String context) {
        this.createTime = DateUtil.getSDFTimeYMdHms();
        this.evaluateLv = evaluateLv;
        this.context = context;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getEvaluateLv() {
        return evaluateLv;
    }

    public String getEvaluateLvStar() {
        // evaluateLv is unboxed for the switch, so a null level throws NullPointerException.
        // Levels 1 to 5 give that many stars (4 gives ★★★★), and any other number gives an empty
        // string.
        switch (evaluateLv) {
            case 5:
                return "★★★★★";
            case 4:
                return "★★★★";
            case 3:
                return "★★★";
            case 2:
                return "★★";
            case 1:
                return "★";
            default:
                return "";
        }
    }

    public void setEvaluateLv(Integer evaluateLv) {
        this.evaluateLv = evaluateLv;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Builds two lines: a gray label followed by the stars in orange, then a gray label followed
     * by the rating text uncoloured. It calls getEvaluateLvStar, so a bean whose level was never
     * set throws here as well.
     */
    public SpannableStringBuilder toWxInfos() {
        final int color2 = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        final int colorOrange = ContextCompat.getColor(MyApplication.getContext(), R.color.orange);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("乘客评价等级:  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(getEvaluateLvStar(), new ForegroundColorSpan(colorOrange), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("乘客评价内容:  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(context);

        return spannableStringBuilder;
    }
}
