/*
 * Refuses every touch, in both the intercept handler and the touch handler.
 */
package com.drarorio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages only through setCurrentItem: swipes are ignored, so the screen's own
 * tabs stay in step with the page.
 */
public class SwipeableViewPager extends ViewPager {

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both means the pager never starts a drag, while touches still reach
        // the views on the page.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
