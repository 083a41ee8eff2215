// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the player (Player) and its event listener (Player.EventListener).
package c.e.a.a;

/**
 * Only getDuration is declared, where ExoPlayer's Player has many more methods.
 */
public interface b0 {
    /** getDuration, in ms */
    long p();

    interface a_2 {
        default void a(r0 timeline, Object manifest, int reason) {
        }

        default void a(boolean isLoading) {
        }

        /** onPlayerStateChanged: 1 idle, 2 buffering, 3 ready, 4 ended */
        default void a(boolean playWhenReady, int playbackState) {
        }

        default void b() {
        }

        default void a(y error) {
        }

        default void c(int reason) {
        }

        default void b(int repeatMode) {
        }

        default void b(boolean shuffleModeOn) {
        }

        default void a(c.e.a.a.c1.i0 trackGroups, c.e.a.a.e1.h_2 trackSelections) {
        }

        default void a(j_2 parameters) {
        }
    }
}
