// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a video quality of the stream (a Format).
package c.e.a.a;

public class d0 {
    public final String a;
    public final String b;
    public final int c;
    public final int d;
    /** height; -1 means adaptive */
    public final int e;
    public final float f;
    public final float g;
    public final int h;
    /** the variant playlist, when the quality comes from a master playlist */
    public String uri;

    public d0(String id, String label, int bitrate, int width, int height, float frameRate, float pixelRatio, int selectionFlags) {
        this.a = id;
        this.b = label;
        this.c = bitrate;
        this.d = width;
        this.e = height;
        this.f = frameRate;
        this.g = pixelRatio;
        this.h = selectionFlags;
    }
}
