/*
 * Connects the five fields of a goods row holder of OrderEvaluateAdapter to its views by id: one
 * image and four text views. unbind clears them again. The constructor must run first, and unbind
 * may run only once, because the first unbind drops the target.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class OrderEvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderEvaluateAdapter.ViewHolder target;

  public OrderEvaluateAdapter$ViewHolder_ViewBinding(OrderEvaluateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or is not of the
    // stated class. The holder is then never half built without an error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderEvaluateAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so a double unbind shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.title = null;
    target.count = null;
    target.price = null;
  }
}
