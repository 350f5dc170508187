/*
 * Shows one title per row from a list of search results, with no click handling; `setData`
 * replaces the list without notifying.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.SearchHomeBean;

import java.util.List;

/**
 * Search words, one title per row. SearchHomeActivity declares it but never creates it.
 */
public class SearchHomeAdapter extends RecyclerView.Adapter<SearchHomeAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until `setData` is called, which makes the adapter report zero rows.
     */
    private List<SearchHomeBean.ResultBean> list;

    public SearchHomeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SearchHomeBean.ResultBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so `onBindViewHolder` only runs once a non-null list is set.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The title of the result at this position is the only text bound.
        holder.title.setText(list.get(position).getTitle());
    }

    class ViewHolder extends BaseViewHolder {
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
