/*
 * Checks the favourite and watch-later lists. Icons on the details screens add and remove titles,
 * each change must reach the server's lists, and the dashboard's My List pager must show the
 * result. The file also covers the sign-in prompt for guests, paging past the first page, and the
 * standalone FavouriteWatchLaterActivity screen. toggle clicks an icon and waits for one specific
 * newest toast, page digs a page's list out of the pager, and EVERY_TITLE seeds enough items that
 * a second page must be fetched.
 */
package com.drarorio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.auth.ActionResultHandler;
import app.cart.CartState;
import app.model.ApiResponse;
import app.params.InternetChecker;

import com.drarorio.ui.activity.DashboardActivity;
import com.drarorio.ui.activity.FavouriteWatchLaterActivity;
import com.drarorio.ui.activity.LoginActivity;
import com.drarorio.ui.activity.MovieDetailActivity;
import com.drarorio.ui.activity.RegistrationActivity;
import com.drarorio.ui.activity.ShowDetailsActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListsTest extends AppTest {
    /** The catalogue's 17 titles and episodes: one more than a page. */
    private static final String[] EVERY_TITLE = {"m1", "m2", "m3", "m4", "m5", "m6", "m7", "m8", "m9", "m10", "m11", "m12",
            "s1", "s2", "s1_s1e1", "s1_s1e2", "s2_s1e1"};

    private static void toggle(View icon, String toast) {
        // Idling the main looper first lets toasts from earlier actions appear, so the snapshot
        // count already includes them. The wait then needs both a newer toast and the expected
        // text, so an old toast with the same text cannot pass it.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = ShadowToast.shownToastCount();
        icon.performClick();
        waitFor(toast, () -> ShadowToast.shownToastCount() > shown && toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The list of a My List page: 0 favourites, 1 watch later. */
    private static RecyclerView page(DashboardActivity dashboard, int index) {
        // Both pages use the same rv_search_data id, so the lookup starts from the pager's child
        // at that index rather than from the activity.
        return ((ViewPager) dashboard.findViewById(R.id.vp_mylist)).getChildAt(index).findViewById(R.id.rv_search_data);
    }

    @Test
    public void aFavouriteAndAWatchLaterAddedOnDetailsShowOnMyListOnReturn() throws Exception {
        signIn();
        ActivityController<DashboardActivity> home = dashboard();
        DashboardActivity dashboard = home.get();
        dashboard.findViewById(R.id.myList).performClick();
        // Requiring the empty message as well as a zero count keeps the wait from passing on an
        // adapter that simply has not loaded yet.
        waitFor("the empty pages", () -> page(dashboard, 0).getAdapter().getItemCount() == 0
                && ((ViewPager) dashboard.findViewById(R.id.vp_mylist)).getChildAt(0).findViewById(R.id.message).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.home).performClick();
        RecyclerView newReleases = dashboard.findViewById(R.id.dv_dashboard).findViewWithTag("new_releases").findViewById(R.id.rv_strand);
        MovieDetailActivity movie = open(dashboard, newReleases, "Paper Kites", MovieDetailActivity.class).get();
        // The dashboard stays paused while the details screens are open and is resumed after them,
        // so the final check covers the lists shown on return.
        home.pause();
        ImageView favourite = movie.findViewById(R.id.favourite);
        // The sequence adds, removes and adds again. This checks the toggle both ways and that a
        // removal empties the server's list, leaving m3, this title, as the only favourite.
        toggle(favourite, "Added to favourite");
        toggle(favourite, "Removed from favourite");
        assertTrue(server.list("u1", "fav").isEmpty());
        toggle(favourite, "Added to favourite");
        toggle(movie.findViewById(R.id.watch_later), "Added to watch later");
        assertEquals(Collections.singletonList("m3"), server.list("u1", "fav"));
        movie.onBackPressed();
        ShowDetailsActivity show = open(dashboard, newReleases, "Market Street", ShowDetailsActivity.class).get();
        toggle(show.findViewById(R.id.watch_later), "Added to watch later");
        // The newest entry comes first: the show, added after the movie, leads the watch-later
        // list.
        assertEquals(Arrays.asList("s1", "m3"), server.list("u1", "watchlater"));

        show.onBackPressed();
        waitFor("the connection check", () -> InternetChecker.getInstance().isConnected);
        home.resume();
        dashboard.findViewById(R.id.myList).performClick();
        // Paper Kites must appear on both pages because it was added to both lists, while Market
        // Street was added only to watch later.
        waitFor("both pages reloaded", () -> texts(page(dashboard, 0)).contains("Paper Kites")
                && texts(page(dashboard, 1)).containsAll(Arrays.asList("Paper Kites", "Market Street")));
        MovieDetailActivity again = open(dashboard, page(dashboard, 0), "Paper Kites", MovieDetailActivity.class).get();
        // Reopened from the favourites page, the movie must show both icons selected, since it is
        // in both lists.
        assertTrue(again.findViewById(R.id.favourite).isSelected());
        assertTrue(again.findViewById(R.id.watch_later).isSelected());
    }

    @Test
    public void aGuestGetsTheSignInPrompt() {
        // No sign-in happens here. The guest prompt's positive button must start LoginActivity,
        // and on the download prompt the negative button must start RegistrationActivity.
        MovieDetailActivity guest = details("trending", "The Long Road", MovieDetailActivity.class).get();
        guest.findViewById(R.id.favourite).performClick();
        assertTrue(dialogTexts().contains("PLEASE SIGN IN / SIGN UP TO ACCESS THIS FEATURE"));
        dialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        guest.findViewById(R.id.download).performClick();
        dialog().findViewById(R.id.btn_negative).performClick();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsShowTheStateOfTheContentTheyAreGivenAndDropResultsOnceClosed() throws Exception {
        signIn();
        addToList("fav", "m2");
        DashboardActivity dashboard = dashboard().get();
        dashboard.findViewById(R.id.myList).performClick();
        // activeItems holds the favourites loaded by My List. The wait needs the single m2 entry
        // before that item is passed to the details screen.
        waitFor("the favourites", () -> CartState.getInstance().activeItems != null && CartState.getInstance().activeItems.size() == 1);
        dashboard.findViewById(R.id.home).performClick();
        RecyclerView trending = dashboard.findViewById(R.id.dv_dashboard).findViewWithTag("trending").findViewById(R.id.rv_strand);
        ActivityController<MovieDetailActivity> controller = open(dashboard, trending, "The Long Road", MovieDetailActivity.class);
        MovieDetailActivity movie = controller.get();
        // The opened title is not a favourite, so its icon starts unselected. Passing the
        // favourite item to showDetails must then select it, so the icon follows the content given
        // rather than the title opened.
        assertFalse(movie.findViewById(R.id.favourite).isSelected());
        movie.showDetails(CartState.getInstance().activeItems.get(0));
        assertTrue(movie.findViewById(R.id.favourite).isSelected());

        // The handler is made while the screen is alive, then the screen is destroyed and the
        // handler released. Every id in the loop then gets a success reply through both callbacks,
        // and the test passes only if none of those late calls throws.
        ActionResultHandler late = new ActionResultHandler(movie, movie);
        controller.pause().stop().destroy();
        late.release();
        Bundle reply = new Bundle();
        // The reply carries a parsed ApiResponse under response plus a msg string, giving each
        // callback a full payload.
        reply.putParcelable("response", new Gson().fromJson("{\"code\":200,\"url\":\"x\"}", ApiResponse.class));
        reply.putString("msg", "late");
        for (int id : new int[]{114, 116, 106, 112, 111, 113}) {
            late.onResult(id, reply);
            late.onResultWithMessage(id, reply, "late");
        }
    }

    @Test
    public void aFailedAddShowsTheReasonNotNull() throws Exception {
        signIn();
        MovieDetailActivity movie = details("new_releases", "Paper Kites", MovieDetailActivity.class).get();
        // Pointing the API at a local port that refuses connections makes the add fail. The toast
        // must then carry the connection message rather than a null reason.
        System.setProperty("api.url", "http://127.0.0.1:9/");
        toggle(movie.findViewById(R.id.favourite), "Failed to connect to the server, Please try again later");
    }

    @Test
    public void myListTabPagesTheFavouritesAndSwitchesToWatchLater() throws Exception {
        signIn();
        addToList("fav", EVERY_TITLE);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.myList).performClick();
        // Idling lets the pager attach its pages before page() reads them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView favourites = page(dashboard, 0);
        // At least sixteen of the seventeen seeded favourites must arrive first. After
        // scrollToTheEndAfterAFailedPage, the list must hold all seventeen and
        // CartState.activeItems must agree.
        waitFor("the first page", () -> favourites.getAdapter().getItemCount() >= 16);
        scrollToTheEndAfterAFailedPage(favourites, 15);
        waitFor("the second page", () -> favourites.getAdapter().getItemCount() == 17);
        assertEquals(17, CartState.getInstance().activeItems.size());

        dashboard.findViewById(R.id.watchlater).performClick();
        // Tapping the watch-later tab must move the pager to index 1. That page shows its empty
        // message because only favourites were seeded.
        assertEquals(1, ((ViewPager) dashboard.findViewById(R.id.vp_mylist)).getCurrentItem());
        waitFor("the empty message", () -> ((ViewPager) dashboard.findViewById(R.id.vp_mylist)).getChildAt(1)
                .findViewById(R.id.message).getVisibility() == View.VISIBLE);
    }

    @Test
    public void favouriteScreenShowsTheListByItsTypeAndPagesByItemCount() throws Exception {
        signIn();
        addToList("watchlater", EVERY_TITLE);
        // The type extra selects which list the screen loads and sets the toolbar title, here
        // Watch Later.
        FavouriteWatchLaterActivity screen = Robolectric.buildActivity(FavouriteWatchLaterActivity.class,
                new Intent().putExtra("type", "watchlater")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_search_data);
        // Like the My List pages, this screen must fetch the seventeenth item with a second
        // request after the first page.
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 16);
        assertTrue(texts(screen.findViewById(R.id.toolbar)).contains("Watch Later"));
        scrollToTheEndAfterAFailedPage(list, 15);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 17);
    }
}
