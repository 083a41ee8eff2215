// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a playback error.
package c.e.a.a;

public class y extends Exception {
    public y(Throwable cause) {
        super(cause);
    }
}
