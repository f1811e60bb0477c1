/*
 * A ViewPager whose touch handling can be switched off. While noScroll is true, its default, both
 * touch handlers return false, so swipes never turn pages and touches are never taken from child
 * views. Setting it false restores normal ViewPager touch behaviour.
 */
package com.gardanex.codenote.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    /**
     * 是否禁止滑动
     */
    private boolean noScroll = true;

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否禁止滑动
     */
    public void setNoScroll(boolean isNoScroll) {
        // Passing true disables swiping; the value goes straight into noScroll.
        this.noScroll = isNoScroll;
    }

    /**
     * Only forwards to ViewPager, so scrolling behaves as in the base class.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unhandled, so swiping cannot change the page.
        if(noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views receive every touch while paging is off.
        if(noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
