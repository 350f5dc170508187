/*
 * Binds search result goods (`HomeDiscountBean.DataBean`) into cells showing name, price and
 * image. The price is hidden behind "***" when `MyDataUtil.isLoad` is false. A tap starts
 * `GoodsDetailActivity` for a result with the goods id. `initData` only replaces the list, so the
 * caller refreshes the adapter. The context must be an `Activity` because it is cast when a cell
 * is tapped.
 */
package com.welriren.weiyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.GoodsDetailActivity;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.HomeDiscountBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * Search results grid; a cell opens the goods detail (request 1).
 */
public class SearchSortAdapter extends RecyclerView.Adapter<SearchSortAdapter.ViewHolder> {

    /**
     * Inflates cells, checks the login state and, cast to `Activity`, starts the detail screen.
     */
    private Context context;
    private List<HomeDiscountBean.DataBean> list;

    public SearchSortAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the reference without notifying the adapter.
     */
    public void initData(List<HomeDiscountBean.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 cells.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the tap listener reads the id of the bean bound to this cell at this bind.
        final HomeDiscountBean.DataBean bean = list.get(position);
        holder.title.setText(bean.getStore_name());
        // 未登录不显示价格
        if (MyDataUtil.isLoad(context)) {
            // Both branches set the mark's visibility because a recycled cell keeps the previous
            // state.
            holder.mark.setVisibility(View.VISIBLE);
            // The price is formatted through `MyUtil.getTwoFloat`.
            holder.money.setText(MyUtil.getTwoFloat(bean.getPrice()));
        } else {
            holder.mark.setVisibility(View.GONE);
            holder.money.setText("***");
        }
        // Image loading goes through `LoadImgUtil` with this cell's `ImageView`.
        LoadImgUtil.loadImg(context, bean.getImage(), holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The goods id travels under the extra key "id" with request code
                // `ConstantCode.ONE`.
                intent.putExtra("id", bean.getId());
                ((Activity) context).startActivityForResult(intent, ConstantCode.ONE);
            }
        });
    }

    /**
     * Caches image, name, currency mark and amount views of one cell.
     */
    class ViewHolder extends BaseViewHolder {
        ImageView img;
        TextView title;
        TextView mark;
        TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            mark = itemView.findViewById(R.id.mark);
            money = itemView.findViewById(R.id.money);
        }
    }
}
