/*
 * Binds the fragment's view fields by id from the given root view and attaches setRefresh to the
 * refresh view through a debouncing click listener. The constructor does all the binding, and each
 * required lookup throws if a view is absent or of the wrong type, naming the field. unbind
 * reverses it once, nulling the fields and detaching the click listener.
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

public class OrderCompleteFragment_ViewBinding implements Unbinder {
  private OrderCompleteFragment target;

  /**
   * Kept so unbind can remove the click listener from the refresh view.
   */
  private View view7f090181;

  public OrderCompleteFragment_ViewBinding(final OrderCompleteFragment target,
      View source) {
    this.target = target;

    View view;
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    target.noNet = Utils.findRequiredViewAsType(source, R.id.noNet, "field 'noNet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'setRefresh'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    view7f090181 = view;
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
    OrderCompleteFragment target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodata = null;
    target.noNet = null;
    target.refresh = null;
    target.smart = null;
    target.recyclerView = null;

    view7f090181.setOnClickListener(null);
    view7f090181 = null;
  }
}
