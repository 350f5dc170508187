/*
 * Wires each view field of AddressEditActivity to its view in the layout by id, and clears those
 * fields on unbind. The one-argument constructor searches the window's decor view, so it has to
 * run after the layout is set. Utils.findRequiredViewAsType throws when an id is missing or the
 * view has another type.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.deletename = Utils.findRequiredViewAsType(source, R.id.deletename, "field 'deletename'", TextView.class);
    target.deletephone = Utils.findRequiredViewAsType(source, R.id.deletephone, "field 'deletephone'", TextView.class);
    target.deleteaddress = Utils.findRequiredViewAsType(source, R.id.deleteaddress, "field 'deleteaddress'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", EditText.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", CheckBox.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; touching any of them
    // afterwards gives a NullPointerException.
    target.fanhui = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.deletename = null;
    target.deletephone = null;
    target.deleteaddress = null;
    target.detail = null;
    target.box = null;
    target.btn = null;
    target.delete = null;
  }
}
