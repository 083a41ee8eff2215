// Stand-in for the coverflow library's pager scroller (no registry serves it), under the names
// the code calls: a Scroller whose page snaps take the pager's own duration times a factor.
package library.milindev.library.coverflow.core;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class b_2 extends Scroller {
    private int factorPercent = 100;

    public b_2(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /** Sets the scroll duration factor, in percent of the pager's own duration. */
    public void a(int factorPercent) {
        this.factorPercent = factorPercent;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, duration * factorPercent / 100);
    }
}
