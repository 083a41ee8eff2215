// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the download manager: runs each action on a background thread, fetching
// the URI (an HLS playlist with the playlists and segments it names, or a file) into the cache, and
// reports the task states with the bytes and the share of the files it has.
package c.e.a.a.a1;

import android.os.Handler;
import android.os.Looper;

import c.e.a.a.g1.Hls;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class l {
    private final o helper;
    private final Set<b_2> listeners = new LinkedHashSet<>();
    private final Map<Integer, d_2> tasks = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextTaskId;

    /**
     * Only the helper is kept: the download limit, retry count, action file and deserializers are
     * ignored. Each action gets its own thread at once, with no queue, retries or saved actions,
     * unlike ExoPlayer's manager.
     */
    public l(o helper, int maxSimultaneousDownloads, int minRetryCount, File actionFile, i_2.a_2... deserializers) {
        this.helper = helper;
    }

    /** addListener; a listener is kept once */
    public synchronized void a(b_2 listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(b_2 listener) {
        listeners.remove(listener);
    }

    public synchronized d_2[] getAllTaskStates() {
        return tasks.values().toArray(new d_2[0]);
    }

    public synchronized boolean isIdle() {
        for (d_2 task : tasks.values()) {
            if (task.c == 0 || task.c == 1) return false;
        }
        return true;
    }

    /**
     * Nothing is returned here, while ExoPlayer's handleAction returns the new task id.
     */
    public void handleAction(i_2 action) {
        final int taskId;
        synchronized (this) {
            taskId = nextTaskId++;
            update(new d_2(taskId, action, 1, action.d ? -1 : 0, 0, null));
        }
        new Thread(() -> {
            c.e.a.a.f1.k0.s cache = (c.e.a.a.f1.k0.s) helper.cache;
            try {
                if (action.d) {
                    remove(cache, action.c_4.toString());
                    update(new d_2(taskId, action, 2, 100, 0, null));
                } else {
                    download(cache, taskId, action);
                }
            } catch (IOException e) {
                update(new d_2(taskId, action, 4, -1, 0, e));
            }
        }).start();
    }

    private void download(c.e.a.a.f1.k0.s cache, int taskId, i_2 action) throws IOException {
        String url = action.c_4.toString();
        long bytes = 0;
        if (!Hls.isPlaylist(url)) {
            bytes = Hls.fetchToFile(url, cache.fileFor(url), (read, length) ->
                    update(new d_2(taskId, action, 1, length > 0 ? 100f * read / length : -1, read, null)));
            update(new d_2(taskId, action, 2, 100, bytes, null));
            return;
        }
        List<String> files = new ArrayList<>();
        files.add(url);
        Hls.Master master = Hls.parse(url, Hls.read(url, null));
        List<String> playlists = master.playlists(action.keys);
        files.addAll(playlists);
        for (String playlist : playlists) {
            files.addAll(Hls.parse(playlist, Hls.read(playlist, null)).segments);
        }
        for (int i = 0; i < files.size(); i++) {
            String file = files.get(i);
            bytes += Hls.fetchToFile(file, cache.fileFor(file), null);
            update(new d_2(taskId, action, 1, 100f * (i + 1) / files.size(), bytes, null));
        }
        update(new d_2(taskId, action, 2, 100, bytes, null));
    }

    private void remove(c.e.a.a.f1.k0.s cache, String url) throws IOException {
        File file = cache.fileFor(url);
        if (Hls.isPlaylist(url) && file.exists()) {
            Hls.Master playlist = Hls.parse(url, Hls.read(url, file));
            for (String child : playlist.children()) {
                remove(cache, child);
            }
        }
        file.delete();
    }

    private void update(d_2 state) {
        List<b_2> current;
        synchronized (this) {
            tasks.put(state.a, state);
            current = new ArrayList<>(listeners);
        }
        // Started states, progress included, are stored but never sent to listeners here, while
        // ExoPlayer's manager also reports the change to started.
        if (state.c == 1) return;
        handler.post(() -> {
            for (b_2 listener : current) {
                listener.onTaskStateChanged(this, state);
            }
            synchronized (this) {
                tasks.remove(state.a);
            }
            if (isIdle()) {
                for (b_2 listener : current) {
                    listener.onIdle(this);
                }
            }
        });
    }

    /** Listener */
    public interface b_2 {
        void onTaskStateChanged(l downloadManager, d_2 taskState);

        void onIdle(l downloadManager);
    }

    /** TaskState: state 0 queued, 1 started, 2 completed, 3 canceled, 4 failed */
    public static class d_2 {
        public final int a;
        public final i_2 b;
        public final int c;
        public final float d;
        public final long e;
        public final Throwable f;

        public d_2(int taskId, i_2 action, int state, float percentage, long downloadedBytes, Throwable error) {
            this.a = taskId;
            this.b = action;
            this.c = state;
            this.d = percentage;
            this.e = downloadedBytes;
            this.f = error;
        }
    }
}
