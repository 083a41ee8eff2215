/*
 * Exercises browsing against the local API server: the dashboard's tab pager and back history, the
 * home feed's shelves and banner slider, the popup image, the view-all grid with paging, search,
 * the coming-soon list, and the movie and show detail screens. Screens are built with Robolectric
 * or reached through the base class's dashboard, details and follow helpers. Each test then taps
 * through tap, which idles the looper around each click so the click debouncer never drops one.
 * Results are read from started intents and their extras, from adapter counts, and from the
 * visible texts that texts gathers.
 */
package com.drarorio;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.cart.CartState;
import app.content.Content;
import app.dialog.PopupImageDialog;
import app.network.api.ApiClient;

import com.drarorio.ui.activity.DashboardActivity;
import com.drarorio.ui.activity.MovieDetailActivity;
import com.drarorio.ui.activity.SearchActivity;
import com.drarorio.ui.activity.ShowDetailsActivity;
import com.drarorio.ui.activity.ViewAllActivity;
import com.drarorio.ui.fragment.SearchFragment;
import com.google.android.material.tabs.TabLayout;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTest {

    /**
     * Shelves in the home feed are told apart by a view tag, such as "trending".
     */
    private static View strand(View root, String tag) {
        return root.findViewById(R.id.dv_dashboard).findViewWithTag(tag);
    }

    /**
     * It consumes the next started intent, fails unless that intent targets the given class, and
     * returns its "id" extra, which is null if the extra is absent.
     */
    private static String startedId(android.app.Activity from, Class<?> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("id");
    }

    @Test
    public void navigationSwitchesPagesAndBackWalksTheTabHistory() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewPager pager = dashboard.findViewById(R.id.vp_dashboard);
        // Each bottom-bar item selects a fixed page: coming_up 2, setting 4, myList 5, download 3,
        // home 0.
        tap(dashboard.findViewById(R.id.coming_up));
        assertEquals(2, pager.getCurrentItem());
        tap(dashboard.findViewById(R.id.setting));
        assertEquals(4, pager.getCurrentItem());
        tap(dashboard.findViewById(R.id.myList));
        assertEquals(5, pager.getCurrentItem());
        tap(dashboard.findViewById(R.id.download));
        assertEquals(3, pager.getCurrentItem());
        // Back returns to the tab shown before, which is page 5 after the sequence 2, 4, 5, 3.
        // This shows that the tab history is kept.
        dashboard.onBackPressed();
        assertEquals(5, pager.getCurrentItem());
        tap(dashboard.findViewById(R.id.home));
        assertEquals(0, pager.getCurrentItem());
        // Back on the home page asks before exiting, and the positive button finishes the
        // dashboard.
        dashboard.onBackPressed();
        assertTrue(dialogTexts().contains("Are you sure you want to exit?"));
        dialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(dashboard.isFinishing());
        // The search item inside the navigation view starts the search screen rather than
        // switching pages.
        tap(((LinearLayout) dashboard.findViewById(R.id.naviagtion_view).findViewById(R.id.search)));
        assertEquals(SearchActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appStartShowsTheHomeFeedAndOpensPostersAndShelves() {
        // The launcher screen starts the dashboard, and follow builds it from that intent.
        DashboardActivity dashboard = follow(launch(), DashboardActivity.class);
        View root = dashboard.getWindow().getDecorView();
        waitFor("the home feed", () -> texts(root).contains("New Releases"));
        assertTrue(texts(root).containsAll(List.of("Trending", "Paper Kites", "Coming Soon")));
        View trending = strand(root, "trending");
        RecyclerView posters = trending.findViewById(R.id.rv_strand);
        // getChildAt(0) is the first laid-out poster, which in this feed is "The Long Road" with
        // id m1.
        tap(posters.getChildAt(0));
        assertEquals("m1", startedId(dashboard, MovieDetailActivity.class));
        assertEquals("The Long Road", CartState.getInstance().getSelected().title);
        // "View all" passes the shelf's tag as the tag_filter extra.
        tap(trending.findViewById(R.id.tv_view_all));
        assertEquals("trending", shadowOf(dashboard).getNextStartedActivity().getStringExtra("tag_filter"));
    }

    @Test
    public void refreshReloadsTheFeedAfterAnError() {
        String url = System.getProperty("api.url");
        // While the API cannot be reached, the feed fails and shows the connection error.
        System.setProperty("api.url", "http://127.0.0.1:9/");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor("the error", () -> dialogTexts().contains("Failed to connect to the server, Please try again later"));
        dialog().findViewById(R.id.btn_positive).performClick();
        View refresh = dashboard.findViewById(R.id.btn_refresh);
        // The refresh button is visible after the error, and tapping it once the URL is restored
        // loads the feed.
        assertEquals(View.VISIBLE, refresh.getVisibility());
        System.setProperty("api.url", url);
        tap(refresh);
        waitFor("the home feed", () -> texts(dashboard.findViewById(R.id.dv_dashboard)).contains("Trending"));
    }

    @Test
    public void bannerSliderShowsDotsAdvancesAndOpensTheBanner() {
        DashboardActivity dashboard = dashboard().get();
        LinearLayout dots = dashboard.findViewById(R.id.ll_slider_dot_panel);
        // One dot per banner, so the feed here has three banners.
        assertEquals(3, dots.getChildCount());
        ViewPager pager = (ViewPager) ((ViewPager) dashboard.findViewById(R.id.pager_container).findViewById(R.id.vp_banner));
        int first = pager.getCurrentItem();
        // The slider advances on its own after a delay, which waitFor's simulated time lets pass.
        waitFor("the next slide", () -> pager.getCurrentItem() == first + 1);
        assertTrue(dots.getChildAt(1).isEnabled());
        // instantiateItem returns the page fragment for the current position, whose view takes the
        // tap.
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        tap(page.getView());
        assertEquals("m2", startedId(dashboard, MovieDetailActivity.class));
    }

    @Test
    public void popupImageShowsOnceItLoads() {
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // Without removePopup the server offers a popup, and it shows as a PopupImageDialog.
        waitFor("the popup", () -> ShadowDialog.getLatestDialog() instanceof PopupImageDialog);
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        // The dialog's image loads asynchronously, so the test waits for the drawable to be set.
        waitFor("the popup's image", () -> image.getDrawable() != null);
    }

    @Test
    public void noPopupWhenTheServerHasNone() {
        dashboard();
        // This is the OkHttp client behind the app's Retrofit calls. Its dispatcher reports the
        // requests still running.
        OkHttpClient client = (OkHttpClient) ApiClient.getInstance().getRetrofit().callFactory();
        // When no call is running, the popup request has answered, so its absence below is not
        // just a slow reply.
        waitFor("the popup's reply", () -> client.dispatcher().runningCallsCount() == 0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PopupImageDialog);
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void viewAllShowsTheShelfAndLoadsTheNextPageAtTheEnd() {
        // The h300dp qualifier gives a short screen, so the grid shows only part of the first page
        // and loading more needs a scroll.
        ViewAllActivity viewAll = Robolectric.buildActivity(ViewAllActivity.class,
                new android.content.Intent().putExtra("tag_filter", "trending")).setup().get();
        RecyclerView grid = viewAll.findViewById(R.id.rv_search_data);
        // The first page holds at least 10 titles, so position 9 is at or before its end.
        waitFor("the first page", () -> grid.getAdapter().getItemCount() >= 10);
        // The first request for the next page fails. The scroll back and forward asks again once
        // the API is back.
        scrollToTheEndAfterAFailedPage(grid, 9);
        // The second page adds one title, making 11, and that title sits at position 10.
        waitFor("the second page", () -> grid.getAdapter().getItemCount() == 11);
        grid.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(grid).contains("Zero Hour"));
    }

    @Test
    public void searchFindsTitlesAndSaysWhenNothingMatches() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView field = search.findViewById(R.id.search_field);
        RecyclerView grid = search.findViewById(R.id.rv_search_data);
        TextView hint = search.findViewById(R.id.hint_text);
        // A query that is not submitted runs only after a delay.
        field.setQuery("night", false);
        waitFor("the delayed search", () -> grid.getAdapter().getItemCount() == 1);
        // Clearing the query empties the grid and restores the start-typing hint.
        field.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(search.getString(R.string.start_search_by_typing_in_search_bar), hint.getText().toString());
        // A submitted query runs the same search again and finds the one title.
        field.setQuery("night", true);
        waitFor("the same search again", () -> grid.getAdapter().getItemCount() == 1);
        // For a query with no matches, the hint shows the query inside the no-result message.
        field.setQuery("zzzz", true);
        waitFor("the empty answer", () -> hint.getText().toString().equals("No Result found for zzzz"));

        DashboardActivity dashboard = dashboard().get();
        tap(dashboard.findViewById(R.id.search));
        // The search tab is found among the dashboard's fragments by type. get fails if none is
        // attached.
        View tab = dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SearchFragment).findFirst().get().getView();
        ((SearchView) tab.findViewById(R.id.search_field)).setQuery("night", false);
        RecyclerView tabGrid = tab.findViewById(R.id.rv_search_data);
        waitFor("the tab's delayed search", () -> tabGrid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void comingSoonTabListsTheShelfWithReleaseDates() {
        DashboardActivity dashboard = dashboard().get();
        tap(dashboard.findViewById(R.id.coming_up));
        RecyclerView list = dashboard.findViewById(R.id.rv_comingsoon);
        // The coming-soon shelf here holds a single title, whose first text is its release date.
        waitFor("the coming-soon list", () -> list.getChildCount() == 1);
        assertTrue(texts(list).get(0).startsWith("Release Date"));
        tap(list.getChildAt(0));
        // The intent is only peeked here, so startedId can consume it next while this copy still
        // builds the screen.
        android.content.Intent opened = shadowOf(dashboard).peekNextStartedActivity();
        assertEquals("m5", startedId(dashboard, MovieDetailActivity.class));
        MovieDetailActivity movie = Robolectric.buildActivity(MovieDetailActivity.class, opened).setup().get();
        // A title that is coming soon offers its trailer and hides the play button.
        assertEquals(View.VISIBLE, movie.findViewById(R.id.btn_play_trailer).getVisibility());
        assertEquals(View.GONE, movie.findViewById(R.id.btn_play_movie).getVisibility());
    }

    @Test
    public void movieDetailsShowTheMovieAndRelatedTitles() {
        MovieDetailActivity details = details("trending", "Cold Harbour", MovieDetailActivity.class).get();
        View root = details.getWindow().getDecorView();
        // The related shelf loads after the details, so waiting for its heading means both have
        // arrived.
        waitFor("the related strand", () -> texts(root).contains("Related"));
        List<String> texts = texts(root);
        assertTrue(texts.contains("Cold Harbour"));
        // The genres are joined with a comma and a space.
        assertTrue(texts.contains("Thriller, Drama"));
        assertTrue(texts.contains("Ivo Marsh"));
        assertTrue(texts.contains("Night Signal"));
    }

    @Test
    public void showDetailsShowSeasonTabsWithTheirEpisodes() {
        ShowDetailsActivity details = details("trending", "Deep Field", ShowDetailsActivity.class).get();
        TabLayout tabs = details.findViewById(R.id.seasonTabs);
        // Deep Field has two seasons, one tab each.
        waitFor("the seasons", () -> tabs.getTabCount() == 2);
        ViewPager seasons = details.findViewById(R.id.seasonPager);
        waitFor("the episodes", () -> texts(seasons).contains("Episode 2"));
        // Episode durations show as hours, minutes and seconds, for example 00:45:00.
        assertTrue(texts(seasons).contains("00:45:00"));
        assertNotEquals(View.GONE, seasons.getVisibility());
        assertTrue(texts(details.getWindow().getDecorView()).contains("Deep Field"));

        Content noEpisodes = new Content();
        noEpisodes.title = "Season 3";
        noEpisodes.episodes = new ArrayList<>();
        // Passing a single season with no episodes replaces the earlier tabs.
        details.showSeasons(new ArrayList<>(List.of(noEpisodes)));
        shadowOf(Looper.getMainLooper()).idle();
        // A season with no episodes still gets its tab, so the count is 1.
        assertEquals(1, tabs.getTabCount());
    }
}
