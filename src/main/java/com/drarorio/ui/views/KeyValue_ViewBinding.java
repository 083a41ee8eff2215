/*
 * Assigns KeyValue's key and value fields from the tv_key and tv_value views, failing at bind time
 * if either is not found or is not a TextView; unbind nulls both and throws on a second call.
 */
package com.drarorio.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

public class KeyValue_ViewBinding implements Unbinder {
  private KeyValue target;

  public KeyValue_ViewBinding(KeyValue target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    KeyValue target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
  }
}
