package com.drarorio.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.drarorio.R;

/**
 * Sets both labels from the inflated layout. a() clears them and throws if called a second time.
 */
public class KeyValue_ViewBinding implements Unbinder {
  private KeyValue target;

  public KeyValue_ViewBinding(KeyValue target, View source) {
    this.target = target;

    target.key = c_2.b(source, R.id.tv_key, "field 'key'", TextView.class);
    target.value = c_2.b(source, R.id.tv_value, "field 'value'", TextView.class);
  }

  @Override
  public void a() {
    KeyValue target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
  }
}
