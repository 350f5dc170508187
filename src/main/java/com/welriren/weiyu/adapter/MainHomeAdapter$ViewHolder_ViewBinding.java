/*
 * Binds a MainHomeAdapter.ViewHolder by finding five required views under source and assigning
 * them to the holder's fields; unbind sets those fields back to null. No click listeners are
 * attached, so unbind only clears references, and it throws IllegalStateException on a second
 * call.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class MainHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeAdapter.ViewHolder target;

  public MainHomeAdapter$ViewHolder_ViewBinding(MainHomeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
  }

  @Override
  public void unbind() {
    MainHomeAdapter.ViewHolder target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.money = null;
    target.confirm = null;
    target.mark = null;
  }
}
