// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: playback parameters.
package c.e.a.a;

public class j_2 {
}
