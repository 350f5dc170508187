/*
 * Shows one sort section as a single row: a title above a vertical list whose rows come from a
 * MainSortListAdapter. setData stores the title and the list. onBindViewHolder builds a new inner
 * adapter from them each time the row is bound, so new data appears only after the row is bound
 * again.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.bean.SortListBean;

import java.util.List;

public class MainSortAdapter extends RecyclerView.Adapter<MainSortAdapter.ViewHolder> {

    private Context context;
    private String title;
    private List<SortListBean.ListBean> dataBeanList;
    private NavigationClickListener listener;


    public MainSortAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both values are stored by reference and read only in onBindViewHolder; a null list is passed
     * straight to the inner adapter.
     */
    public void setData(String title, List<SortListBean.ListBean> bean) {
        this.title = title;
        this.dataBeanList = bean;
    }

    public void setReturnTopListener(NavigationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_main_sort, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(title);
        // A new layout manager and a new adapter are set on every bind, replacing whatever the
        // nested list held before.
        holder.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        MainSortListAdapter adapter = new MainSortListAdapter(context);
        adapter.setData(dataBeanList);
        holder.recyclerview.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever dataBeanList holds, including null or empty.
        return 1;
    }

    public interface NavigationClickListener {
        void click(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields are looked up directly here, so they are set whenever this constructor
            // runs.
            title = itemView.findViewById(R.id.title);
            recyclerview = itemView.findViewById(R.id.recyclerview);
        }
    }
}
