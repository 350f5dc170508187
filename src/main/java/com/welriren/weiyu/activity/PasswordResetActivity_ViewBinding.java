/*
 * Binds the seven views of the reset-password screen into PasswordResetActivity's package-visible
 * fields and nulls them on unbind. Lookups go by id and expected class. A missing or differently
 * typed view therefore fails during binding, with a message that names the field.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class PasswordResetActivity_ViewBinding implements Unbinder {
  private PasswordResetActivity target;

  /**
   * Delegates with the window's decor view as the root, so it must run after the activity's
   * content view is set.
   */
  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordResetActivity_ViewBinding(PasswordResetActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", Button.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.rePassword = Utils.findRequiredViewAsType(source, R.id.rePassword, "field 'rePassword'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the fields be cleared after this.target is nulled.
    // Calling unbind twice throws.
    PasswordResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.phone = null;
    target.captcha = null;
    target.msg = null;
    target.password = null;
    target.rePassword = null;
    target.btn = null;
  }
}
