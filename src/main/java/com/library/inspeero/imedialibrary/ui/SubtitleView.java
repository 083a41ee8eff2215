/*
 * A plain FrameLayout with only the constructor used when inflating from XML layouts.
 */
package com.library.inspeero.imedialibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Where the player shows subtitles.
 */
public class SubtitleView extends FrameLayout {
    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
