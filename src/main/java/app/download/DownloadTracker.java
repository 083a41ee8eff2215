/*
 * Tracks downloads keyed by download URL, saving each one through DownloadRepository and handing
 * it to DownloadController. Progress, completion and failure callbacks arrive keyed by URL. They
 * update the in-memory strand, write finished strands to the repository or delete failed ones from
 * it, and forward progress to either the single screen listener or a per-episode listener. One
 * instance exists, created lazily by the holder class. Its constructor adds it to the collection
 * from c_2.j().e() so the callbacks reach it.
 */
package app.download;

import android.util.Log;

import com.library.inspeero.imedialibrary.download.DownloadController;
import com.library.inspeero.imedialibrary.download.DownloadListener;
import com.drarorio.app.Scope;
import com.drarorio.db.DownloadRepository;
import com.drarorio.db.DownloadStrand;

import c.e.a.a.x0.b_2;
import c.e.a.a.x0.c_2;

import java.util.HashMap;

public class DownloadTracker implements DownloadListener {

    private String tag = DownloadTracker.class.getSimpleName();

    private DownloadTracker() {
        c_2.j().e().add(this);
        c_2.j().setContext(Scope.getInstance());
        // The repository and map are created lazily; addDownload and updateProgress call this
        // again before touching them.
        ensureInitialized();
    }

    /**
     * p is a percentage. -1 leaves the stored progress unchanged, and 100 also marks the strand
     * FINISH and saves it. Listeners get max(p, 0), so -1 reaches them as 0.
     */
    private void updateProgress(int p, String url) {

        ensureInitialized();

        if (downloads.containsKey(url)) {

            if (p != -1) {
                downloads.get(url).progress = p;
            }

            if (p == 100) {
                downloads.get(url).status = DownloadStrand.DownloadStatus.FINISH;
                database.updateStrand(downloads.get(url));
            }
        }

        // The screen listener wins when its episode id equals the strand's movieStrand id.
        // Otherwise the per-episode listener registered under the strand's id is used, and only if
        // it reports that same id.
        if (listener != null && downloads.get(url) != null && downloads.get(url).movieStrand != null && (downloads.get(url).movieStrand.id.equals(listener.getEpisodeId()))) {
            listener.setProgress(Math.max(p, 0));
            listener.onChanged();

        } else if (episodeListeners != null && downloads.get(url) != null && episodeListeners.containsKey(downloads.get(url).getId())) {
            DownloadListener listener = episodeListeners.get(downloads.get(url).getId());
            if (downloads.get(url) != null && downloads.get(url).getId().equals(listener.getEpisodeId())) {
                listener.setProgress(Math.max(p, 0));
                listener.onChanged();
            }

        }


    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the tracker, once, on the
     * first getInstance call.
     */
    private static class DownloadTrackerHolder {
        public static final DownloadTracker INSTANCE = new DownloadTracker();
    }

    public static DownloadTracker getInstance() {
        return DownloadTrackerHolder.INSTANCE;
    }

    private DownloadRepository database;
    /**
     * Keyed by download URL; adding the same URL again replaces the earlier strand in this map.
     */
    private HashMap<String, DownloadStrand> downloads;
    private HashMap<String, DownloadListener> episodeListeners;

    private void ensureInitialized() {

        if (database == null) {
            database = DownloadRepository.getInstance();
        }

        if (downloads == null) {
            downloads = new HashMap<>();
        }
    }

    public void clearAll() {

        // Runs on a new thread: each tracked URL gets a removal request, then the map is emptied;
        // repository rows are not touched.
        new Thread(() -> {
            if (downloads != null) {
                b_2 request;
                for (DownloadStrand strand : downloads.values()) {
                    request = new b_2();
                    request.a(strand.downloadUrl);
                    DownloadController.getInstance().removeDownload(request);

                }
                downloads.clear();
            }

        }).start();


    }

    private DownloadListener listener;

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void addDownload(DownloadStrand strand) {
        ensureInitialized();
        // The strand is saved as ONGOING and put in the map before its request is queued.
        strand.status = DownloadStrand.DownloadStatus.ONGOING;
        database.insertStrand(strand);
        downloads.put(strand.downloadUrl, strand);

        // setQuality("medium") is called on c_2.j() before every request is built.
        c_2.j().setQuality("medium");
        b_2 request = new b_2();
        request.a(strand.downloadUrl);
        DownloadController.getInstance().addDownload(request);
    }

    @Override
    public void onDownloadCompleted(String url) {
        updateProgress(100, url);
    }

    @Override
    public void onDownloadProgress(String url, float p, long currentDownloaded) {
        // The float progress is truncated, so 42.9 becomes 42.
        updateProgress((int) p, url);
    }

    public void setEpisodeListener(String episodeId, DownloadListener listener) {
        if (episodeListeners == null)
            episodeListeners = new HashMap<>();

        // A second listener for the same episode id replaces the first.
        this.episodeListeners.put(episodeId, listener);
        Log.e(tag, "setListenerFOrEpisodes: " + episodeListeners.size());
    }

    @Override
    public void onDownloadFailed(String url, String cause) {
        // A failed download is removed from the repository and the map, then the screen listener
        // is told to refresh; any exception in these steps is caught and dropped.
        try {
            if (downloads.containsKey(url)) {
                database.deleteStrand(downloads.get(url));
                downloads.remove(url);
            }

            notifyListener();
        } catch (Exception e) {

        }
    }

    public void clearEpisodeListeners() {
        if (episodeListeners != null) {
            episodeListeners.clear();
        }

        // Nulling the map after clearing makes updateProgress skip the per-episode branch until
        // setEpisodeListener creates a new map.
        episodeListeners = null;
    }

    public void notifyListener() {
        if (listener != null)
            listener.onChanged();
    }

    public interface DownloadListener {
        public String getEpisodeId();

        public void setProgress(int p);

        public void onChanged();

    }


}
