// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the HLS download helper: reads the master playlist and offers its
// variants, audio and subtitle renditions as track groups 0, 1 and 2.
package c.e.a.a.c1.m0.r;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import c.e.a.a.a1.i_2;
import c.e.a.a.a1.k_2;
import c.e.a.a.a1.w;
import c.e.a.a.c1.h0;
import c.e.a.a.c1.i0;
import c.e.a.a.f1.v;
import c.e.a.a.g1.Hls;

import java.io.IOException;
import java.util.List;

public class b_2 extends k_2 {
    private final Uri uri;
    private i0 trackGroups;

    /**
     * The factory is ignored: the playlist is read with a plain HTTP connection, while the
     * library's helper loads it through the given factory.
     */
    public b_2(Uri uri, v dataSourceFactory) {
        this.uri = uri;
    }

    @Override
    public void a(k_2.b_2 callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Hls.Master master = Hls.parse(uri.toString(), Hls.read(uri.toString(), null));
                trackGroups = new i0(new h0(master.qualities()), new h0(master.renditions("AUDIO")), new h0(master.renditions("SUBTITLES")));
                handler.post(() -> callback.a(this));
            } catch (IOException e) {
                handler.post(() -> callback.a(this, e));
            }
        }).start();
    }

    @Override
    public int a() {
        return trackGroups == null ? 0 : 1;
    }

    @Override
    public i0 a(int periodIndex) {
        return trackGroups;
    }

    @Override
    public i_2 a(byte[] data, List<w> keys) {
        return new c.e.a.a.c1.m0.r.a_2(uri, false, data, keys);
    }
}
