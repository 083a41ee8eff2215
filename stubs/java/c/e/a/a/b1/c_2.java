// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a download scheduler.
package c.e.a.a.b1;

/**
 * Empty here; ExoPlayer's Scheduler declares schedule and cancel.
 */
public interface c_2 {
}
