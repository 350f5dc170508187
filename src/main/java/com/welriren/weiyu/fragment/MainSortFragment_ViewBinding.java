/*
 * Connects a MainSortFragment to its layout. The two RecyclerViews go into the fragment's fields,
 * and the search view's clicks go to setSearch() through a debouncing listener. The search view is
 * kept here only so unbind() can remove its listener.
 */
package com.welriren.weiyu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class MainSortFragment_ViewBinding implements Unbinder {
  private MainSortFragment target;

  private View searchView;

  public MainSortFragment_ViewBinding(final MainSortFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerviewTab = Utils.findRequiredViewAsType(source, R.id.recyclerviewTab, "field 'recyclerviewTab'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'setSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearch();
      }
    });
  }

  /**
   * May run once: target is nulled first, so a second call throws, and the listener is detached
   * because it holds the fragment.
   */
  @Override
  public void unbind() {
    MainSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewTab = null;
    target.recyclerview = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
