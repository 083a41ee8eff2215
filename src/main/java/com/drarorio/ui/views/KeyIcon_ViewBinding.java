/*
 * Assigns KeyIcon's key and icon fields from views found by id, failing at bind time if either is
 * not found or has the wrong type; unbind nulls both, and a second unbind throws
 * IllegalStateException.
 */
package com.drarorio.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

public class KeyIcon_ViewBinding implements Unbinder {
  private KeyIcon target;

  public KeyIcon_ViewBinding(KeyIcon target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    KeyIcon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.icon = null;
  }
}
