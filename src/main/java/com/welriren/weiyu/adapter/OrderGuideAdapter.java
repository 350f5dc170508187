/*
 * Lists favorite goods from OrderGuideBean as cards, each with an image, name, price and an
 * optional integral row. The cancel button hands the entry's favorite id to OnEventListener.
 * Tapping the card opens GoodsDetailActivity for that entry's goods id. setData only swaps the
 * list reference and does not notify, so the caller must refresh the list after calling it.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.GoodsDetailActivity;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.OrderGuideBean;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

public class OrderGuideAdapter extends RecyclerView.Adapter<OrderGuideAdapter.ViewHolder> {
    private Context context;
    private List<OrderGuideBean.FavoritesBean> resultList;
    private OnEventListener listener;

    public OrderGuideAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrderGuideBean.FavoritesBean> resultList) {
        this.resultList = resultList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards instead of failing.
        return resultList == null ? 0 : resultList.size();
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderGuideBean.FavoritesBean bean = resultList.get(position);
        holder.title.setText(bean.getGoods_name());
        holder.money.setText(MyUtil.getTwoFloat(bean.getGoods_price()));
        // The integral row is shown only when MyUtil.isDaYuLing accepts the value. Both branches
        // set visibility because a recycled holder keeps the state from its last entry.
        if (MyUtil.isDaYuLing(bean.getGoods_integral())) {
            holder.llIntegral.setVisibility(View.VISIBLE);
            holder.integral.setText(bean.getGoods_integral());
        }else{
            holder.llIntegral.setVisibility(View.GONE);
        }
        LoadImgUtil.loadImg(context, bean.getGoods_image(), holder.img);

        // Cancel passes the favorite id, not the goods id. With no listener set, the tap does
        // nothing.
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.event(bean.getFav_id());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built at tap time from the bean captured at bind time, and the
                // holder is rebound whenever it shows another entry.
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The detail screen reads the goods id from "id".
                intent.putExtra("id", bean.getGoods_id());
                // goods_area carries the entry's is_area value to the detail screen.
                intent.putExtra("goods_area", bean.getIs_area());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Receives the favorite id of the card whose cancel button was tapped.
     */
    public interface OnEventListener {
        void event(String id);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.cancel)
        TextView cancel;
        @BindView(R.id.integral)
        TextView integral;
        @BindView(R.id.llIntegral)
        LinearLayout llIntegral;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
