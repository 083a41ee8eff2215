// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the library configuration: context, cache folders, download listeners,
// the notification intent and the URLs being downloaded.
package c.e.a.a.x0;

import android.app.PendingIntent;
import android.content.Context;

import com.library.inspeero.imedialibrary.download.DownloadListener;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {
    private static c_2 instance;
    private Context context;
    private PendingIntent contentIntent;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Collection<String> downloading = Collections.synchronizedSet(new LinkedHashSet<>());
    /** the preferred download quality: "low", "medium" or "high" */
    public String quality;

    /** init */
    public static void a(Context context, PendingIntent contentIntent) {
        j().setContext(context);
        j().contentIntent = contentIntent;
    }

    public static synchronized c_2 j() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /** the context */
    public Context c() {
        return context;
    }

    /** the player and download cache folder */
    public File d() {
        return new File(context.getExternalFilesDir(null), "media");
    }

    /** the second cache folder */
    public File b() {
        return new File(context.getCacheDir(), "media_extra");
    }

    /** the download manager's action file */
    public File a() {
        return new File(context.getFilesDir(), "download_actions");
    }

    /** the download listeners */
    public List<DownloadListener> e() {
        return listeners;
    }

    /** the notification content intent, or null */
    public PendingIntent f() {
        return contentIntent;
    }

    /** the URLs being downloaded */
    public Collection<String> h() {
        return downloading;
    }
}
