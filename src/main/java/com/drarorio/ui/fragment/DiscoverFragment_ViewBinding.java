/*
 * Binds DiscoverFragment's refresh button to its field and routes its clicks to refresh(); unbind
 * detaches the listener and clears the field.
 */
package com.drarorio.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarorio.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  private View clickableView;

  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'refresh' and method 'refresh'");
    target.refresh = Utils.castView(view, R.id.btn_refresh, "field 'refresh'", Button.class);
    clickableView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;

    // The anonymous listener holds the target, so it is removed together with the field.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
