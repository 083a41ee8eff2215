/*
 * A plain FrameLayout, built from XML attributes, that accepts a controller visibility listener
 * and discards it.
 */
package com.library.inspeero.imedialibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The surface the player draws on. It has no controls of its own here, since the player behind it
 * is a stand-in, so its controller never changes visibility.
 */
public class PlayerView extends FrameLayout {

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is not stored, so setting or clearing it has no effect.
     */
    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
    }
}
