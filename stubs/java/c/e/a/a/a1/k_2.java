// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a download helper that prepares a stream's tracks (DownloadHelper).
package c.e.a.a.a1;

import java.io.IOException;
import java.util.List;

/**
 * No remove action is offered here, unlike ExoPlayer's helper, which also builds one.
 */
public abstract class k_2 {
    /** prepare: reads the stream, then calls back on the main thread */
    public abstract void a(b_2 callback);

    /** getPeriodCount */
    public abstract int a();

    /** getTrackGroups */
    public abstract c.e.a.a.c1.i0 a(int periodIndex);

    /** getDownloadAction */
    public abstract i_2 a(byte[] data, List<w> keys);

    /** Callback */
    public interface b_2 {
        void a(k_2 helper);

        void a(k_2 helper, IOException e);
    }
}
