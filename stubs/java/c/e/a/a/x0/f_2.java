// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the player manager. It decodes nothing: it reads the stream (an HLS master
// playlist with its qualities, audio and subtitle renditions, from the cache when downloaded),
// goes buffering then ready, keeps play/pause, position and duration, and ends at the end.
package c.e.a.a.x0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import c.e.a.a.b0;
import c.e.a.a.d0;
import c.e.a.a.f1.k0.s;
import c.e.a.a.g1.Hls;
import c.e.a.a.y;

import com.library.inspeero.imedialibrary.ui.PlayerView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class f_2 implements b0 {
    private static f_2 instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<b0.a_2> listeners = new CopyOnWriteArrayList<>();
    private final Runnable ending = this::end;
    private d_2 callback;
    private Hls.Master stream = new Hls.Master();
    private int state = 1;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSince;
    private long durationMs;
    private int preparation;
    private d0 quality;
    private final int[] selected = {0, 0, 0};

    /** getInstance */
    public static synchronized f_2 a(Context context) {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /** prepare an HLS stream */
    public void b(Context context, PlayerView view, b_2 source, d_2 callback, String userAgent) {
        // Context, view and user agent go unused here, so nothing is drawn into the view.
        prepare(source.c(), true, callback);
    }

    /** prepare a progressive stream */
    public void a(Context context, PlayerView view, b_2 source, d_2 callback, String userAgent) {
        prepare(source.c(), false, callback);
    }

    private void prepare(String url, boolean hls, d_2 callback) {
        this.callback = callback;
        final int id = ++preparation;
        positionMs = 0;
        durationMs = 0;
        stream = new Hls.Master();
        setState(2);
        File dir = c_2.j().c() != null ? c_2.j().d() : null;
        new Thread(() -> {
            try {
                Hls.Master master = hls ? Hls.parse(url, Hls.read(url, cached(dir, url))) : new Hls.Master();
                long duration = 0;
                if (hls && !master.variants.isEmpty() && master.variants.get(0).uri != null) {
                    String first = master.variants.get(0).uri;
                    duration = Hls.parse(first, Hls.read(first, cached(dir, first))).durationMs;
                } else if (hls) {
                    duration = master.durationMs;
                } else {
                    Hls.read(url, cached(dir, url));
                }
                final long length = duration;
                handler.post(() -> {
                    if (id != preparation) return;
                    stream = master;
                    durationMs = length;
                    setState(3);
                    if (this.callback != null) this.callback.j();
                });
            } catch (IOException e) {
                handler.post(() -> {
                    if (id != preparation) return;
                    setState(1);
                    for (b0.a_2 listener : listeners) listener.a(new y(e));
                });
            }
        }).start();
    }

    private static File cached(File dir, String url) {
        return dir == null ? null : s.fileFor(dir, url);
    }

    private void setState(int newState) {
        state = newState;
        scheduleEnd();
        for (b0.a_2 listener : listeners) {
            listener.a(playWhenReady, newState);
        }
    }

    private boolean playing() {
        return playWhenReady && state == 3;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(ending);
        if (playing()) {
            playingSince = SystemClock.uptimeMillis();
            if (durationMs > 0) handler.postDelayed(ending, Math.max(0, durationMs - positionMs));
        }
    }

    private void end() {
        positionMs = durationMs;
        playWhenReady = false;
        setState(4);
    }

    /** play */
    public void e() {
        playWhenReady = true;
        if (state == 4) positionMs = 0;
        setState(state == 4 ? 3 : state);
    }

    /** pause */
    public void d() {
        positionMs = b();
        playWhenReady = false;
        setState(state);
    }

    /** stop */
    public void g() {
        positionMs = b();
        preparation++;
        playWhenReady = false;
        setState(1);
        if (callback != null) callback.g();
    }

    /** release the player */
    public void f() {
        g();
        stream = new Hls.Master();
        positionMs = 0;
        durationMs = 0;
        if (callback != null) callback.o();
    }

    /** release everything, the listeners and the callback too */
    public void a() {
        handler.removeCallbacks(ending);
        listeners.clear();
        callback = null;
    }

    /** sets the callback; null clears it */
    public void b(d_2 callback) {
        this.callback = callback;
    }

    /** addListener */
    public void a(b0.a_2 listener) {
        listeners.add(listener);
    }

    /** the player */
    public b0 c() {
        return this;
    }

    /** the current position, in ms */
    public long b() {
        long position = positionMs + (playing() ? SystemClock.uptimeMillis() - playingSince : 0);
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    @Override
    public long p() {
        return durationMs;
    }

    /** the video qualities */
    public d0[] h() {
        return stream.qualities();
    }

    /** the track names of a renderer: 1 audio, 2 text */
    public String[] a(int rendererType) {
        return stream.names(rendererType == 1 ? "AUDIO" : "SUBTITLES");
    }

    /** selects a track of a renderer */
    public void a(int index, int rendererType) {
        selected[rendererType] = index;
    }

    /** fixes the video quality; "auto" (height -1) lets it adapt */
    public void a(d0 format) {
        quality = format.e == -1 ? null : format;
    }

    public d0 selectedQuality() {
        return quality;
    }

    public int selectedTrack(int rendererType) {
        return selected[rendererType];
    }

    public int getPlaybackState() {
        return state;
    }
}
