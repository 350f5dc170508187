/*
 * Binds each address row with name, phone, the joined province, city, district and detail, and a
 * default marker. Every button forwards the address id to `ClickListener`; with no listener set,
 * taps do nothing. `setData` stores the list together with `intentType`, which decides whether a
 * row tap reports `click(id)` or hands the whole bean to `back`. Neither setter notifies the
 * adapter, so the caller refreshes it after `setData`.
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
import com.welriren.weiyu.bean.AddressBean;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * 收货地址列表. intentType 0 (my addresses): a row opens it for editing; any other intentType (picking
 * an address for an order): a row hands the address back. Default, edit and delete act on the id.
 */
public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.ViewHolder> {

    private Context context;
    private List<AddressBean.DataBean> list;
    /**
     * One value for the whole list; 0 means rows open for editing, any other value means rows
     * return the bean.
     */
    private int intentType;
    /**
     * May stay null; every click handler checks it first.
     */
    private ClickListener listener;

    public MyAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets list and mode together so rows never bind with a mode from an earlier list.
     */
    public void setData(List<AddressBean.DataBean> list, int intentType) {
        this.list = list;
        this.intentType = intentType;
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AddressBean.DataBean bean = list.get(position);
        // `is_default` is tested with `MyUtil.isIntegerOne`; the result drives the label, its
        // colour and whether the select tap does anything.
        final boolean isDefault = MyUtil.isIntegerOne(bean.getIs_default());
        holder.name.setText(bean.getReal_name());
        holder.phone.setText(bean.getPhone());
        // The parts are joined with no separator; a null part is appended as the text "null" by
        // Java string concatenation.
        holder.address.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getDetail());
        holder.select.setText(isDefault ? "默认地址" : "设为默认");
        holder.select.setTextColor(isDefault ? Color.parseColor("#1FDB10") : Color.parseColor("#666666"));
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the label of the address that is already default is ignored, so
                // `select` only fires for non-default rows.
                if (listener != null && !isDefault) {
                    listener.select(bean.getId());
                }
            }
        });
        holder.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.update(bean.getId());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete(bean.getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a row tap does nothing in either mode.
                if (listener == null) {
                    return;
                }
                // Example: `intentType` 0 sends `click(id)`; `intentType` 1 sends `back(bean)`
                // with the full bean so the caller gets the whole address without another lookup.
                if (intentType == 0) {
                    listener.click(bean.getId());
                } else {
                    listener.back(bean);
                }
            }
        });
    }

    /**
     * Every method but `back` receives only the address id; `back` receives the bound bean itself.
     */
    public interface ClickListener {
        void delete(String id);

        void select(String id);

        void update(String id);

        void click(String id);

        void back(AddressBean.DataBean item);
    }

    /**
     * Holds the three texts and three action labels of one address row.
     */
    class ViewHolder extends BaseViewHolder {
        TextView name;
        TextView phone;
        TextView address;
        TextView select;
        TextView update;
        TextView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            address = itemView.findViewById(R.id.address);
            select = itemView.findViewById(R.id.select);
            update = itemView.findViewById(R.id.update);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
