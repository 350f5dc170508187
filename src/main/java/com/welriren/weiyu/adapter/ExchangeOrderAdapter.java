/*
 * Fills a RecyclerView with exchange records from a list given to setData, inflating one row
 * layout for each holder. getItemCount treats a missing list as empty, so the adapter can be
 * attached before data arrives. setData does not notify the view, so the caller must refresh it
 * after new data.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.ExchangeOrderBean;

import java.util.List;

/**
 * List adapter for exchange records: the title and the points gained (+) or spent (-); the event
 * listener is never called.
 */
public class ExchangeOrderAdapter extends RecyclerView.Adapter<ExchangeOrderAdapter.ViewHolder> {

    private Context context;
    private List<ExchangeOrderBean.ListBean> resultList;
    private ExchangeOrderAdapter.OnEventListener listener;

    public ExchangeOrderAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExchangeOrderBean.ListBean> resultList) {
        this.resultList = resultList;
    }

    @Override
    public int getItemCount() {
        return resultList == null ? 0 : resultList.size();
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    @Override
    public ExchangeOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_exchange_order, parent, false);
        return new ExchangeOrderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExchangeOrderAdapter.ViewHolder holder, int position) {

        // Only title and integral are written; img, money, cancel and llIntegral keep whatever the
        // layout or a previous bind left in them.
        final ExchangeOrderBean.ListBean bean = resultList.get(position);
        holder.title.setText(bean.getTitle());
        // pm "1" gives a leading plus sign and any other value, null included, gives a minus; for
        // example, pm "1" with number 20 shows +20.
        holder.integral.setText(("1".equals(bean.getPm()) ? "+" : "-") + bean.getNumber());

    }

    /**
     * The six views are set by ExchangeOrderAdapter$ViewHolder_ViewBinding from their R ids.
     */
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

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnEventListener {
        void event(String event);
    }
}
