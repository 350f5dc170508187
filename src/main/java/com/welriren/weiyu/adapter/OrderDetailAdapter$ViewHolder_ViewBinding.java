/*
 * Resolves the eight views of one order-detail product row by resource ID and stores them in the
 * fields of an OrderDetailAdapter.ViewHolder. unbind() nulls them again and throws on a second
 * call. A missing ID or a wrong view type makes the constructor throw an IllegalStateException.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private OrderDetailAdapter.ViewHolder target;

  public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.mark2 = Utils.findRequiredViewAsType(source, R.id.mark2, "field 'mark2'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.title = null;
    target.count = null;
    target.price = null;
    target.evaluate = null;
    target.mark = null;
    target.mark2 = null;
  }
}
