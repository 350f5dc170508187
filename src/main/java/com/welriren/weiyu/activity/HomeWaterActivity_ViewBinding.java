/*
 * Connects HomeWaterActivity's smart and recyclerview fields to their views by id, and routes
 * clicks on the fanhui view to setBack. unbind undoes both.
 */
package com.welriren.weiyu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWaterActivity_ViewBinding implements Unbinder {
  private HomeWaterActivity target;

  private View fanhuiView;

  /**
   * The views are looked up under the activity window's decor view.
   */
  public HomeWaterActivity_ViewBinding(HomeWaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeWaterActivity_ViewBinding(final HomeWaterActivity target, View source) {
    this.target = target;

    View view;
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'setBack'");
    fanhuiView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick reaches setBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeWaterActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws. Removing the click listener
    // stops the view from holding a reference back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart = null;
    target.recyclerview = null;

    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
