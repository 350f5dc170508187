/*
 * Connects the popup row holder's text and divider fields to their views by id, and nulls them on
 * unbind; a second unbind throws because target is already null.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class GoodsOrderPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsOrderPopAdapter.ViewHolder target;

  public GoodsOrderPopAdapter$ViewHolder_ViewBinding(GoodsOrderPopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.bankcard = Utils.findRequiredViewAsType(source, R.id.bankcard, "field 'bankcard'", TextView.class);
    // The divider is bound as a plain View, so only its presence is checked and not its class.
    target.xian = Utils.findRequiredView(source, R.id.xian, "field 'xian'");
  }

  @Override
  public void unbind() {
    GoodsOrderPopAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bankcard = null;
    target.xian = null;
  }
}
