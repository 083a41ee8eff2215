// Stand-in for the coverflow library's pager scroller (no registry serves it), under the names
// the code calls: a Scroller whose page snaps last the set number of milliseconds.
package library.milindev.library.coverflow.core;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class b_2 extends Scroller {
    private int duration = 250;

    public b_2(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /** Sets the scroll duration in milliseconds. */
    public void a(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
