/*
 * Finds the views of SetActivity by resource id, stores them in its fields, and attaches a click
 * listener to nine of them that forwards to setClick; mark is looked up without a listener.
 * References to the clickable views are kept in this object so unbind can detach their listeners
 * after clearing the activity's fields. Bind once, unbind once: a second unbind throws.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Held only so unbind can remove the listeners; the activity's own fields are nulled first and
   * cannot be used for that.
   */
  private View fanhuiView;
  private View safeView;
  private View nameView;
  private View bankCartView;
  private View phoneView;
  private View addressView;
  private View passwordLoginView;
  private View passwordPayView;
  private View outView;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be
   * inflated into the window.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming both the field and setClick if the id is
    // missing; castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'setClick'");
    target.fanhui = Utils.castView(view, R.id.fanhui, "field 'fanhui'", ImageView.class);
    fanhuiView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already being handled,
    // so a quick double tap on a row does not run setClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so the listener keeps its
        // own reference to the activity even after unbind nulls this.target.
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe, "field 'safe' and method 'setClick'");
    target.safe = Utils.castView(view, R.id.safe, "field 'safe'", LinearLayout.class);
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'setClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", LinearLayout.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankCart, "field 'bankCart' and method 'setClick'");
    target.bankCart = Utils.castView(view, R.id.bankCart, "field 'bankCart'", LinearLayout.class);
    bankCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'setClick'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", LinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'setClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordLogin, "field 'passwordLogin' and method 'setClick'");
    target.passwordLogin = Utils.castView(view, R.id.passwordLogin, "field 'passwordLogin'", LinearLayout.class);
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordPay, "field 'passwordPay' and method 'setClick'");
    target.passwordPay = Utils.castView(view, R.id.passwordPay, "field 'passwordPay'", LinearLayout.class);
    passwordPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // mark is only shown or hidden by the activity, so it is bound by type alone with no listener
    // and no kept view reference.
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.out, "field 'out' and method 'setClick'");
    target.out = Utils.castView(view, R.id.out, "field 'out'", Button.class);
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // The null check guards against a repeat call, since target is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.safe = null;
    target.name = null;
    target.bankCart = null;
    target.phone = null;
    target.address = null;
    target.passwordLogin = null;
    target.passwordPay = null;
    target.mark = null;
    target.out = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold a
    // listener pointing at the activity.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    bankCartView.setOnClickListener(null);
    bankCartView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
    passwordPayView.setOnClickListener(null);
    passwordPayView = null;
    outView.setOnClickListener(null);
    outView = null;
  }
}
