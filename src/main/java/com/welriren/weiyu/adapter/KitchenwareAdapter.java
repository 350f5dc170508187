/*
 * Builds the goods grid of a home category screen from a banner and a goods list, with the banner
 * optional. headerCount decides whether position 0 is the banner, and every position after it maps
 * to list index position - headerCount. Subclasses change the list source through the protected
 * fields and the cell layout through itemLayout, as HardwareAdapter does.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.GoodsDetailActivity;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.HomeGoodsBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * Goods grid of the home category screens (厨具, 卫浴, 电器, 家具): the banner across the grid, then the goods; a cell opens the goods detail for a result.
 */
public class KitchenwareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private Context context;
    /**
     * Protected so subclasses can assign banner and list from their own bean types.
     */
    protected HomeGoodsBean.BannerBean bannerBean;
    protected List<HomeGoodsBean.ListBean> list;

    public KitchenwareAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads both parts from one bean, so dataBean must be non-null; a null banner simply removes
     * the header row. The view is not refreshed here.
     */
    public void setData(HomeGoodsBean.DataBean dataBean) {
        bannerBean = dataBean.getBanner();
        list = dataBean.getList();
    }

    //有 banner 时占第 0 行
    private int headerCount() {
        return bannerBean == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? HEADER : ITEM;
    }

    @Override
    public int getItemCount() {
        // With a banner and 5 goods the count is 6; without a banner it is 5.
        return headerCount() + (list == null ? 0 : list.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the span lookup, and only if it is already set when the
        // adapter is attached; otherwise the banner takes one cell like a goods item.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The banner takes the whole row.
                    return getItemViewType(position) == HEADER ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_groom_banner, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(itemLayout(), parent, false));
    }

    //一件商品的布局：网格的格子
    protected int itemLayout() {
        return R.layout.item_kitchenware;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            // A banner holder only exists when headerCount is 1, so bannerBean is non-null here.
            LoadImgUtil.loadImgHeight(context, bannerBean.getPic(), ((HeaderHolder) holder).banner);
            return;
        }
        ViewHolder h = (ViewHolder) holder;
        // With a banner, position 3 reads list index 2; without one it reads index 3.
        final HomeGoodsBean.ListBean bean = list.get(position - headerCount());
        h.title.setText(bean.getStore_name());
        // 未登录不显示价格
        if (MyDataUtil.isLoad(context)) {
            h.mark.setVisibility(View.VISIBLE);
            h.money.setText(MyUtil.getTwoFloat(bean.getPrice()));
        } else {
            h.mark.setVisibility(View.GONE);
            h.money.setText("***");
        }
        LoadImgUtil.loadImg(context, bean.getImage(), h.img);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context passed in must be an Activity, since the cast below starts the
                // detail for a result returned under ConstantCode.ONE.
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("id", bean.getId());
                ((Activity) context).startActivityForResult(intent, ConstantCode.ONE);
            }
        });
    }

    /**
     * Holder for the full-width banner row.
     */
    class HeaderHolder extends BaseViewHolder {
        ImageView banner;

        public HeaderHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Holder for one goods cell: image, name, price mark and price.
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
