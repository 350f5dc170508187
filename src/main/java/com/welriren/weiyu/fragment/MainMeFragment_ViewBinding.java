/*
 * Connects a MainMeFragment to the views of its inflated layout. The constructor looks up each id
 * in source, stores six of the views in the fragment's fields and hangs a click listener on
 * fifteen of them. Every listener passes the clicked view to the fragment's single
 * OnClickListener(View), so that method has to tell the views apart by the view it receives. The
 * clickable views are kept here so unbind() can detach their listeners again, and unbind() may run
 * only once.
 */
package com.welriren.weiyu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainMeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private MainMeFragment target;

  /**
   * Each of these fifteen fields holds a view that got a click listener, so unbind() can remove it
   * again; headimg is also a fragment field, while the rest are click sources only.
   */
  private View headimgView;
  private View setView;
  private View codeView;
  private View order4View;
  private View order5View;
  private View llIntegralView;
  private View llAchievementView;
  private View button1View;
  private View button2View;
  private View button3View;
  private View button4View;
  private View button5View;
  private View button6View;
  private View button7View;
  private View button8View;

  /**
   * Every lookup is required: Utils.findRequiredView throws an IllegalStateException when the
   * layout lacks the id, naming the field or method from the description string. A layout missing
   * any of these ids therefore fails here rather than with a later NullPointerException.
   */
  public MainMeFragment_ViewBinding(final MainMeFragment target, View source) {
    this.target = target;

    View view;
    // headimg is both a field and a click source, hence the combined description and the separate
    // castView, which throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.headimg, "field 'headimg' and method 'OnClickListener'");
    target.headimg = Utils.castView(view, R.id.headimg, "field 'headimg'", ImageView.class);
    headimgView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches the
    // fragment's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // These five are looked up only for their fields and get no listener, so unbind() has nothing
    // to detach from them; findRequiredViewAsType also throws if the view has another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.achievement = Utils.findRequiredViewAsType(source, R.id.achievement, "field 'achievement'", TextView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // From here on each view is only a click source: it is not stored in the fragment, only kept
    // here for unbind().
    view = Utils.findRequiredView(source, R.id.set, "method 'OnClickListener'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "method 'OnClickListener'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order4, "method 'OnClickListener'");
    order4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order5, "method 'OnClickListener'");
    order5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIntegral, "method 'OnClickListener'");
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAchievement, "method 'OnClickListener'");
    llAchievementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // button1 to button8 follow the same pattern; another click source needs a field here, a
    // lookup like these and a matching detach in unbind(), or its listener stays on the view.
    view = Utils.findRequiredView(source, R.id.button1, "method 'OnClickListener'");
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'OnClickListener'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'OnClickListener'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'OnClickListener'");
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'OnClickListener'");
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "method 'OnClickListener'");
    button6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "method 'OnClickListener'");
    button7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "method 'OnClickListener'");
    button8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  /**
   * Clears in three steps. First it takes target out, so a second call throws instead of running
   * again. Then it nulls the fragment's view fields so the fragment stops holding the old views.
   * Last it detaches each listener, since every anonymous listener holds the fragment through the
   * captured target.
   */
  @Override
  public void unbind() {
    MainMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headimg = null;
    target.name = null;
    target.level = null;
    target.integral = null;
    target.achievement = null;
    target.smart = null;

    // Removing the listener matters as well as nulling the field: a view that outlives this
    // binding would otherwise keep calling into the fragment.
    headimgView.setOnClickListener(null);
    headimgView = null;
    setView.setOnClickListener(null);
    setView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    order4View.setOnClickListener(null);
    order4View = null;
    order5View.setOnClickListener(null);
    order5View = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
    llAchievementView.setOnClickListener(null);
    llAchievementView = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
    button6View.setOnClickListener(null);
    button6View = null;
    button7View.setOnClickListener(null);
    button7View = null;
    button8View.setOnClickListener(null);
    button8View = null;
  }
}
