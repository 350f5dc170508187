/*
 * Binds the back image, the two identity text views and the confirm button of
 * RealNameSuccessActivity by ID, and clears them on unbind. The type passed to each lookup must
 * match the layout's widget, or binding fails.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class RealNameSuccessActivity_ViewBinding implements Unbinder {
  private RealNameSuccessActivity target;

  public RealNameSuccessActivity_ViewBinding(RealNameSuccessActivity target) {
    // The decor view is the search root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameSuccessActivity_ViewBinding(RealNameSuccessActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    // These are TextViews, while RealNameActivity binds the same IDs as EditTexts. Each class
    // matches its own layout.
    target.IDCard = Utils.findRequiredViewAsType(source, R.id.IDCard, "field 'IDCard'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    RealNameSuccessActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.IDCard = null;
    target.name = null;
    target.confirm = null;
  }
}
