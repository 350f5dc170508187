/*
 * Looks up the back image and the confirm and cancel text views of RealNameFailActivity by ID.
 * Binding fails at once if a view is missing or has another type, and unbind sets all three fields
 * to null.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class RealNameFailActivity_ViewBinding implements Unbinder {
  private RealNameFailActivity target;

  public RealNameFailActivity_ViewBinding(RealNameFailActivity target) {
    // The decor view is the search root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameFailActivity_ViewBinding(RealNameFailActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    RealNameFailActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.confirm = null;
    target.cancel = null;
  }
}
