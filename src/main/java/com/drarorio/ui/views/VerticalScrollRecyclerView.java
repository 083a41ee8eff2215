/*
 * RecyclerView that takes over a touch gesture from its children once the finger has moved more
 * than 10 pixels vertically from where it went down. The gesture start is stored on ACTION_DOWN,
 * and the dragging flag keeps every later move of the same gesture intercepted until it ends.
 */
package com.drarorio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalScrollRecyclerView extends RecyclerView {
  ViewConfiguration viewConfiguration;
  /**
   * Y of the last down, up or cancel event; it is not updated on moves, so distances are measured
   * from the gesture start.
   */
  private float lastTouchY;
  private boolean isDragging;

  public VerticalScrollRecyclerView(Context context) {
    super(context);
    viewConfiguration = ViewConfiguration.get(getContext());
    viewConfiguration.getScaledTouchSlop();
  }

  public VerticalScrollRecyclerView(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    viewConfiguration = ViewConfiguration.get(getContext());
    viewConfiguration.getScaledTouchSlop();
  }

  public VerticalScrollRecyclerView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    viewConfiguration = ViewConfiguration.get(getContext());
    viewConfiguration.getScaledTouchSlop();
  }

  private float deltaFromLastTouch(float y) {
    return lastTouchY - y;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    final int action = e.getAction();
    switch (action) {
      case MotionEvent.ACTION_MOVE: {
        if (isDragging) {
          // We're currently scrolling as a result of a previous onInterceptTouchEvent.
          return true;
        }

        // Example: down at y=200 and a move to y=212 give a delta of -12, magnitude 12 > 10, so
        // dragging starts; horizontal movement is never checked.
        if (Math.abs(deltaFromLastTouch(e.getY()))
            > 10) {
          // We've met the criteria to start dragging and intercept this event for ourselves.
          isDragging = true;
          return true;
        }
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        // Gesture ended: reset the dragging state.
        isDragging = false;
        lastTouchY = e.getY();
        break;
      }
      case MotionEvent.ACTION_DOWN: {
        isDragging = false;
        lastTouchY = e.getY();
        break;
      }
    }

    return super.onInterceptTouchEvent(e);
  }
}
