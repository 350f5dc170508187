/*
 * Connects each field of the footer holder of OrderEvaluateAdapter to its view under the footer's
 * root view, and later clears those fields again. The constructor looks up thirteen views by id
 * (the star1 to star5 and sta1 to sta5 images, confirm, message and recyclerview) and stores them
 * on the target. unbind drops the target and nulls the same fields. The constructor must run
 * first, and unbind may run only once.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class OrderEvaluateAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the footer holder until unbind. A null value marks the bindings as cleared.
   */
  private OrderEvaluateAdapter.FooterViewHolder target;

  public OrderEvaluateAdapter$FooterViewHolder_ViewBinding(
      OrderEvaluateAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is missing under
    // source or the view has another class. The quoted field name goes into that message.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.sta1 = Utils.findRequiredViewAsType(source, R.id.sta1, "field 'sta1'", ImageView.class);
    target.sta2 = Utils.findRequiredViewAsType(source, R.id.sta2, "field 'sta2'", ImageView.class);
    target.sta3 = Utils.findRequiredViewAsType(source, R.id.sta3, "field 'sta3'", ImageView.class);
    target.sta4 = Utils.findRequiredViewAsType(source, R.id.sta4, "field 'sta4'", ImageView.class);
    target.sta5 = Utils.findRequiredViewAsType(source, R.id.sta5, "field 'sta5'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderEvaluateAdapter.FooterViewHolder target = this.target;
    // this.target is cleared before the fields, so a second call finds null and throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.sta1 = null;
    target.sta2 = null;
    target.sta3 = null;
    target.sta4 = null;
    target.sta5 = null;
    target.confirm = null;
    target.message = null;
    target.recyclerview = null;
  }
}
