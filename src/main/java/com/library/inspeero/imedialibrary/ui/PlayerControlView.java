/*
 * Only declares the listener interface that receives a controller visibility value.
 */
package com.library.inspeero.imedialibrary.ui;

/**
 * The player's controller.
 */
public class PlayerControlView {
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
