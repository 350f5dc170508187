/*
 * Binds the six view fields of an exchange-record row holder to their views by id and clears them
 * later. Each lookup throws, naming the field, when a view is absent or of the wrong class. unbind
 * nulls the same fields and drops the target.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class ExchangeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; because the null check there rejects a second call, unbinding
     * happens only once.
     */
    private ExchangeOrderAdapter.ViewHolder target;

    public ExchangeOrderAdapter$ViewHolder_ViewBinding(ExchangeOrderAdapter.ViewHolder target,
                                                       View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
        target.llIntegral = Utils.findRequiredViewAsType(source, R.id.llIntegral, "field 'llIntegral'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExchangeOrderAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.title = null;
        target.money = null;
        target.cancel = null;
        target.integral = null;
        target.llIntegral = null;
    }
}
