// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a group of tracks (TrackGroup).
package c.e.a.a.c1;

import c.e.a.a.d0;

public class h0 {
    /** length */
    public final int b;
    public final d0[] formats;

    /**
     * An empty group is accepted here, unlike ExoPlayer, which requires at least one format.
     */
    public h0(d0... formats) {
        this.formats = formats;
        this.b = formats.length;
    }
}
