/*
 * Connects the six fields of a favorites card holder to their views by id: the image, four text
 * views and the integral row layout. unbind clears them again. The constructor must run first, and
 * unbind may run only once, because the first unbind drops the target.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class OrderGuideAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderGuideAdapter.ViewHolder target;

  public OrderGuideAdapter$ViewHolder_ViewBinding(OrderGuideAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing under source or the view is
    // not of the stated class. The field name in quotes ends up in that message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.llIntegral, "field 'llIntegral'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderGuideAdapter.ViewHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.money = null;
    target.cancel = null;
    target.integral = null;
    target.llIntegral = null;
  }
}
