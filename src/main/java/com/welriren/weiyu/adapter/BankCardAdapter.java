/*
 * Lists the member's bank cards and reports a delete tap to a listener set by the screen. The
 * adapter itself removes nothing: it hands the card's memberbank_id to BankCardDeleteListener, and
 * any change to the list must come back through setData, which does not refresh the view.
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
import com.welriren.weiyu.bean.BankCardBean;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * 银行卡列表: bank name and masked number; delete hands the card's memberbank_id to the listener.
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.ViewHolder> {

    private Context context;
    private List<BankCardBean.ListBean> list;
    private BankCardDeleteListener listener;

    public BankCardAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BankCardBean.ListBean> list) {
        this.list = list;
    }

    public void setBankCardDeleteListener(BankCardDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A list that was never set shows no rows.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BankCardBean.ListBean bean = list.get(position);
        holder.name.setText(bean.getMemberbank_name());
        holder.number.setText(MyUtil.hideNumber(bean.getMemberbank_no()));
        // A new click listener is set on every bind, capturing this row's bean, so a recycled
        // holder reports the card it currently shows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing.
                if (listener != null) {
                    listener.delete(bean.getMemberbank_id());
                }
            }
        });
    }

    /**
     * Implemented by the owning screen; id is the card's memberbank_id exactly as received in the
     * list.
     */
    public interface BankCardDeleteListener {
        void delete(String id);
    }

    /**
     * Looks up the name, number and delete views once per holder.
     */
    class ViewHolder extends BaseViewHolder {
        TextView name;
        TextView number;
        TextView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
