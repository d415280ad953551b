/*
 * ViewPager whose swiping can be switched off. While isCanScroll is false both touch methods
 * return false without calling ViewPager, so drags never page or get intercepted and the child
 * views receive the touches; setCurrentItem still changes pages.
 */
package com.pritenix.passenger.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe paging can be switched off with setScanScroll(false); pages then change
 * only through setCurrentItem.
 */
public class ViewPagerNotScroll extends ViewPager {
    private boolean isCanScroll = true;

    public ViewPagerNotScroll(Context context) {
        super(context);
    }

    public ViewPagerNotScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips ViewPager's handling entirely while swiping is off.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
