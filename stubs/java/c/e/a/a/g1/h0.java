// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a timestamp adjuster (TimestampAdjuster).
package c.e.a.a.g1;

public class h0 {
    private final long offsetUs;

    public h0(long offsetUs) {
        this.offsetUs = offsetUs;
    }

    /** adjustTsTimestamp: 90 kHz ticks to microseconds, plus the offset */
    public long b(long pts90Khz) {
        // There is no handling of 33-bit timestamp wraparound, unlike the library's adjuster.
        return pts90Khz * 1000000L / 90000L + offsetUs;
    }
}
