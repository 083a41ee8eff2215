/*
 * Connects ShowDetailsActivity's view fields and click handlers to the views found under source,
 * and undoes that on unbind. The constructor looks up each view by id, casts it to the field's
 * type and stores it in the activity; five clickable views get debounced listeners that call the
 * activity's onClick or onBackPressed. Those clickable views are also kept in this object's own
 * fields so unbind can detach their listeners after clearing the activity's fields. unbind may run
 * only once.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarorio.R;
import com.drarorio.ui.views.KeyValue;
import com.drarorio.ui.views.SeeMoreTextView;

public class ShowDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    private ShowDetailsActivity target;

    /**
     * Kept only so unbind can remove the listener set on this view; the matching activity field is
     * cleared separately.
     */
    private View favouriteView;
    private View watchLaterView;
    private View playMovieView;
    private View playTrailerView;
    private View backView;

    public ShowDetailsActivity_ViewBinding(ShowDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing under
        // source or the view has another type, so the layout must contain every one of these ids.
        target.seasonTabs = Utils.findRequiredViewAsType(source, R.id.seasonTabs, "field 'seasonTabs'", TabLayout.class);
        target.seasonPager = Utils.findRequiredViewAsType(source, R.id.seasonPager, "field 'seasonPager'", ViewPager.class);
        target.relatedView = Utils.findRequiredViewAsType(source, R.id.related_view, "field 'relatedView'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.collapsible_toolbar, "field 'toolbar'", Toolbar.class);
        target.storyline = Utils.findRequiredViewAsType(source, R.id.storyline, "field 'storyline'", SeeMoreTextView.class);
        target.movieName = Utils.findRequiredViewAsType(source, R.id.movie_name, "field 'movieName'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.movie_photo = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'movie_photo'", ImageView.class);
        target.originalTitle = Utils.findRequiredViewAsType(source, R.id.original_title, "field 'originalTitle'", KeyValue.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", KeyValue.class);
        target.starring = Utils.findRequiredViewAsType(source, R.id.starring, "field 'starring'", KeyValue.class);
        target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", KeyValue.class);
        target.ageRestriction = Utils.findRequiredViewAsType(source, R.id.age_restriction, "field 'ageRestriction'", KeyValue.class);
        target.content_warning = Utils.findRequiredViewAsType(source, R.id.content_warning, "field 'content_warning'", KeyValue.class);
        target.runtime = Utils.findRequiredViewAsType(source, R.id.runtime, "field 'runtime'", KeyValue.class);
        // Lookup and cast are split so one view can both fill the favourite field and receive the
        // click listener; the description names both in any error.
        View v = Utils.findRequiredView(source, R.id.favourite, "field 'favourite' and method 'onClick'");
        target.favourite = Utils.castView(v, R.id.favourite, "field 'favourite'", ImageView.class);
        favouriteView = v;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the
        // main thread, has run, so a quick double tap reaches onClick once.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through so onClick can tell the buttons apart by id.
                target.onClick(p0);
            }
        });

        target.noSeasonAvailable = Utils.findRequiredViewAsType(source, R.id.tv_no_seasons_available, "field 'noSeasonAvailable'", TextView.class);
        target.player = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'player'", FrameLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout,
                "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        View v1 = Utils.findRequiredView(source, R.id.watch_later, "field 'watchLater' and method 'onClick'");
        target.watchLater = Utils.castView(v1, R.id.watch_later, "field 'watchLater'", ImageView.class);
        watchLaterView = v1;
        v1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.genre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'genre'", KeyValue.class);
        target.writer = Utils.findRequiredViewAsType(source, R.id.writer, "field 'writer'", KeyValue.class);

        // The play buttons have no activity field; the view is held only here, for unbind.
        playMovieView = Utils.findRequiredView(source, R.id.btn_play_movie, "method 'onClick'");
        playMovieView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        playTrailerView = Utils.findRequiredView(source, R.id.btn_play_trailer, "method 'onClick'");
        playTrailerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This one forwards to onBackPressed rather than onClick, so the tap takes the same path
        // as the system back key.
        backView = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        ShowDetailsActivity target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so even if a later step throws, another call reports the
        // bindings as cleared.
        this.target = null;

        // Nulls each activity field set in the constructor so the activity stops holding these
        // views.
        target.seasonTabs = null;
        target.seasonPager = null;
        target.relatedView = null;
        target.toolbar = null;
        target.storyline = null;
        target.movieName = null;
        target.duration = null;
        target.movie_photo = null;
        target.originalTitle = null;
        target.category = null;
        target.starring = null;
        target.director = null;
        target.ageRestriction = null;
        target.content_warning = null;
        target.runtime = null;
        target.favourite = null;
        target.noSeasonAvailable = null;
        target.player = null;
        target.collapsingToolbarLayout = null;
        target.watchLater = null;
        target.genre = null;
        target.writer = null;

        // Listeners are removed as well as the references, so a view that stays alive no longer
        // calls back into the activity.
        favouriteView.setOnClickListener(null);
        favouriteView = null;
        watchLaterView.setOnClickListener(null);
        watchLaterView = null;
        playMovieView.setOnClickListener(null);
        playMovieView = null;
        playTrailerView.setOnClickListener(null);
        playTrailerView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
