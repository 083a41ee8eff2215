// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: what a downloader needs: the cache and the upstream (DownloaderConstructorHelper).
package c.e.a.a.a1;

public class o {
    public final c.e.a.a.f1.k0.b_2 cache;
    public final c.e.a.a.f1.b0.b_2 upstream;

    public o(c.e.a.a.f1.k0.b_2 cache, c.e.a.a.f1.b0.b_2 upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }
}
