// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the HTTP data source factory; requests go out as plain
// HttpURLConnection calls, with no user agent of their own.
package c.e.a.a.f1;

public class v implements b0.b_2 {

    public v(String userAgent) {
        this(userAgent, null);
    }

    /**
     * Both arguments are ignored; the library's factory sends the user agent.
     */
    public v(String userAgent, j0 listener) {
    }
}
