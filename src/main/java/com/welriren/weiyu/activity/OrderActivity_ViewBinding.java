/*
 * Looks up the five views of OrderActivity by id, stores them in its fields, and clears them again
 * on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is
 * absent or the view has another type.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welriren.weiyu.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Without an explicit root, the search covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.headname = Utils.findRequiredViewAsType(source, R.id.headname, "field 'headname'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.headname = null;
    target.ll = null;
    target.tabLayout = null;
    target.re = null;
  }
}
