/*
 * Shows an array of strings as a list of tappable rows, and reports the tapped text and its
 * position through CallBackListener. Every row except the last shows a divider. setData only
 * stores the array and calls no notify method, so the caller refreshes the list after changing it.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;

public class GoodsOrderPopAdapter extends RecyclerView.Adapter<GoodsOrderPopAdapter.ViewHolder> {

    private Context context;
    /**
     * May stay null until setData is called; getItemCount then returns 0 and no row is bound.
     */
    private String[] list;
    private CallBackListener listener;

    public interface CallBackListener {
        void onClick(String text, int position);
    }

    public GoodsOrderPopAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given array as is.
     */
    public void setData(String[] list) {
        this.list = list;
    }

    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_goods_order_pop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bankcard.setText(list[position]);
        holder.bankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is read from the list field when the tap happens, so it reflects
                    // the array held at that moment.
                    listener.onClick(list[position], position);
                }
            }
        });

        // Hides the divider on the last row only; a recycled holder shows it again on other rows.
        if (position == list.length - 1) {
            holder.xian.setVisibility(View.GONE);
        } else {
            holder.xian.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // For example, three strings give three rows, and only position 2 hides its divider.
        return list == null ? 0 : list.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bankcard)
        TextView bankcard;
        @BindView(R.id.xian)
        View xian;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields are filled here directly by findViewById, so they are set even where no
            // binding class runs.
            bankcard = itemView.findViewById(R.id.bankcard);
            xian = itemView.findViewById(R.id.xian);
        }
    }
}
