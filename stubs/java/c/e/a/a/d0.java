// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a video quality of the stream (a Format).
package c.e.a.a;

public class d0 {
    /** id */
    public final String a;
    /** height; -1 means adaptive */
    public final int e;
    /** the variant playlist, when the quality comes from a master playlist */
    public String uri;

    /**
     * Keeps only id and height; the library's Format keeps all arguments.
     */
    public d0(String id, String label, int bitrate, int width, int height, float frameRate, float pixelRatio, int selectionFlags) {
        this.a = id;
        this.e = height;
    }
}
