// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the track groups of a period (TrackGroupArray).
package c.e.a.a.c1;

/**
 * Only length and get are kept; ExoPlayer's array also offers indexOf and EMPTY.
 */
public class i0 {
    /** length */
    public final int b;
    private final h0[] groups;

    public i0(h0... groups) {
        this.groups = groups;
        this.b = groups.length;
    }

    /** get */
    public h0 a(int index) {
        return groups[index];
    }
}
