/*
 * Shows the category list with one highlighted position. The selected index starts at 0, the
 * default of an int, so the first row is highlighted before any tap. Each bind colours a row by
 * comparing its position with `selected`. A tap stores the holder's current adapter position,
 * redraws every row and then reports the category. `setData` neither notifies nor resets
 * `selected`.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.SortBean;

import java.util.List;

/**
 * Category tabs of the sort tab. The first tab starts selected; a tap selects its tab and hands
 * the category to the listener.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    private Context context;
    private List<SortBean.CategorayBean> list;
    private NavigationClickListener listener;
    /**
     * A row index into `list`, not a category id.
     */
    private int selected;

    public NavigationAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SortBean.CategorayBean> list) {
        this.list = list;
    }

    public void setNavigationClickListener(NavigationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final SortBean.CategorayBean bean = list.get(position);
        holder.name.setText(bean.getCate_name());
        // Selected rows get green text on white; the others get dark text on a light grey
        // background.
        boolean select = position == selected;
        holder.name.setTextColor(select ? Color.parseColor("#1FDB10") : Color.parseColor("#333333"));
        holder.name.setBackgroundColor(select ? Color.WHITE : Color.parseColor("#F5F5F5"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind, so it reflects the row's current
                // position; `RecyclerView.NO_POSITION` (-1) would leave no row highlighted.
                selected = holder.getAdapterPosition();
                // A full refresh repaints both the previously selected row and the new one.
                notifyDataSetChanged();
                if (listener != null) {
                    // The listener runs after the highlight changes, so any reload it starts sees
                    // the new selection.
                    listener.click(bean);
                }
            }
        });
    }

    /**
     * Receives the tapped category bean.
     */
    public interface NavigationClickListener {
        void click(SortBean.CategorayBean bean);
    }

    class ViewHolder extends BaseViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
