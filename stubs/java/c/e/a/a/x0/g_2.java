// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a side item of a media item (a subtitle or audio file).
package c.e.a.a.x0;

public class g_2 {
    private String url;

    /** the URL */
    public String a() {
        return url;
    }
}
