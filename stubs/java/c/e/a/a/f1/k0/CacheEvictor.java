// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: what the cache evicts; this cache keeps every file.
package c.e.a.a.f1.k0;

public interface CacheEvictor {
}
