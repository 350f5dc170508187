/*
 * Assigns KitchenToiletActivity's recyclerview from the view with that id under the given root,
 * and unbind sets it back to null.
 */
package com.welriren.weiyu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class KitchenToiletActivity_ViewBinding implements Unbinder {
  private KitchenToiletActivity target;

  public KitchenToiletActivity_ViewBinding(KitchenToiletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KitchenToiletActivity_ViewBinding(KitchenToiletActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KitchenToiletActivity target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
