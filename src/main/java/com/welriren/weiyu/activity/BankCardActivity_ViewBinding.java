/*
 * Finds each view field of BankCardActivity by id in the given root view, or in the window's decor
 * view for the one-argument constructor, and nulls the fields again on unbind. A missing id or a
 * view of the wrong type makes Utils.findRequiredViewAsType throw, so the layout must hold all six
 * of these ids.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageButton.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.smart = null;
    target.recyclerview = null;
    target.ll = null;
    target.add = null;
    target.confirm = null;
  }
}
