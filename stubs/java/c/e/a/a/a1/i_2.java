// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a download action (DownloadAction): fetch or remove one URI.
package c.e.a.a.a1;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public abstract class i_2 {
    public final String type;
    /** isRemoveAction */
    public final boolean d;
    /** uri */
    public final Uri c_4;
    /** data */
    public final byte[] e;
    public final List<w> keys;

    protected i_2(String type, Uri uri, boolean isRemoveAction, byte[] data, List<w> keys) {
        this.type = type;
        this.c_4 = uri;
        this.d = isRemoveAction;
        this.e = data;
        this.keys = keys == null ? Collections.emptyList() : keys;
    }

    /** Deserializer: tells an action type apart. */
    public static class a_2 {
        public final String type;

        /**
         * This deserializer only carries a type and cannot read an action back, unlike
         * ExoPlayer's, which also has a version and reads actions from a stream.
         */
        public a_2(String type) {
            this.type = type;
        }
    }
}
