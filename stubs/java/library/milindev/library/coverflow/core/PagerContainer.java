// Stand-in for the coverflow library's PagerContainer (no registry serves it): a frame that holds
// a ViewPager as its first child and lets the neighbouring pages show beside it.
package library.milindev.library.coverflow.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout {

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public void setOverlapEnabled(boolean overlap) {
        getViewPager().setClipChildren(!overlap);
        getViewPager().setClipToPadding(!overlap);
    }

    public ViewPager getViewPager() {
        return (ViewPager) getChildAt(0);
    }
}
