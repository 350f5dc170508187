/*
 * Renders each order with its id, a status label derived from the status code and the paid flag, a
 * total line, one inflated row per cart item, and action buttons whose visibility follows the
 * status. Every tap is forwarded to `OnOrderChangeListener`, with the order id or, for one branch
 * of cancel, the whole bean. Status "0" counts as unpaid only when `paid` fails
 * `MyUtil.isIntegerOne`; a paid "0" order reads 待发货 and shows no buttons. The goods container is
 * emptied and rebuilt on each bind because holders are recycled. `setData` does not notify.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.CartBean;
import com.welriren.weiyu.bean.OrderBean;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * Order list rows: number, status, goods, total and the buttons the status allows (as on the order
 * detail screen). status "0" unpaid: cancel and pay (order_type 1 cancels through delete, other
 * types through address, like cancel/cancel3 on the detail screen); "1": confirm receipt; "2":
 * evaluate. Look and a tap on the row open the detail.
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    private Context context;
    private List<OrderBean.DataBean> list;
    /**
     * Optional; each click handler does nothing while it is null.
     */
    private OnOrderChangeListener listener;

    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrderBean.DataBean> list) {
        this.list = list;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OrderBean.DataBean bean = list.get(position);
        final String orderId = bean.getOrder_id();
        // A null status becomes "" because a Java switch on a null `String` throws
        // `NullPointerException`; "" then falls to the default branch.
        String status = bean.getStatus() == null ? "" : bean.getStatus();
        // Example: status "0" with paid "1" gives false, so the label is 待发货 and cancel and pay
        // stay hidden.
        boolean unpaid = "0".equals(status) && !MyUtil.isIntegerOne(bean.getPaid());
        holder.code.setText(orderId);
        // The count is shown as received, while `pay_price` goes through `MyUtil.getTwoFloat`.
        holder.total.setText("共" + bean.getTotal_num() + "件商品 合计：¥" + MyUtil.getTwoFloat(bean.getPay_price()));
        switch (status) {
            case "0":
                holder.status.setText(unpaid ? "待付款" : "待发货");
                break;
            case "1":
                holder.status.setText("待收货");
                break;
            case "2":
                holder.status.setText("待评价");
                break;
            case "3":
                holder.status.setText("已完成");
                break;
            // Any unknown code, or a null status, leaves the label blank instead of keeping a
            // recycled row's text.
            default:
                holder.status.setText("");
                break;
        }
        // All four buttons get an explicit visibility on every bind so a recycled holder never
        // shows another order's buttons.
        holder.cancel.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        holder.pay.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        holder.confirm.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        holder.evaluate.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);

        // Without clearing, a recycled holder would keep the goods rows of the order it showed
        // before.
        holder.goods.removeAllViews();
        List<CartBean.ValidBean> cartInfo = bean.getCartInfo();
        if (cartInfo != null) {
            for (CartBean.ValidBean item : cartInfo) {
                CartBean.ProductInfoBean info = item.getProductInfo();
                // Inflated against `holder.goods` with attach set to false, so the row gets that
                // parent's layout params and is added explicitly below.
                View view = LayoutInflater.from(context).inflate(R.layout.item_my_order_goods, holder.goods, false);
                ImageView img = view.findViewById(R.id.img);
                TextView name = view.findViewById(R.id.name);
                TextView suk = view.findViewById(R.id.suk);
                TextView price = view.findViewById(R.id.price);
                TextView count = view.findViewById(R.id.count);
                // A null product info leaves name, price, spec and image as inflated; only the
                // quantity is still filled.
                if (info != null) {
                    name.setText(info.getStore_name());
                    price.setText("¥" + MyUtil.getTwoFloat(info.getPrice()));
                    // A null `attrInfo` leaves the spec text empty.
                    if (info.getAttrInfo() != null) {
                        suk.setText(info.getAttrInfo().getSuk());
                    }
                    LoadImgUtil.loadImg(context, info.getImage(), img);
                }
                count.setText("x" + item.getCart_num());
                holder.goods.addView(view);
            }
        }

        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // `order_type` decides the route: a value passing `isIntegerOne` sends the
                    // whole bean to `delete`, any other sends only the id to `address`.
                    if (MyUtil.isIntegerOne(bean.getOrder_type())) {
                        listener.delete(bean);
                    } else {
                        listener.address(orderId);
                    }
                }
            }
        });
        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // `order_type` and `pay_price` are passed raw, not formatted, so the listener
                    // gets the server strings.
                    listener.pay(bean.getOrder_type(), orderId, bean.getPay_price());
                }
            }
        });
        holder.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confirm(orderId);
                }
            }
        });
        holder.evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.evaluate(orderId);
                }
            }
        });
        // One listener is shared by the look button and the whole row, so both open the same
        // detail.
        View.OnClickListener look = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.look(orderId);
                }
            }
        };
        holder.look.setOnClickListener(look);
        holder.itemView.setOnClickListener(look);
    }

    /**
     * pay(type, orderId, price): type is the order's order_type.
     */
    public interface OnOrderChangeListener {
        /**
         * The only callback that receives the bean instead of the order id.
         */
        void delete(OrderBean.DataBean bean);

        void look(String orderId);

        void confirm(String orderId);

        void evaluate(String orderId);

        void address(String orderId);

        void pay(String type, String orderId, String price);
    }

    /**
     * The goods container is a `LinearLayout` filled at bind time, not a nested list.
     */
    class ViewHolder extends BaseViewHolder {
        TextView code;
        TextView status;
        LinearLayout goods;
        TextView total;
        TextView cancel;
        TextView pay;
        TextView confirm;
        TextView evaluate;
        TextView look;

        public ViewHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.code);
            status = itemView.findViewById(R.id.status);
            goods = itemView.findViewById(R.id.goods);
            total = itemView.findViewById(R.id.total);
            cancel = itemView.findViewById(R.id.cancel);
            pay = itemView.findViewById(R.id.pay);
            confirm = itemView.findViewById(R.id.confirm);
            evaluate = itemView.findViewById(R.id.evaluate);
            look = itemView.findViewById(R.id.look);
        }
    }
}
