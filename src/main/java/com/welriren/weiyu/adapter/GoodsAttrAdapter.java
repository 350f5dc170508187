/*
 * Lets the user pick a quantity for each spec of one goods and reports which specs enter or leave
 * the selection. Each row's EditText is the single path for changes: typing, plus and reduce all
 * set its text, and the row's TextWatcher clamps to stock, writes the number into the bean's sales
 * and calls add or delete. Because the count lives in the bean, rebinding a recycled row restores
 * it.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.GoodsDetailBean;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * Spec rows of the goods dialog, each with its own quantity (0 to stock). The quantity is kept in
 * the bean's sales; a spec is reported by add when it rises from 0 and by delete when it drops to 0.
 */
public class GoodsAttrAdapter extends RecyclerView.Adapter<GoodsAttrAdapter.ViewHolder> {

    private Context context;
    private List<GoodsDetailBean.ValueBean> list;
    /**
     * True makes every row show 积分 as the price mark instead of ¥; it is read at bind time.
     */
    private boolean flag;//积分商品
    private OnClickListener listener;

    public GoodsAttrAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GoodsDetailBean.ValueBean> list) {
        this.list = list;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_attr, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final GoodsDetailBean.ValueBean bean = list.get(position);
        // Parsed once per bind; the watcher and both buttons cap the count at this value.
        final int stock = MyUtil.getInt(bean.getStock());
        holder.suk.setText(bean.getSuk());
        holder.money.setText(MyUtil.getTwoFloat(bean.getPrice()));
        holder.mark.setText(flag ? "积分" : "¥");
        holder.stock.setText(bean.getStock());
        LoadImgUtil.loadImg(context, bean.getImage(), holder.img);

        // The holder is reused: drop the old row's watcher before showing this row's quantity.
        if (holder.watcher != null) {
            holder.count.removeTextChangedListener(holder.watcher);
        }
        int number = MyUtil.getInt(bean.getSales());
        // The count is restored while no watcher is attached, so showing the stored value never
        // calls add or delete.
        holder.count.setText(String.valueOf(number));
        setButtons(holder, number, stock);
        // A fresh watcher per bind, tied to this row's bean and stock, kept in the holder so the
        // next bind can remove it.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = MyUtil.getInt(s.toString());
                // Example with stock 5: typing 8 resets the text to 5 and returns, so 8 is never
                // stored and the re-run stores 5 instead.
                if (number > stock) {
                    // setText runs this watcher again with the stock value.
                    holder.count.setText(String.valueOf(stock));
                    holder.count.setSelection(holder.count.getText().length());
                    return;
                }
                // The previous quantity is read before it is overwritten because add and delete
                // fire only when the count crosses zero: 0 to 1 calls add, 1 to 3 calls nothing, 3
                // to 0 calls delete.
                int old = MyUtil.getInt(bean.getSales());
                bean.setSales(String.valueOf(number));
                setButtons(holder, number, stock);
                if (listener != null) {
                    if (old == 0 && number > 0) {
                        listener.add(bean);
                    } else if (old > 0 && number == 0) {
                        listener.delete(bean);
                    }
                }
            }
        };
        holder.count.addTextChangedListener(holder.watcher);

        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click is reported before the change, even when the count is already at stock.
                if (listener != null) {
                    listener.click(v);
                }
                int number = MyUtil.getInt(holder.count.getText().toString());
                if (number < stock) {
                    // Setting the text lets the watcher do the store and the add or delete, so the
                    // button needs no logic of its own.
                    holder.count.setText(String.valueOf(number + 1));
                }
            }
        });
        holder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(v);
                }
                int number = MyUtil.getInt(holder.count.getText().toString());
                // At 0 a tap changes nothing; a drop to 0 reaches delete through the watcher.
                if (number > 0) {
                    holder.count.setText(String.valueOf(number - 1));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(v);
                }
            }
        });
    }

    //可用的按钮不透明
    private void setButtons(ViewHolder holder, int number, int stock) {
        // Only the look changes: a faded button stays clickable, and its handler's own bounds
        // check then does nothing. With 0 of stock 5, reduce is faded and plus is full.
        holder.reduce.setAlpha(number > 0 ? 1f : 0.3f);
        holder.plus.setAlpha(number < stock ? 1f : 0.3f);
    }

    public interface OnClickListener {
        void delete(GoodsDetailBean.ValueBean bean);

        void add(GoodsDetailBean.ValueBean bean);

        void click(View view);
    }

    class ViewHolder extends BaseViewHolder {
        ImageView img;
        TextView suk;
        TextView mark;
        TextView money;
        TextView stock;
        TextView reduce;
        EditText count;
        TextView plus;
        /**
         * The watcher currently attached to count, or null before the first bind.
         */
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            suk = itemView.findViewById(R.id.suk);
            mark = itemView.findViewById(R.id.mark);
            money = itemView.findViewById(R.id.money);
            stock = itemView.findViewById(R.id.stock);
            reduce = itemView.findViewById(R.id.reduce);
            count = itemView.findViewById(R.id.count);
            plus = itemView.findViewById(R.id.plus);
        }
    }
}
