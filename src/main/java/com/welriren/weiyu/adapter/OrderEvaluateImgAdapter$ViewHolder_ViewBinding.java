/*
 * Connects the img and delete fields of a photo grid cell holder to their views by id, and clears
 * them on unbind. The constructor must come first, and unbind may run once, because it drops the
 * target before clearing the fields.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class OrderEvaluateImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderEvaluateImgAdapter.ViewHolder target;

  public OrderEvaluateImgAdapter$ViewHolder_ViewBinding(OrderEvaluateImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing under source or is not an ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderEvaluateImgAdapter.ViewHolder target = this.target;
    // A repeated unbind finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.delete = null;
  }
}
