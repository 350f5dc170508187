/*
 * Binds OrderPayFragment's view fields to views found in a root view and routes clicks on the
 * refresh view to setRefresh; unbind reverses both steps.
 */
package com.welriren.weiyu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderPayFragment_ViewBinding implements Unbinder {
  private OrderPayFragment target;

  private View view7f090181;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails during binding.
   */
  public OrderPayFragment_ViewBinding(final OrderPayFragment target, View source) {
    this.target = target;

    View view;
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    target.noNet = Utils.findRequiredViewAsType(source, R.id.noNet, "field 'noNet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'setRefresh'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    view7f090181 = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in quick succession, so
    // one tap calls setRefresh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRefresh();
      }
    });
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderPayFragment target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodata = null;
    target.noNet = null;
    target.refresh = null;
    target.smart = null;
    target.recyclerView = null;

    // Removing the listener stops the refresh view from holding the fragment after the bindings
    // are cleared.
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
  }
}
