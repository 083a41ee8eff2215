// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a media item: its URL and side items.
package c.e.a.a.x0;

import java.util.List;

public class b_2 {
    private String url;
    private List<g_2> subtitles;
    private List<g_2> audios;

    public b_2() {
    }

    /** sets the URL */
    public void a(String url) {
        this.url = url;
    }

    /** the URL */
    public String c() {
        return url;
    }

    /** subtitle items, or null */
    public List<g_2> b() {
        return subtitles;
    }

    /** audio items, or null */
    public List<g_2> a() {
        return audios;
    }
}
