/*
 * Binds the plans list: the constructor finds the required packages_list RecyclerView and stores
 * it in the activity's field, and unbind clears that field once, throwing on a repeated call.
 */
package com.drarorio.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

public class MyActivePlansActivity_ViewBinding implements Unbinder {
  private MyActivePlansActivity target;

  public MyActivePlansActivity_ViewBinding(MyActivePlansActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.packages_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyActivePlansActivity target = this.target;
    // A null target means unbind has already run, so the field is not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
