/*
 * Connects the order header holder's fields to the views of the header row, and routes taps on the
 * fanhui view to the holder's setBack. unbind nulls the fields and removes that click listener, in
 * the reverse of the constructor's work.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class GoodsOrderAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private GoodsOrderAdapter.HeaderViewHolder target;

  /**
   * Kept only so unbind can detach the click listener, because the holder has no field for this
   * view.
   */
  private View fanhuiView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public GoodsOrderAdapter$HeaderViewHolder_ViewBinding(final
      GoodsOrderAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", LinearLayout.class);
    target.nolocation = Utils.findRequiredViewAsType(source, R.id.nolocation, "field 'nolocation'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    // An untyped lookup is enough here, since the view is only used as a click source; the quoted
    // text names the method it drives.
    View view = Utils.findRequiredView(source, R.id.fanhui, "method 'setBack'");
    fanhuiView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsOrderAdapter.HeaderViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.location = null;
    target.nolocation = null;
    target.number = null;

    // Removing the listener drops the view's reference to the holder through the anonymous class.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
