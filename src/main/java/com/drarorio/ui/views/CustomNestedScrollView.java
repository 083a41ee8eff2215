/*
 * Lets sideways gestures pass to children while keeping vertical scrolling. For each gesture it
 * sums the absolute horizontal and vertical finger travel since the down event. Once horizontal
 * travel exceeds vertical it declines to intercept that move, leaving it to a child such as a
 * horizontal list; otherwise NestedScrollView's own interception decides.
 */
package com.drarorio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {

    /**
     * Last touch position, updated on every move so each delta is measured from the previous
     * event.
     */
    private float lastX;
    private float lastY;
    /**
     * Running travel since ACTION_DOWN, which resets both to zero.
     */
    private float totalDx;
    private float totalDy;

    public CustomNestedScrollView(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public CustomNestedScrollView(Context context) {
        super(context);
        init(context);
    }

    public CustomNestedScrollView(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        int slop = vc.getScaledEdgeSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // save the current main position to frame the scroll direction
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                computeScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                // Absolute values make back-and-forth motion add up, e.g. moves of (+5, +1) then
                // (−4, +2) give totalDx 9 and totalDy 3, so the second move is not intercepted.
                totalDx += Math.abs(currentX - lastX);
                totalDy += Math.abs(currentY - lastY);

                // Update the lastX for the next event
                lastX = currentX;
                lastY = currentY;

                //User is mainly scrolling horizontally, do not intercept event
                if (totalDx > totalDy) {
                    return false;
                }
                break;
            default:

        }
        // Down events, other actions, and moves where vertical travel is equal or larger fall
        // through to the parent behaviour.
        return super.onInterceptTouchEvent(ev);
    }


}
