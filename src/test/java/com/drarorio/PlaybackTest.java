/*
 * Covers playing content from the details screens: a movie, its trailer and an episode. It also
 * checks that premium content is refused to guests and to users without a plan, that the
 * fullscreen control rotates the screen and closing the player restores the toolbar, that the
 * quality, audio and subtitle sheets apply the choice made, and that watch progress is sent on
 * leaving. episodes and playing are also used by DownloadsTest, and the player state is read
 * through f_2.a on the activity.
 */
package com.drarorio;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.session.SessionManager;

import c.e.a.a.x0.f_2;

import com.drarorio.ui.activity.MovieDetailActivity;
import com.drarorio.ui.activity.PlansActivity;
import com.drarorio.ui.activity.ShowDetailsActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaybackTest extends AppTest {

    /** The episode rows of the first season, once they show. */
    static RecyclerView episodes(ShowDetailsActivity show) {
        ViewPager seasons = show.findViewById(R.id.seasonPager);
        // Waiting until the pager's texts include Episode 2 makes sure the first season's rows
        // exist. instantiateItem on an already-attached page then returns that page's fragment,
        // whose view is the episode list.
        waitFor("the episodes", () -> texts(seasons).contains("Episode 2"));
        return (RecyclerView) ((Fragment) seasons.getAdapter().instantiateItem(seasons, 0)).getView();
    }

    /** Waits until the player shows the title and is ready, with its spinner hidden. */
    static void playing(android.app.Activity activity, String title) {
        // The title view may be absent before playback starts, so the null check comes first and
        // keeps the cast from failing.
        waitFor("the player", () -> activity.findViewById(R.id.player_title) != null
                && title.equals(((TextView) activity.findViewById(R.id.player_title)).getText().toString())
                && f_2.a(activity).getPlaybackState() == 3);
        // Once playing, the player container must be shown and its progress spinner gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playerContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.player_progress).getVisibility());
    }

    @Test
    public void playsAMovieATrailerAndAnEpisode() throws Exception {
        signIn();
        MovieDetailActivity movie = details("trending", "The Long Road", MovieDetailActivity.class).get();
        tap(movie.findViewById(R.id.btn_play_movie));
        playing(movie, "The Long Road");
        assertTrue(f_2.a(movie).p() == 12000);
        tap(movie.findViewById(R.id.player_back));
        tap(movie.findViewById(R.id.btn_play_trailer));
        playing(movie, "The Long Road Trailer");

        // Clearing the session makes the show part run as a guest, so this episode must play
        // without signing in.
        SessionManager.getInstance().clearSession();
        ShowDetailsActivity show = details("new_releases", "Market Street", ShowDetailsActivity.class).get();
        RecyclerView episodes = episodes(show);
        // Child 1 is the second row, which is why the player must show Episode 2.
        tap(episodes.getChildAt(1).findViewById(R.id.iv_show));
        playing(show, "Episode 2");
    }

    @Test
    public void premiumContentWithoutAPlanIsRefused() throws Exception {
        // Night Signal is refused twice. A guest gets the sign-in prompt, and a signed-in user
        // without a plan gets the subscribe dialog, whose positive button opens PlansActivity.
        MovieDetailActivity guest = details("trending", "Night Signal", MovieDetailActivity.class).get();
        tap(guest.findViewById(R.id.btn_play_movie));
        waitFor("the sign-in prompt", () -> dialogTexts().contains("PLEASE SIGN IN / SIGN UP TO ACCESS THIS FEATURE"));

        signIn();
        MovieDetailActivity movie = details("trending", "Night Signal", MovieDetailActivity.class).get();
        tap(movie.findViewById(R.id.btn_play_movie));
        waitFor("the refusal", () -> dialogTexts().contains("Subscribe to a plan to watch this content"));
        assertTrue(dialogTexts().contains("Choose Plan"));
        dialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(PlansActivity.class.getName(), shadowOf(movie).getNextStartedActivity().getComponent().getClassName());

        // Deep Field's second episode must be refused the same way from the show screen.
        ShowDetailsActivity show = details("trending", "Deep Field", ShowDetailsActivity.class).get();
        RecyclerView episodes = episodes(show);
        tap(episodes.getChildAt(1).findViewById(R.id.iv_show));
        waitFor("the refusal on the show screen", () -> dialogTexts().contains("Subscribe to a plan to watch this content"));
    }

    @Test
    public void playerControlsCloseRotateAndGiveTheToolbarBack() throws Exception {
        signIn();
        ActivityController<MovieDetailActivity> controller = details("trending", "The Long Road", MovieDetailActivity.class);
        MovieDetailActivity movie = controller.get();
        tap(movie.findViewById(R.id.btn_play_movie));
        playing(movie, "The Long Road");
        View toolbar = movie.findViewById(R.id.collapsing_toolbar_layout);
        // While the player is shown, the collapsing toolbar's scroll flags must be 0. Closing the
        // player must set them back to scroll plus exit-until-collapsed.
        assertEquals(0, ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).getScrollFlags());

        tap(movie.findViewById(R.id.btn_fullscreen));
        // Robolectric does not rotate by itself, so after the fullscreen tap asks for sensor
        // landscape, the test pushes a landscape configuration. Under that configuration the
        // player must fill the parent's height.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, movie.getRequestedOrientation());
        Configuration landscape = new Configuration(movie.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, movie.findViewById(R.id.playerContainer).getLayoutParams().height);
        // Back while in fullscreen leaves fullscreen instead of the screen: the requested
        // orientation returns to sensor portrait and the player stays visible.
        movie.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, movie.getRequestedOrientation());
        assertEquals(View.VISIBLE, movie.findViewById(R.id.playerContainer).getVisibility());
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        // The portrait configuration is pushed by hand for the same reason as the landscape one,
        // before the player is closed.
        controller.configurationChange(portrait);

        tap(movie.findViewById(R.id.player_back));
        // The back control on the player hides its container rather than leaving the activity.
        assertEquals(View.GONE, movie.findViewById(R.id.playerContainer).getVisibility());
        assertEquals(1, f_2.a(movie).getPlaybackState());
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED,
                ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).getScrollFlags());
    }

    /**
     * Opens the settings dialog by its ActionBottomDialog tag and taps the named row. It returns
     * the view of the newest fragment, which is the sheet that row opened. Any name other than
     * Quality or Audio taps the subtitle row.
     */
    private static LinearLayout sheet(MovieDetailActivity movie, String row) {
        tap(movie.findViewById(R.id.btn_settings));
        DialogFragment settings = (DialogFragment) movie.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog");
        View rowView = settings.getView().findViewById(row.equals("Quality") ? R.id.quality : row.equals("Audio") ? R.id.audio : R.id.subtitle);
        tap(rowView);
        List<Fragment> fragments = movie.getSupportFragmentManager().getFragments();
        return (LinearLayout) fragments.get(fragments.size() - 1).getView();
    }

    /**
     * Taps the first child whose texts include the given text. If none matches, the error lists
     * every text in the sheet so the missing option is easy to spot.
     */
    private static void choose(LinearLayout sheet, String text) {
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (texts(sheet.getChildAt(i)).contains(text)) {
                tap(sheet.getChildAt(i));
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(sheet));
    }

    @Test
    public void settingsSheetsOfferTheStreamsTracksAndApplyTheChoice() throws Exception {
        signIn();
        ActivityController<MovieDetailActivity> controller = details("trending", "The Long Road", MovieDetailActivity.class);
        MovieDetailActivity movie = controller.get();
        tap(movie.findViewById(R.id.btn_play_movie));
        playing(movie, "The Long Road");
        LinearLayout quality = sheet(movie, "Quality");
        assertTrue(texts(quality).containsAll(List.of("Auto", "360p", "720p")));
        choose(quality, "720p");
        // Each choice is checked through f_2.a on the activity right after the tap.
        assertEquals(720, f_2.a(movie).selectedQuality().e);
        LinearLayout audio = sheet(movie, "Audio");
        assertTrue(texts(audio).containsAll(List.of("English", "Hindi")));
        choose(audio, "Hindi");
        assertEquals(1, f_2.a(movie).selectedTrack(1));
        LinearLayout subtitles = sheet(movie, "Subtitle");
        choose(subtitles, "Hindi");
        assertEquals(1, f_2.a(movie).selectedTrack(2));
        // Choosing English after Hindi checks that track 0 can be chosen again, not only the first
        // pick.
        choose(sheet(movie, "Subtitle"), "English");
        assertEquals(0, f_2.a(movie).selectedTrack(2));
        LinearLayout again = sheet(movie, "Quality");
        int rows = again.getChildCount();
        // The quality sheet stays open across a stop and a restart. Its row count must stay the
        // same, so returning to the screen must not add the options a second time.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, again.getChildCount());
    }

    @Test
    public void leavingAfterPlayingSendsThePositionAndTheDuration() throws Exception {
        signIn();
        ActivityController<MovieDetailActivity> controller = details("trending", "The Long Road", MovieDetailActivity.class);
        MovieDetailActivity movie = controller.get();
        tap(movie.findViewById(R.id.btn_play_movie));
        playing(movie, "The Long Road");
        // Advancing the main looper by five seconds moves playback forward, so the position sent
        // on leaving must be 5.0 against a total of 12.0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        movie.onBackPressed();
        controller.pause().stop().destroy();
        // The progress reaches the server only after the screen closes, so the test waits for the
        // record before reading its fields.
        waitFor("the progress", () -> server.watchProgress("u1", "m1") != null);
        JsonObject progress = server.watchProgress("u1", "m1");
        assertEquals(5.0, progress.get("end_time").getAsDouble(), 0.001);
        assertEquals(12.0, progress.get("total_time").getAsDouble(), 0.001);
    }
}
