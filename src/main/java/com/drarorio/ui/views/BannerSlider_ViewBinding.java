/*
 * Finds the dot panel in the inflated view and stores it in BannerSlider's field; unbind clears
 * that field, and a second unbind throws IllegalStateException.
 */
package com.drarorio.ui.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

public class BannerSlider_ViewBinding implements Unbinder {
  private BannerSlider target;

  public BannerSlider_ViewBinding(BannerSlider target, View source) {
    this.target = target;

    // Fails at bind time if no view has this id or it is not a LinearLayout.
    target.sliderdotpanel = Utils.findRequiredViewAsType(source, R.id.ll_slider_dot_panel, "field 'sliderdotpanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BannerSlider target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderdotpanel = null;
  }
}
