/*
 * Wires a HeaderHolder to the views in its inflated layout. The constructor finds each required
 * view under source and stores it in the holder's fields. It also attaches debounced click
 * listeners that pass every click to the holder's setClick. Five of the clicked views are also
 * kept in this binding's own fields so that unbind can detach their listeners later. unbind nulls
 * the holder's view fields and the stored views, and a second call throws IllegalStateException.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.welriren.weiyu.view.ImageViewRoundOval;
import com.welriren.weiyu.view.MyViewPager;
import com.welriren.weiyu.view.TextViewScroll;
import com.welriren.weiyu.view.TextViewScroll2;
import com.stx.xhb.xbanner.XBanner;

public class MainHomeAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private MainHomeAdapter.HeaderHolder target;

  private View view7f0900eb;

  private View view7f0900ec;

  private View view7f09011d;

  private View view7f09013c;

  private View view7f09012e;

  /**
   * Each lookup throws if its id is absent under source, so the layout must contain every id used
   * here; the description strings only label that failure.
   */
  public MainHomeAdapter$HeaderHolder_ViewBinding(final MainHomeAdapter.HeaderHolder target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    // homeImg1 both fills a field and triggers setClick, so the raw view is fetched first, then
    // cast for the field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.homeImg1, "field 'homeImg1' and method 'setClick'");
    target.homeImg1 = Utils.castView(view, R.id.homeImg1, "field 'homeImg1'", ImageViewRoundOval.class);
    view7f0900eb = view;
    // Every listener calls the same setClick, which tells the clicks apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeImg2, "field 'homeImg2' and method 'setClick'");
    target.homeImg2 = Utils.castView(view, R.id.homeImg2, "field 'homeImg2'", ImageViewRoundOval.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", TextViewScroll2.class);
    target.scrollText = Utils.findRequiredViewAsType(source, R.id.scroll_text, "field 'scrollText'", TextViewScroll.class);
    // ll_search, moreNotice and message have no holder field, so only this binding keeps a
    // reference, which unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'setClick'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreNotice, "method 'setClick'");
    view7f09013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'setClick'");
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainHomeAdapter.HeaderHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.viewpager = null;
    target.homeImg1 = null;
    target.homeImg2 = null;
    target.bar = null;
    target.ll = null;
    target.scroll = null;
    target.scrollText = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer reach the holder through them.
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f09013c.setOnClickListener(null);
    view7f09013c = null;
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
  }
}
