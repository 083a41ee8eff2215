package com.drarorio;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartState;
import app.content.Content;
import app.navigation.Navigator;

import com.drarorio.app.Scope;
import com.drarorio.ui.activity.DashboardActivity;
import com.drarorio.ui.activity.FavouriteWatchLaterActivity;
import com.drarorio.ui.activity.LoginActivity;
import com.drarorio.ui.activity.MovieDetailActivity;
import com.drarorio.ui.activity.RegistrationActivity;
import com.drarorio.ui.activity.ShowDetailsActivity;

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

    static <T extends android.app.Activity> T open(String id, String type, Class<T> screen) {
        Content content = new Content();
        content.id = id;
        content.type = type;
        Navigator.getInstance().openContentItem(Scope.getInstance(), content);
        T activity = Robolectric.buildActivity(screen, shadowOf(Scope.getInstance()).getNextStartedActivity()).setup().get();
        waitFor("the details", () -> CartState.getInstance().getSelected() != null && CartState.getInstance().getSelected().title != null);
        return activity;
    }

    private static void toggle(View icon, String toast) {
        shadowOf(Looper.getMainLooper()).idle();
        icon.performClick();
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouriteAndWatchLaterToggleOnTheServer() throws Exception {
        signIn();
        MovieDetailActivity movie = open("m3", "movie", MovieDetailActivity.class);
        ImageView favourite = movie.findViewById(R.id.favourite);
        toggle(favourite, "Added to favourite");
        assertEquals(Collections.singletonList("m3"), server.list("u1", "fav"));
        assertTrue(favourite.isSelected());
        assertTrue(CartState.getInstance().isFree);
        toggle(favourite, "Removed from favourite");
        assertTrue(server.list("u1", "fav").isEmpty());

        ShowDetailsActivity show = open("s1", "show", ShowDetailsActivity.class);
        toggle(show.findViewById(R.id.watch_later), "Added to watch later");
        assertEquals(Collections.singletonList("s1"), server.list("u1", "watchlater"));
        assertTrue(CartState.getInstance().isPaid);
    }

    @Test
    public void iconsShowTheCachedListsAndAGuestGetsTheSignInPrompt() throws Exception {
        MovieDetailActivity guest = open("m1", "movie", MovieDetailActivity.class);
        guest.findViewById(R.id.favourite).performClick();
        assertTrue(dialogTexts().contains("PLEASE SIGN IN / SIGN UP TO ACCESS THIS FEATURE"));
        dialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        guest.findViewById(R.id.download).performClick();
        dialog().findViewById(R.id.btn_negative).performClick();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn();
        Content cached = new Content();
        cached.id = "m2";
        CartState.getInstance().addPendingItems(Collections.singletonList(cached));
        MovieDetailActivity movie = open("m2", "movie", MovieDetailActivity.class);
        assertTrue(movie.findViewById(R.id.watch_later).isSelected());
        assertFalse(movie.findViewById(R.id.favourite).isSelected());
    }

    @Test
    public void aFailedAddShowsTheReasonNotNull() throws Exception {
        signIn();
        MovieDetailActivity movie = open("m3", "movie", MovieDetailActivity.class);
        System.setProperty("api.url", "http://127.0.0.1:9/");
        toggle(movie.findViewById(R.id.favourite), "Failed to connect to the server, Please try again later");
    }

    @Test
    public void myListTabPagesSwitchesAndReloadsAfterAChange() throws Exception {
        signIn();
        for (String id : Arrays.asList("m1", "m2", "m3", "m4", "m5", "m6", "m7", "m8", "m9", "m10", "m11", "m12", "s1", "s2", "s1_s1e1", "s1_s1e2", "s2_s1e1")) {
            api("POST", "users/add_to_watchlater", "content_id=" + id + "&type=fav");
        }
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        dashboard.findViewById(R.id.myList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pager = dashboard.findViewById(R.id.vp_mylist);
        RecyclerView[] lists = new RecyclerView[2];
        lists[0] = pager.getChildAt(0).findViewById(R.id.rv_search_data);
        lists[1] = pager.getChildAt(1).findViewById(R.id.rv_search_data);
        waitFor("the first page", () -> lists[0].getAdapter().getItemCount() >= 16);
        lists[0].scrollToPosition(15);
        waitFor("the second page", () -> lists[0].getAdapter().getItemCount() == 17);
        assertEquals(17, CartState.getInstance().activeItems.size());

        dashboard.findViewById(R.id.watchlater).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor("the empty message", () -> pager.getChildAt(1).findViewById(R.id.message).getVisibility() == View.VISIBLE);

        api("POST", "users/add_to_watchlater", "content_id=m7&type=watchlater");
        CartState.getInstance().isPaid = true;
        controller.pause().resume();
        waitFor("the reloaded list", () -> lists[1].getAdapter().getItemCount() == 1);
    }

    @Test
    public void favouriteScreenShowsTheListByItsTypeAndPagesByItemCount() throws Exception {
        signIn();
        for (int i = 1; i <= 12; i++) api("POST", "users/add_to_watchlater", "content_id=m" + i + "&type=watchlater");
        for (String id : Arrays.asList("s1", "s2", "s1_s1e1", "s1_s1e2", "s2_s1e1")) {
            api("POST", "users/add_to_watchlater", "content_id=" + id + "&type=watchlater");
        }
        FavouriteWatchLaterActivity screen = Robolectric.buildActivity(FavouriteWatchLaterActivity.class,
                new Intent().putExtra("type", "watchlater")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_search_data);
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 16);
        assertTrue(texts(screen.findViewById(R.id.toolbar)).contains("Watch Later"));
        list.scrollToPosition(15);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 17);
    }
}
