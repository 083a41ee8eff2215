// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the player log (Log).
package c.e.a.a.g1;

import android.util.Log;

public class p {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
