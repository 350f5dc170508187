/*
 * Binds FavoriteActivity's layout views to its fields and routes the apply and back clicks to
 * setApply and setBack. The constructor takes the views from the window's decor view unless
 * another root is given. unbind then clears those fields and listeners so the activity can be
 * released.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View applyClickView;

  private View backClickView;

  /**
   * Uses the whole window as the root, so every id looked up below must be in the activity's
   * content.
   */
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an IllegalStateException, carrying the given description, when
    // the id is not found, so a layout without one of these ids fails at bind time.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'setApply'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", Button.class);
    applyClickView = view;
    // ButterKnife's debouncing listener drops a quick second click, so a double tap on apply sets
    // the result and finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setApply();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // back has no field; only its click view is kept, so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'setBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart = null;
    target.apply = null;
    target.recyclerview = null;
    target.ll = null;

    // Removing the listeners drops the anonymous listeners' hold on target.
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
