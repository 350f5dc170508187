/*
 * Connects each field of the order footer holder to its view inside the inflated footer row, and
 * clears those fields again on unbind. The constructor looks up every field by id. unbind then
 * nulls the same fields, so the holder no longer keeps the row's views.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class GoodsOrderAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the bindings as cleared.
   */
  private GoodsOrderAdapter.FooterViewHolder target;

  public GoodsOrderAdapter$FooterViewHolder_ViewBinding(GoodsOrderAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", CheckBox.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.pay1 = Utils.findRequiredViewAsType(source, R.id.pay1, "field 'pay1'", TextView.class);
    target.pay3 = Utils.findRequiredViewAsType(source, R.id.pay3, "field 'pay3'", TextView.class);
    target.pay4 = Utils.findRequiredViewAsType(source, R.id.pay4, "field 'pay4'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsOrderAdapter.FooterViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields are nulled makes a second unbind call fail on the check
    // above.
    this.target = null;

    target.box = null;
    target.integral = null;
    target.freight = null;
    target.llPrice = null;
    target.price = null;
    target.message = null;
    target.ll1 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.pay1 = null;
    target.pay3 = null;
    target.pay4 = null;
    target.money = null;
  }
}
