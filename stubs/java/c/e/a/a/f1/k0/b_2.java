// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the media cache (Cache).
package c.e.a.a.f1.k0;

import java.io.File;

public interface b_2 {
    /** The file that holds the cached copy of a URL. */
    File fileFor(String url);
}
