/*
 * A ViewPager whose swipe paging is off until setScanScroll(true) is called. While off, it neither
 * intercepts nor consumes touches, so they go to its children or back up to its parents. Code can
 * still change the page through setCurrentItem.
 */
package com.ixvebex.pc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    private boolean scanScrollEnabled = false;

    public NoScrollViewPager(Context context,
                             AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // The short-circuit means ViewPager's own intercept logic does not run at all while
        // scrolling is disabled.
        return scanScrollEnabled && super.onInterceptTouchEvent(arg0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不再调用父类的方法，从而达到不让其滚动的目的
        if (!scanScrollEnabled) {
            // Returning false reports the touch as unhandled, so it goes back to the parent views.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        // Delegates unchanged, so programmatic page changes work whatever the scroll setting is.
        super.setCurrentItem(item);
    }

    public void setScanScroll(boolean isCanScroll) {
        scanScrollEnabled = isCanScroll;
    }
}
