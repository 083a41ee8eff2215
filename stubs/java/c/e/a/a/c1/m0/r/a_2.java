// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: an HLS download action with the stream keys to fetch.
package c.e.a.a.c1.m0.r;

import android.net.Uri;

import c.e.a.a.a1.i_2;
import c.e.a.a.a1.w;

import java.util.List;

public class a_2 extends i_2 {
    public static final String TYPE = "hls";
    public static final i_2.a_2 h = new i_2.a_2(TYPE);

    public a_2(Uri uri, boolean isRemoveAction, byte[] data, List<w> keys) {
        super(TYPE, uri, isRemoveAction, data, keys);
    }

    /** createRemoveAction */
    public static c.e.a.a.c1.m0.r.a_2 a(Uri uri, byte[] data) {
        return new c.e.a.a.c1.m0.r.a_2(uri, true, data, null);
    }
}
