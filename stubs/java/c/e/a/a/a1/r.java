// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: a progressive (single file) download action.
package c.e.a.a.a1;

import android.net.Uri;

public class r extends i_2 {
    public static final String TYPE = "progressive";
    public static final i_2.a_2 h = new i_2.a_2(TYPE);

    public r(Uri uri, boolean isRemoveAction, byte[] data) {
        super(TYPE, uri, isRemoveAction, data, null);
    }

    /** createDownloadAction */
    public static r a(Uri uri, byte[] data, String customCacheKey) {
        return new r(uri, false, data);
    }

    /** createRemoveAction */
    public static r b(Uri uri, byte[] data, String customCacheKey) {
        return new r(uri, true, data);
    }
}
