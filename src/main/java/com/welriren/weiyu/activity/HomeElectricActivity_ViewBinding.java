/*
 * Binds HomeElectricActivity's smart and recyclerview fields, routes clicks on the fanhui view to
 * setBack, and undoes all of this on unbind. The clicked view is kept in view7f0900cd so that
 * unbind can remove its listener.
 */
package com.welriren.weiyu.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeElectricActivity_ViewBinding implements Unbinder {
  private HomeElectricActivity target;

  private View view7f0900cd;

  @UiThread
  public HomeElectricActivity_ViewBinding(HomeElectricActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeElectricActivity_ViewBinding(final HomeElectricActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'setBack'");
    view7f0900cd = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so setBack runs
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeElectricActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart = null;
    target.recyclerview = null;

    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
  }
}
