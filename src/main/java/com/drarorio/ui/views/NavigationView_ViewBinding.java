/*
 * Binds the six highlighter views into NavigationView and gives each of six tab views a click
 * listener that forwards to NavigationView.onClick. The tab views are kept in fields so that
 * unbind can later remove their listeners. Any view that is not found makes the constructor fail,
 * and calling unbind a second time throws IllegalStateException.
 */
package com.drarorio.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarorio.R;

public class NavigationView_ViewBinding implements Unbinder {
  private NavigationView target;

  private View homeView;
  private View searchView;
  private View comingUpView;
  private View downloadView;
  private View settingsView;
  private View myListView;

  public NavigationView_ViewBinding(NavigationView target, View source) {
    this.target = target;

    View view;
    target.home = Utils.findRequiredView(source, R.id.highlighter_home, "field 'home'");
    target.search = Utils.findRequiredView(source, R.id.highlighter_search, "field 'search'");
    target.coming_up = Utils.findRequiredView(source, R.id.highlighter_comingup, "field 'coming_up'");
    target.download = Utils.findRequiredView(source, R.id.highlighter_download, "field 'download'");
    target.settings = Utils.findRequiredView(source, R.id.highlighter_settings, "field 'settings'");
    target.myList = Utils.findRequiredView(source, R.id.highlighter_myList, "field 'myList'");
    // The "method 'onClick'" text names the binding in the error raised when the view is not
    // found.
    view = Utils.findRequiredView(source, R.id.home, "method 'onClick'");
    homeView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coming_up, "method 'onClick'");
    comingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'onClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myList, "method 'onClick'");
    myListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NavigationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then the listeners are removed so the tab views no longer hold the
    // target.
    target.home = null;
    target.search = null;
    target.coming_up = null;
    target.download = null;
    target.settings = null;
    target.myList = null;

    homeView.setOnClickListener(null);
    homeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    comingUpView.setOnClickListener(null);
    comingUpView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    myListView.setOnClickListener(null);
    myListView = null;
  }
}
