/*
 * Binds the grid, refresh button and message view of MyListTypeFragment's layout to its fields and
 * clears them on unbind.
 */
package com.drarorio.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

public class MyListTypeFragment_ViewBinding implements Unbinder {
  private MyListTypeFragment target;

  public MyListTypeFragment_ViewBinding(MyListTypeFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing, so all three views must exist in the layout
    // passed as source.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_data, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'refresh'", Button.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    MyListTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.message = null;
  }
}
