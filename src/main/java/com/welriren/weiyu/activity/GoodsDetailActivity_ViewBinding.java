/*
 * Binds GoodsDetailActivity's layout views to its fields and sends the clicks of six views,
 * fanhui, collect, addCart, buy, buy2 and cart, to the one method setCollect. Each listener passes
 * the clicked view, so setCollect receives the view that was clicked. The constructor finds the
 * views from the window's decor view unless another root is given. unbind clears all these fields,
 * removes the six listeners and may be called once only.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.welriren.weiyu.view.MyRadioButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Each of these holds a clicked view so unbind can later detach its listener; fanhui and collect
   * are also stored as activity fields.
   */
  private View fanhuiClickView;

  private View collectClickView;

  private View addCartClickView;

  private View buyClickView;

  private View buy2ClickView;

  private View cartClickView;

  /**
   * Uses the window's decor view as the root, so all ids below must be in the activity's content.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException with the given description when the id is
    // missing, so a layout lacking any of these ids fails as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'setCollect'");
    target.fanhui = Utils.castView(view, R.id.fanhui, "field 'fanhui'", ImageView.class);
    fanhuiClickView = view;
    // ButterKnife's debouncing listener drops a quick repeat click, so each tap calls setCollect
    // once, with the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCollect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'setCollect'");
    // collect is cast to the app's MyRadioButton; a view of another type under this id makes the
    // cast fail at bind time.
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", MyRadioButton.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCollect(p0);
      }
    });
    // The views from smart to nodata are bound as fields only, with no click handling.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.llMoney, "field 'llMoney'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.countCart = Utils.findRequiredViewAsType(source, R.id.countCart, "field 'countCart'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    // The field web is bound from the id img, and the view there must be a WebView.
    target.web = Utils.findRequiredViewAsType(source, R.id.img, "field 'web'", WebView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.llBanner, "field 'llBanner'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    // addCart, buy, buy2 and cart have no fields; they exist here only as click sources for
    // setCollect.
    view = Utils.findRequiredView(source, R.id.addCart, "method 'setCollect'");
    addCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCollect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'setCollect'");
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCollect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy2, "method 'setCollect'");
    buy2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCollect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart, "method 'setCollect'");
    cartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCollect(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity must not use them after
    // unbind.
    target.fanhui = null;
    target.collect = null;
    target.smart = null;
    target.scrollView = null;
    target.ll = null;
    target.ll2 = null;
    target.banner = null;
    target.name = null;
    target.stock = null;
    target.sales = null;
    target.freight = null;
    target.llMoney = null;
    target.money = null;
    target.countCart = null;
    target.mark = null;
    target.price = null;
    target.index = null;
    target.total = null;
    target.sign = null;
    target.web = null;
    target.llBanner = null;
    target.nodata = null;

    // Removing the six listeners drops their hold on target, as each one calls target.setCollect.
    fanhuiClickView.setOnClickListener(null);
    fanhuiClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    addCartClickView.setOnClickListener(null);
    addCartClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    buy2ClickView.setOnClickListener(null);
    buy2ClickView = null;
    cartClickView.setOnClickListener(null);
    cartClickView = null;
  }
}
