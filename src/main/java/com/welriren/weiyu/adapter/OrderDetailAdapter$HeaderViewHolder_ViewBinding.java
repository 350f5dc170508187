/*
 * Finds every view of the order-detail header row by resource ID and stores it in the matching
 * field of an OrderDetailAdapter.HeaderViewHolder. It also wires the fanhui view's click to the
 * holder's setBack(). The click goes through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeat clicks. unbind() nulls the fields and removes that listener, and it may be called
 * only once.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class OrderDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.HeaderViewHolder target;

  /**
   * Held only so unbind() can take the click listener off this view again.
   */
  private View fanhuiView;

  /**
   * The target parameter is final because the anonymous click listener below captures it.
   */
  public OrderDetailAdapter$HeaderViewHolder_ViewBinding(final OrderDetailAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException with the given description if the ID is absent
    // from the row or the view is not of the requested type.
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.yours = Utils.findRequiredViewAsType(source, R.id.yours, "field 'yours'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.title5 = Utils.findRequiredViewAsType(source, R.id.title5, "field 'title5'", TextView.class);
    target.tips1 = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'tips1'", TextView.class);
    target.tips2 = Utils.findRequiredViewAsType(source, R.id.tips2, "field 'tips2'", TextView.class);
    target.tips3 = Utils.findRequiredViewAsType(source, R.id.tips3, "field 'tips3'", TextView.class);
    target.tips4 = Utils.findRequiredViewAsType(source, R.id.tips4, "field 'tips4'", TextView.class);
    target.tips5 = Utils.findRequiredViewAsType(source, R.id.tips5, "field 'tips5'", TextView.class);
    // Looked up as a plain View because it is used only to attach a click listener, not stored on
    // the holder.
    fanhuiView = Utils.findRequiredView(source, R.id.fanhui, "method 'setBack'");
    fanhuiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setBack() finishes the hosting activity, so a tap on fanhui closes the order-detail
        // screen.
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.HeaderViewHolder target = this.target;
    // Guards against a second unbind(), which would otherwise touch a holder that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gif = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.date = null;
    target.yours = null;
    target.day = null;
    target.number = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
    target.title5 = null;
    target.tips1 = null;
    target.tips2 = null;
    target.tips3 = null;
    target.tips4 = null;
    target.tips5 = null;

    // Removing the listener drops the anonymous class's reference to the holder before this
    // binding lets go of the view.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
