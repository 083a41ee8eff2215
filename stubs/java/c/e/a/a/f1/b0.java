// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: an HTTP data source and its factory.
package c.e.a.a.f1;

public interface b0 {
    /** Factory */
    interface b_2 {
    }
}
