/*
 * Binds HardwareActivity's recyclerview field to the view with id recyclerview and clears it on
 * unbind; the one-argument constructor searches the window's decor view.
 */
package com.welriren.weiyu.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class HardwareActivity_ViewBinding implements Unbinder {
  private HardwareActivity target;

  @UiThread
  public HardwareActivity_ViewBinding(HardwareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HardwareActivity_ViewBinding(HardwareActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HardwareActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
