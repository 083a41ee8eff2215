// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a stream key (period, group, track).
package c.e.a.a.a1;

/**
 * Lacks ExoPlayer's equals, hashCode and compareTo, so keys compare by identity.
 */
public class w {
    public final int periodIndex;
    public final int groupIndex;
    public final int trackIndex;

    public w(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
