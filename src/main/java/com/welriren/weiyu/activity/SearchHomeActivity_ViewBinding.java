/*
 * Binds the search start screen's views: the constructors find each view by id under a root view
 * and store it in the matching SearchHomeActivity field, and unbind sets every one of them to
 * null.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.welriren.weiyu.flowLayout.TagFlowLayout;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    // The decor view of the activity's window is the root searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchHomeActivity_ViewBinding(SearchHomeActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, with the quoted field name in the message.
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", TagFlowLayout.class);
    target.flow2 = Utils.findRequiredViewAsType(source, R.id.flow2, "field 'flow2'", TagFlowLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat unbind fail the check above.
    this.target = null;

    target.editQuery = null;
    target.ll_search = null;
    target.fanhui = null;
    target.flow = null;
    target.flow2 = null;
    target.delete = null;
    target.recyclerview = null;
  }
}
