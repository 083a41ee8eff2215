// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the player UI drawables, the download notification's
// icons, aliased to the app's own plain icon.
package c.e.a.a;

public class f0 {
    public static final int exo_icon_play = com.drarorio.R.mipmap.ic_logo_foreground;
    public static final int exo_controls_play = com.drarorio.R.mipmap.ic_logo_foreground;
}
