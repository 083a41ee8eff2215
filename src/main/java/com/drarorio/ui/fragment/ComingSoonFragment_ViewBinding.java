/*
 * Connects the two views of ComingSoonFragment's layout to its fields and clears them again on
 * unbind.
 */
package com.drarorio.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

public class ComingSoonFragment_ViewBinding implements Unbinder {
  private ComingSoonFragment target;

  public ComingSoonFragment_ViewBinding(ComingSoonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time instead of later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comingsoon, "field 'recyclerView'", RecyclerView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    ComingSoonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.message = null;
  }
}
