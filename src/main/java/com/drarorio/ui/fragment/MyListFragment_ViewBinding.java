/*
 * Finds the pager, the radio group and its two buttons in MyListFragment's layout and assigns them
 * to the fragment's fields. unbind sets all four back to null and may be called only once.
 */
package com.drarorio.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;
import com.drarorio.ui.views.SwipeableViewPager;

public class MyListFragment_ViewBinding implements Unbinder {
  private MyListFragment target;

  public MyListFragment_ViewBinding(MyListFragment target, View source) {
    this.target = target;

    // The pager is looked up as SwipeableViewPager, so the layout must use that class at this id
    // or the binding throws.
    target.pager = Utils.findRequiredViewAsType(source, R.id.vp_mylist, "field 'pager'", SwipeableViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'group'", RadioGroup.class);
    target.favourite = Utils.findRequiredViewAsType(source, R.id.favourite, "field 'favourite'", RadioButton.class);
    target.watchlater = Utils.findRequiredViewAsType(source, R.id.watchlater, "field 'watchlater'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.group = null;
    target.favourite = null;
    target.watchlater = null;
  }
}
