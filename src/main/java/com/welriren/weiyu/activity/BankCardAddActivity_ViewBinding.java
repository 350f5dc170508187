/*
 * Fills the five annotated view fields of BankCardAddActivity with views found by id, and clears
 * them again on unbind; a second unbind throws.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class BankCardAddActivity_ViewBinding implements Unbinder {
  private BankCardAddActivity target;

  public BankCardAddActivity_ViewBinding(BankCardAddActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardAddActivity_ViewBinding(BankCardAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", EditText.class);
    target.bankNo = Utils.findRequiredViewAsType(source, R.id.bankNo, "field 'bankNo'", EditText.class);
    target.trueName = Utils.findRequiredViewAsType(source, R.id.trueName, "field 'trueName'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    BankCardAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call fails the check
    // above.
    this.target = null;

    target.fanhui = null;
    target.bankName = null;
    target.bankNo = null;
    target.trueName = null;
    target.btn = null;
  }
}
