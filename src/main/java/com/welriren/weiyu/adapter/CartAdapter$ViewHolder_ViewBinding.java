/*
 * Binds the view fields of a cart row holder to their views in the row layout and clears them
 * again. The constructor looks up each id under the source view and casts it to the field's widget
 * type. unbind nulls those same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class CartAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null marks bindings as already cleared.
     */
    private CartAdapter.ViewHolder target;

    public CartAdapter$ViewHolder_ViewBinding(CartAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing under source or
        // its view is not the requested class, so the row layout and the holder's fields must
        // match.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", CheckBox.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.suk = Utils.findRequiredViewAsType(source, R.id.suk, "field 'suk'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.reduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'reduce'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
        target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    }

    @Override
    public void unbind() {
        CartAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the null check above rejects any later unbind call.
        this.target = null;

        target.img = null;
        target.box = null;
        target.title = null;
        target.suk = null;
        target.money = null;
        target.reduce = null;
        target.count = null;
        target.plus = null;
        target.ll1 = null;
        target.ll2 = null;
        target.delete = null;
    }
}
