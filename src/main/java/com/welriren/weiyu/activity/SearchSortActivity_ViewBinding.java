/*
 * Looks up five views of SearchSortActivity by resource id in a source view, checks each one's
 * type, and stores them in the activity's fields; unbind later sets those fields back to null. No
 * click listeners are attached here.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchSortActivity_ViewBinding implements Unbinder {
  private SearchSortActivity target;

  /**
   * Without an explicit source, views are searched in the activity window's decor view, so the
   * content layout must already be set.
   */
  public SearchSortActivity_ViewBinding(SearchSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchSortActivity_ViewBinding(SearchSortActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.searchTvSearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTvSearch'", EditText.class);
    target.nogoods = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nogoods'", LinearLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchSortActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.searchTvSearch = null;
    target.nogoods = null;
    target.smart = null;
    target.recyclerview = null;
  }
}
