/*
 * Finds the guide screen's back icon, title, time and web view in a root view and stores them in
 * the activity's four fields. No listeners are added here; the activity wires the back icon
 * itself. unbind nulls the four fields and throws if called a second time.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class OrderGuideActivity_ViewBinding implements Unbinder {
    private OrderGuideActivity target;

    public OrderGuideActivity_ViewBinding(OrderGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails at once if an id is missing from the layout or the view has another type.
     */
    public OrderGuideActivity_ViewBinding(OrderGuideActivity target, View source) {
        this.target = target;

        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        OrderGuideActivity target = this.target;
        // Throws on a repeated unbind, so the bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fanhui = null;
        target.title = null;
        target.time = null;
        target.webview = null;
    }
}
