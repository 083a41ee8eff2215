// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the player callback.
package c.e.a.a.x0;

public interface d_2 {
    /** The player is ready: the first frame is shown. */
    void j();

    /** The player has stopped. */
    void g();

    void a(c.e.a.a.j_2 parameters);

    /** The player has released its resources. */
    void o();
}
