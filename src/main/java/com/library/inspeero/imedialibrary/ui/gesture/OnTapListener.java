/*
 * Receives the motion event of a single tap-up and returns a boolean.
 */
package com.library.inspeero.imedialibrary.ui.gesture;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onSingleTapUp(MotionEvent e);
}
