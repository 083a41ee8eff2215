// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a byte reader (ParsableByteArray).
package c.e.a.a.g1;

public class w {
    private final byte[] data;
    private int position;

    public w(byte[] data) {
        this.data = data;
    }

    /** readUnsignedByte */
    public int u() {
        return data[position++] & 0xFF;
    }

    /** readUnsignedInt */
    public long w() {
        long value = 0;
        for (int i = 0; i < 4; i++) value = (value << 8) | u();
        return value;
    }
}
