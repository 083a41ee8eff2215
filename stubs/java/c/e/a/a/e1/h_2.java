// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the selected tracks.
package c.e.a.a.e1;

public class h_2 {
}
