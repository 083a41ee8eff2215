// Stand-in for the expandable-layout library (no registry serves it): a frame whose content shows
// when expanded and is gone when collapsed.
package com.ilexpandablelayoutlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        setVisibility(expanded ? VISIBLE : GONE);
    }
}
