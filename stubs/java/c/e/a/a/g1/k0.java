// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the player utilities (Util).
package c.e.a.a.g1;

import c.e.a.a.a1.w;
import c.e.a.a.c1.h0;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class k0 {
    /** inferContentType: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other */
    public static int d(String path) {
        String lower = path.toLowerCase();
        int query = lower.indexOf('?');
        // The library's string version tests the whole text and does not cut off the query, so
        // "a.m3u8?x" gives 2 here and 3 there.
        if (query >= 0) lower = lower.substring(0, query);
        if (lower.endsWith(".mpd")) return 0;
        if (lower.endsWith(".ism") || lower.endsWith(".isml") || lower.endsWith("/manifest")) return 1;
        if (lower.endsWith(".m3u8")) return 2;
        return 3;
    }

    /** fromUtf8Bytes */
    public static String a(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The user agent sent with downloads. */
    public static String b() {
        return "ExampleMedia";
    }

    /**
     * The stream keys to download of the video group: the quality set with the download SDK
     * ("low", "medium" or "high" of the variants sorted by height), or every variant.
     */
    public static Collection<? extends w> a(h0 group) {
        List<w> keys = new ArrayList<>();
        String quality = c.e.a.a.x0.c_2.j().quality;
        if (group.b == 0) return keys;
        if (quality == null) {
            for (int i = 0; i < group.b; i++) keys.add(new w(0, 0, i));
            return keys;
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < group.b; i++) order.add(i);
        order.sort((x, y) -> Integer.compare(group.formats[x].e, group.formats[y].e));
        int pick = quality.equals("low") ? 0 : quality.equals("high") ? order.size() - 1 : (order.size() - 1) / 2;
        keys.add(new w(0, 0, order.get(pick)));
        return keys;
    }
}
