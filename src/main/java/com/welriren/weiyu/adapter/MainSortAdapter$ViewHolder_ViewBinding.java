/*
 * Binds a MainSortAdapter.ViewHolder to its title text and nested RecyclerView found under source,
 * and clears both on unbind, which throws IllegalStateException if called twice.
 */
package com.welriren.weiyu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class MainSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainSortAdapter.ViewHolder target;

  public MainSortAdapter$ViewHolder_ViewBinding(MainSortAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both views are required; if the layout lacks either id, construction throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainSortAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;
  }
}
