/*
 * Looks up each view of the order-detail footer row by resource ID inside the inflated row and
 * stores it in the matching field of an OrderDetailAdapter.FooterViewHolder, so the adapter can
 * fill them in onBindViewHolder. unbind() later clears those fields and can run only once.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class OrderDetailAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can null the holder's fields; it is set to null after the first unbind, which
   * marks this binding as cleared.
   */
  private OrderDetailAdapter.FooterViewHolder target;

  public OrderDetailAdapter$FooterViewHolder_ViewBinding(OrderDetailAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an IllegalStateException naming this description
    // if the ID is missing from the row or the view has another type.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.FooterViewHolder target = this.target;
    // A second call fails here instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.date = null;
    target.type = null;
    target.pay = null;
    target.payType = null;
    target.money = null;
    target.price = null;
    target.copy = null;
    target.freight = null;
    target.ll = null;
  }
}
