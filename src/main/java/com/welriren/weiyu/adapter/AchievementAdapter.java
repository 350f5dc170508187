/*
 * Feeds a RecyclerView with one header row followed by the sales records. The three setData
 * overloads fill the list, the totals bean and the code independently, and none of them refreshes
 * the view, so the caller has to notify the adapter after setting them. Position 0 always binds
 * the header; every later position maps to list index position - 1.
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
import com.welriren.weiyu.bean.AchievementBean;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * 我的业绩: a header with the user's code and sales total, then one row per sales record.
 */
public class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private Context context;
    private List<AchievementBean.ListBean> list;
    private AchievementBean.DataBean dataBean;
    private String code;

    public AchievementAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AchievementBean.ListBean> list) {
        this.list = list;
    }

    public void setData(AchievementBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setData(String code) {
        this.code = code;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : ITEM;
    }

    @Override
    public int getItemCount() {
        // The header counts even with no list, so the count is never below 1; with 3 records the
        // count is 4.
        return list == null ? 1 : list.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_achievement_header, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_achievement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder h = (HeaderHolder) holder;
            h.code.setText(code);
            // When the totals bean has not been set, null is handed to getTwoFloat rather than
            // skipping the call.
            h.salesum.setText(MyUtil.getTwoFloat(dataBean == null ? null : dataBean.getSalesum()));
        } else {
            ViewHolder h = (ViewHolder) holder;
            // Shifted by one for the header: position 1 reads list index 0, position 3 reads index
            // 2.
            AchievementBean.ListBean bean = list.get(position - 1);
            h.order.setText(bean.getOrder_id());
            h.money.setText(MyUtil.getTwoFloat(bean.getPay_price()));
            h.time.setText(bean.getAdd_time());
        }
    }

    /**
     * Holder for row 0; its views are looked up once when the holder is created.
     */
    class HeaderHolder extends BaseViewHolder {
        TextView code;
        TextView salesum;

        public HeaderHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.code);
            salesum = itemView.findViewById(R.id.salesum);
        }
    }

    /**
     * Holder for one sales record: order id, amount and add time.
     */
    class ViewHolder extends BaseViewHolder {
        TextView order;
        TextView money;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            order = itemView.findViewById(R.id.order);
            money = itemView.findViewById(R.id.money);
            time = itemView.findViewById(R.id.time);
        }
    }
}
