/*
 * Turns one-finger drags into an accumulated rotation and reports it to a listener after each
 * move. It is attached as a View's touch listener, and onTouch forwards events to an internal
 * GestureDetector, which calls onDown to reset the reference point and onScroll for each move.
 * Single taps go to an optional tap listener.
 */
package com.library.inspeero.imedialibrary.ui.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RotateGestureHandler extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private final PointF lastPoint = new PointF();
    private final PointF rotation = new PointF();
    private final GestureDetector detector;
    private final OnRotateListener rotateListener;
    private final float sensitivity;
    /**
     * Starts at π; setAngle stores the negated value, so setAngle(x) makes onScroll use -x.
     */
    private volatile float angle;

    interface OnRotateListener {
        void onRotate(PointF angle);
    }

    public RotateGestureHandler(Context context, OnRotateListener rotateListener, float sensitivity) {
        this.rotateListener = rotateListener;
        this.sensitivity = sensitivity;
        // The handler acts as both the touch listener and the gesture callback that receives the
        // detector's events.
        detector = new GestureDetector(context, this);
        angle = (float) Math.PI;
    }

    public void setAngle(float angle) {
        this.angle = -angle;
    }

    /**
     * Optional; while it is null, single taps are reported as not handled.
     */
    private OnTapListener tapListener;

    public void setTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture, and GestureDetector needs that to deliver the later
        // onScroll calls.
        lastPoint.set(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e0, MotionEvent e1, float distanceX, float distanceY) {
        // The delta is measured from the last reported point and divided by sensitivity, so a 30
        // px move with sensitivity 10 gives 3.
        float deltaX = (e1.getX() - lastPoint.x)/sensitivity;
        float deltaY = (e1.getY() - lastPoint.y)/sensitivity;
        lastPoint.set(e1.getX(), e1.getY());

        // Rotate the drag delta by the current angle, then clamp the vertical rotation
        float cos = (float)Math.cos(angle);
        float sin = (float)Math.sin(angle);

        // With the default angle π, cos is -1 and sin is about 0, so rotation.x grows by deltaX
        // and rotation.y shrinks by deltaY. A deltaX of 3 therefore moves x up by 3.
        rotation.x -= cos*deltaX - sin*deltaY;
        rotation.y += sin*deltaX + cos*deltaY;
        // Only the vertical part is limited to the range -45 to 45; the horizontal part keeps
        // growing without a limit.
        rotation.y = Math.max(-45, Math.min(45, rotation.y));

        // The listener receives the handler's own rotation object rather than a copy, so a stored
        // reference sees later changes to it.
        rotateListener.onRotate(rotation);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (tapListener != null) {
            return tapListener.onSingleTapUp(e);
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

}
