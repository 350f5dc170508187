/*
 * Shows the points balance in a header row and the points history below it. The balance comes from
 * a MainMeBean and the records from IntegralBean, each set by its own setData overload without
 * refreshing the view, so either may arrive first. Position 0 is always the header, and list index
 * position - 1 fills every later row.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.OrderExchangeActivity;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.IntegralBean;
import com.welriren.weiyu.bean.MainMeBean;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * 我的积分: a header with the user's points, then one row per points record (+ gained, - spent).
 */
public class IntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private Context context;
    private List<IntegralBean.DataBean> list;
    private MainMeBean.DataBean meBean;

    public IntegralAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<IntegralBean.DataBean> list) {
        this.list = list;
    }

    public void setData(MainMeBean.DataBean meBean) {
        this.meBean = meBean;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : ITEM;
    }

    @Override
    public int getItemCount() {
        // The header is counted even without records, so at least one row exists; 10 records give
        // 11.
        return list == null ? 1 : list.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_header, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            // 用户信息未到时显示 0
            ((HeaderHolder) holder).integral.setText(meBean == null ? "0" : meBean.getIntegral());
        } else {
            ViewHolder h = (ViewHolder) holder;
            IntegralBean.DataBean bean = list.get(position - 1);
            h.title.setText(bean.getTitle());
            h.time.setText(bean.getAdd_time());
            // MyUtil.isIntegerOne on pm chooses the sign: with number 20 the row shows +20 when it
            // accepts pm and -20 otherwise.
            h.number.setText((MyUtil.isIntegerOne(bean.getPm()) ? "+" : "-") + bean.getNumber());
        }
    }

    /**
     * Holder for the header; the points text is refreshed on each bind.
     */
    class HeaderHolder extends BaseViewHolder {
        TextView integral;

        public HeaderHolder(View itemView) {
            super(itemView);
            integral = itemView.findViewById(R.id.integral);
            // 兑换记录
            itemView.findViewById(R.id.exchange).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, OrderExchangeActivity.class));
                }
            });
        }
    }

    /**
     * Holder for one record: title, add time and signed number.
     */
    class ViewHolder extends BaseViewHolder {
        TextView title;
        TextView time;
        TextView number;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            number = itemView.findViewById(R.id.number);
        }
    }
}
