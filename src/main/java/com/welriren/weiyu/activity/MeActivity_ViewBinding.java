/*
 * Binds four views from MeActivity's layout into the activity's package-visible fields and clears
 * them again on unbind. The constructor looks each view up by id, so it must run after the
 * activity's content view is set, and unbind may be called only once.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  /**
   * Uses the window's decor view as the lookup root, so any view inside the activity's content can
   * be found from it.
   */
  public MeActivity_ViewBinding(MeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeActivity_ViewBinding(MeActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    MeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.headimg = null;
    target.nickname = null;
    target.btn = null;
  }
}
