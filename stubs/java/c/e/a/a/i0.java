// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the player strings, aliased to the app's.
package c.e.a.a;

public class i0 {
    public static final int exo_download_notification_channel_name = com.drarorio.R.string.exo_download_notification_channel_name;
    public static final int exo_download_failed = com.drarorio.R.string.exo_download_failed;
    public static final int exo_download_downloading = com.drarorio.R.string.exo_download_downloading;
    public static final int exo_download_removing = com.drarorio.R.string.exo_download_removing;
    public static final int exo_download_completed = com.drarorio.R.string.exo_download_completed;
}
