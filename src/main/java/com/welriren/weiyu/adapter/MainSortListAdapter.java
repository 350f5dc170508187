/*
 * Shows goods rows for the sort screen from one of two lists. The non-null `list` always wins;
 * `oneList` is used only when `list` is null, and both the row count and the binding read the same
 * source. The setters only swap references and never notify, so the caller refreshes the adapter
 * afterwards. Each bind pulls name, price and image from whichever bean type applies into the
 * shared `bind` helper. It also wires a tap that starts `GoodsDetailActivity` for a result with
 * the goods id.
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
import com.welriren.weiyu.bean.SortBean;
import com.welriren.weiyu.bean.SortListBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * Right-hand goods list of the sort tab: a category's goods (setData) or the list sent with the
 * categories (setOneData); the caller sets one and clears the other. A row opens the goods detail.
 */
public class MainSortListAdapter extends RecyclerView.Adapter<MainSortListAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and, cast to `Activity`, to start the detail screen, so it must be
     * an `Activity`.
     */
    private Context context;
    /**
     * Takes precedence over `oneList` whenever it is non-null.
     */
    private List<SortListBean.ListBean> list;
    /**
     * Read only while `list` is null.
     */
    private List<SortBean.ListBean> oneList;

    public MainSortListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the reference without calling `notifyDataSetChanged`; pass null here to make
     * `oneList` the source.
     */
    public void setData(List<SortListBean.ListBean> list) {
        this.list = list;
    }

    public void setOneData(List<SortBean.ListBean> oneList) {
        this.oneList = oneList;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        // Falls back to `oneList` only when `list` is null; with both null the count is 0, so
        // `onBindViewHolder` never runs against a missing list.
        return oneList == null ? 0 : oneList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_sort_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener captures the id of the bean bound now; the listener is set
        // again on every bind because holders are recycled.
        final String id;
        // Same test order as `getItemCount`, so the bound row always comes from the list that was
        // counted.
        if (list != null) {
            SortListBean.ListBean bean = list.get(position);
            id = bean.getId();
            bind(holder, bean.getStore_name(), bean.getPrice(), bean.getImage());
        } else {
            SortBean.ListBean bean = oneList.get(position);
            id = bean.getId();
            bind(holder, bean.getStore_name(), bean.getPrice(), bean.getImage());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The goods id travels under the extra key "id"; the result comes back with
                // request code `ConstantCode.ONE`.
                intent.putExtra("id", id);
                ((Activity) context).startActivityForResult(intent, ConstantCode.ONE);
            }
        });
    }

    /**
     * Shared by both bean types, so the login check and price formatting stay identical for either
     * list.
     */
    private void bind(ViewHolder holder, String name, String price, String image) {
        holder.title.setText(name);
        // 未登录不显示价格
        if (MyDataUtil.isLoad(context)) {
            // Visibility is set in both branches because a recycled holder keeps whatever the
            // previous row left.
            holder.mark.setVisibility(View.VISIBLE);
            // Formatted with `MyUtil.getTwoFloat` before display.
            holder.money.setText(MyUtil.getTwoFloat(price));
        } else {
            holder.mark.setVisibility(View.GONE);
            holder.money.setText("***");
        }
        LoadImgUtil.loadImg(context, image, holder.img);
    }

    /**
     * Caches the four views once per inflated row so binding does no lookups.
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
