package com.pritenix.passenger.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the zoomable image pages: a multi-touch gesture of PhotoView can hand the pager a
 * pointer index it no longer has, which ViewPager answers with IllegalArgumentException; such an
 * event is dropped instead of crashing.
 */
public class ViewPagerImgs extends ViewPager {

    public ViewPagerImgs(Context context) {
        super(context);
    }

    public ViewPagerImgs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
