// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a transfer listener.
package c.e.a.a.f1;

public interface j0 {
}
