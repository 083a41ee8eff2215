// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the cache on disk (SimpleCache): one file a URL in its folder.
package c.e.a.a.f1.k0;

import java.io.File;

public class s implements b_2 {
    private final File dir;

    /**
     * The evictor is ignored; the library's SimpleCache evicts through it.
     */
    public s(File dir, CacheEvictor evictor) {
        this.dir = dir;
        dir.mkdirs();
    }

    @Override
    public File fileFor(String url) {
        return fileFor(dir, url);
    }

    public static File fileFor(File dir, String url) {
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }
}
