/*
 * Wires MovieDetailActivity's views. The constructor looks up each bound id in the source view,
 * casts the view into the activity's field, and attaches debounced click listeners. The favourite,
 * watch later, download, play movie and play trailer views route their clicks to onClick, and the
 * back view routes its clicks to onBackPressed. Views that take clicks are also kept in private
 * fields, so unbind can detach their listeners after nulling every activity field. unbind works
 * once; a second call throws.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.drarorio.R;
import com.drarorio.ui.views.KeyValue;
import com.drarorio.ui.views.SeeMoreTextView;

/**
 * Created by ButterKnife.bind in the activity's onCreate, and the result is handed to setUnbinder.
 */
public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MovieDetailActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners later.
   */
  private View favouriteView;

  private View watchLaterView;

  private View backView;

  private View playMovieView;

  private View playTrailerView;

  private View downloadView;

  /**
   * Each required lookup carries a description naming the field or method, which is used in the
   * error raised when the layout lacks that id.
   */
  public MovieDetailActivity_ViewBinding(final MovieDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.collapsible_toolbar, "field 'toolbar'", Toolbar.class);
    target.storyline = Utils.findRequiredViewAsType(source, R.id.storyline, "field 'storyline'", SeeMoreTextView.class);
    target.movieName = Utils.findRequiredViewAsType(source, R.id.movie_name, "field 'movieName'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.movie_photo = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'movie_photo'", ImageView.class);
    target.relatedView = Utils.findRequiredViewAsType(source, R.id.related_view, "field 'relatedView'", LinearLayout.class);
    target.originalTitle = Utils.findRequiredViewAsType(source, R.id.original_title, "field 'originalTitle'", KeyValue.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", KeyValue.class);
    target.starring = Utils.findRequiredViewAsType(source, R.id.starring, "field 'starring'", KeyValue.class);
    target.genre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'genre'", KeyValue.class);
    target.writer = Utils.findRequiredViewAsType(source, R.id.writer, "field 'writer'", KeyValue.class);
    target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", KeyValue.class);
    target.runtime = Utils.findRequiredViewAsType(source, R.id.runtime, "field 'runtime'", KeyValue.class);
    // Views that also take clicks are first found as plain Views and then cast, so the same view
    // holds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.favourite, "field 'favourite' and method 'onClick'");
    target.favourite = Utils.castView(view, R.id.favourite, "field 'favourite'", ImageView.class);
    favouriteView = view;
    // Debouncing means a quick double tap dispatches one onClick, so a toggle is not flipped
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.player = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'player'", FrameLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.watch_later, "field 'watchLater' and method 'onClick'");
    target.watchLater = Utils.castView(view, R.id.watch_later, "field 'watchLater'", ImageView.class);
    watchLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onClick'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ageRestriction = Utils.findRequiredViewAsType(source, R.id.age_restriction, "field 'ageRestriction'", KeyValue.class);
    target.content_warning = Utils.findRequiredViewAsType(source, R.id.content_warning, "field 'content_warning'", KeyValue.class);
    // The back view has no activity field; it is kept here only to route its clicks to
    // onBackPressed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_movie, "method 'onClick'");
    playMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_trailer, "method 'onClick'");
    playTrailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target first, so a repeated call throws. It then nulls every bound field and
   * detaches and forgets each click view, so the views no longer point back at the activity.
   */
  @Override
  public void unbind() {
    MovieDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.storyline = null;
    target.movieName = null;
    target.duration = null;
    target.movie_photo = null;
    target.relatedView = null;
    target.originalTitle = null;
    target.category = null;
    target.starring = null;
    target.genre = null;
    target.writer = null;
    target.director = null;
    target.runtime = null;
    target.favourite = null;
    target.player = null;
    target.collapsingToolbarLayout = null;
    target.watchLater = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.download = null;
    target.ageRestriction = null;
    target.content_warning = null;

    favouriteView.setOnClickListener(null);
    favouriteView = null;
    watchLaterView.setOnClickListener(null);
    watchLaterView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    backView.setOnClickListener(null);
    backView = null;
    playMovieView.setOnClickListener(null);
    playMovieView = null;
    playTrailerView.setOnClickListener(null);
    playTrailerView = null;
  }
}
