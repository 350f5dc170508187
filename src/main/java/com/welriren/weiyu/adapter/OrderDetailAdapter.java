/*
 * Shows one order as a RecyclerView list. Position 0 is a header with the recipient, the order
 * times and a five-step status strip. Each cart item gets one product row, and the last position
 * is a footer with the order summary and a copy button. setData() has to run before the list
 * binds. Before that, getItemCount() still reports two rows, and binding them would dereference a
 * null dataBean. The inner holders' @BindView fields and the fanhui click are filled by the
 * matching _ViewBinding classes.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.OrderEvaluateActivity;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.CartBean;
import com.welriren.weiyu.bean.OrderDetailBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * @description: 订单详情
 */
public class OrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes. getItemViewType returns them and onCreateViewHolder switches on them.
     */
    private final int HEADER = 0;
    private final int ITEM = 1;
    private final int FOOTER = 2;
    private Context context;
    /**
     * Null until setData() runs; every bind branch reads from it.
     */
    private OrderDetailBean.DataBean dataBean;
    private List<CartBean.ValidBean> cartList;



    /**
     * The context is cast to BaseActivity in the evaluate click and in setBack(), so any other
     * Context type fails there with a ClassCastException.
     */
    public OrderDetailAdapter(Context mContext) {
        //构造方法
        this.context = mContext;
    }


    /**
     * Caches the address, the cart list and its size for later binds. It does not notify the
     * RecyclerView, so the caller must refresh the list afterwards. A null dataBean throws here.
     */
    public void setData(OrderDetailBean.DataBean dataBean) {
        this.dataBean = dataBean;
        userAddress = dataBean.getUser_address();
        cartList = dataBean.getCartInfo();
        // A null cart list counts as zero items, so the list then holds only the header and the
        // footer.
        goodsItem = (cartList == null) ? 0 : cartList.size();
    }

    @Override
    public int getItemCount() {
        // Adds the header and the footer to the item rows. For example, 3 cart items give 5 rows:
        // header at 0, items at 1 to 3, footer at 4.
        return goodsItem + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        }

        // goodsItem + 1 is always the last index. With no items this is position 1, right after
        // the header.
        if (position == (goodsItem + 1)) {
            return FOOTER;
        }

        return ITEM;
    }

    private int area;
    /**
     * Number of product rows, taken from the cart list size in setData().
     */
    private int goodsItem;


    private String userAddress;
    private float freightTotal;
    /**
     * Set from the product price in each item bind, so it holds the price of whichever item row
     * was bound most recently.
     */
    private float cashTotal;
    private float integralTotal;

    //设置回调接口------------------------
    public interface NavigationClickListener {
        void click(int type);
    }

    private NavigationClickListener listener;

    public void setReturnTopListener(NavigationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType; any code other than HEADER or FOOTER inflates
        // a product row.
        if (viewType == HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.holder_order_detail_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.holder_order_detail_footer, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.holder_order_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The branch is chosen by holder class, which matches the view type that
        // onCreateViewHolder picked for this position.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.name.setText(dataBean.getReal_name());
            headerViewHolder.phone.setText(dataBean.getUser_phone());
            headerViewHolder.address.setText(userAddress);
            headerViewHolder.yours.setText(dataBean.getAdd_time_y());
            headerViewHolder.day.setText(dataBean.getAdd_time_h());
            // The header's date field shows the status message text, not a timestamp.
            headerViewHolder.date.setText(dataBean.get_status().get_msg());
            headerViewHolder.number.setText(String.valueOf(cartList == null ? 0 : cartList.size()));
            LoadImgUtil.loadImg(context, dataBean.getStatus_pic(), headerViewHolder.gif);

            // The status string picks which step title/tip pair to activate. Status "0" depends on
            // paid: if it is one, step 2 is activated, otherwise step 1. Statuses "1", "2" and "3"
            // activate steps 3, 4 and 5. For example, status "2" lights title4 and tips4. Any
            // other status activates none, and nothing here sets a step back to inactive.
            switch (dataBean.getStatus()) {
                case "0":
                    if (MyUtil.isIntegerOne(dataBean.getPaid())) {
                        headerViewHolder.title2.setActivated(true);
                        headerViewHolder.tips2.setActivated(true);
                    } else {
                        headerViewHolder.title1.setActivated(true);
                        headerViewHolder.tips1.setActivated(true);
                    }
                    break;
                case "1":
                    headerViewHolder.title3.setActivated(true);
                    headerViewHolder.tips3.setActivated(true);
                    break;
                case "2":
                    headerViewHolder.title4.setActivated(true);
                    headerViewHolder.tips4.setActivated(true);
                    break;
                case "3":
                    headerViewHolder.title5.setActivated(true);
                    headerViewHolder.tips5.setActivated(true);
                    break;
            }

        } else if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            if (cartList != null) {
                // Subtracts one because the header takes position 0, so position 1 reads cart
                // index 0.
                CartBean.ValidBean validBean = cartList.get(position - 1);
                CartBean.ProductInfoBean productInfo = validBean.getProductInfo();
                CartBean.AttrInfoBean attrInfo = productInfo.getAttrInfo();
                if (validBean != null) {
                    // The evaluate button shows only when the order status is "2" and this item's
                    // is_reply is zero; in every other case it is hidden.
                    switch (dataBean.getStatus()) {
                        case "2":
                            if (MyUtil.isIntegerZero(validBean.getIs_reply())) {
                                vh.evaluate.setVisibility(View.VISIBLE);
                            } else {
                                vh.evaluate.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            vh.evaluate.setVisibility(View.GONE);
                            break;

                    }
                    // An order_type of "1" shows mark and "2" shows mark2. Any other value leaves
                    // both as the row layout or an earlier bind left them.
                    switch (dataBean.getOrder_type()) {
                        case "1":
                            vh.mark.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            vh.mark2.setVisibility(View.VISIBLE);
                            break;
                    }
                    vh.name.setText(productInfo.getStore_name());
                    vh.title.setText(attrInfo.getSuk());
                    vh.count.setText(validBean.getCart_num());
                    vh.price.setText(MyUtil.getTwoFloat(productInfo.getPrice()));
                    cashTotal = MyUtil.getFloat(productInfo.getPrice());

                    Glide.with(context).load(productInfo.getImage()).into(vh.img);

                    // Opens OrderEvaluateActivity with the order id under "orderId" and request
                    // code ConstantCode.ONE. The hosting BaseActivity therefore receives the
                    // result in onActivityResult.
                    vh.evaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderEvaluateActivity.class);
                            intent.putExtra("orderId", dataBean.getOrder_id());
                            ((BaseActivity) context).startActivityForResult(intent, ConstantCode.ONE);
                        }
                    });
                }
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The pay title and the pay type come from the status sub-object, while the amounts
            // come straight from dataBean.
            OrderDetailBean.StatusBean statusBean = dataBean.get_status();
            footerViewHolder.code.setText(dataBean.getOrder_id());
            footerViewHolder.date.setText(dataBean.get_add_time());
            footerViewHolder.pay.setText(statusBean.get_title());
            footerViewHolder.payType.setText(statusBean.get_payType());
            footerViewHolder.money.setText(dataBean.getPay_price());
            footerViewHolder.price.setText(dataBean.getTotal_price());
            footerViewHolder.freight.setText(dataBean.getPay_postage());

            // An order_type of "2" hides ll and uses the order_two label. Every other type shows
            // ll with the order label.
            switch (dataBean.getOrder_type()) {
                case "2":
                    footerViewHolder.ll.setVisibility(View.GONE);
                    footerViewHolder.type.setText(context.getString(R.string.order_two));
                    break;
                default:
                    footerViewHolder.ll.setVisibility(View.VISIBLE);
                    footerViewHolder.type.setText(context.getString(R.string.order));
                    break;
            }
            // Puts the order id through MyUtil.copy with the adapter's context.
            footerViewHolder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyUtil.copy(context,dataBean.getOrder_id());
                }
            });
        }
    }

    /**
     * Non-static so that setBack() can reach the adapter's context. Its fields are filled by
     * OrderDetailAdapter$HeaderViewHolder_ViewBinding.
     */
    class HeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.gif)
        ImageView gif;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.yours)
        TextView yours;
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.title1)
        TextView title1;
        @BindView(R.id.title2)
        TextView title2;
        @BindView(R.id.title3)
        TextView title3;
        @BindView(R.id.title4)
        TextView title4;
        @BindView(R.id.title5)
        TextView title5;
        @BindView(R.id.tips1)
        TextView tips1;
        @BindView(R.id.tips2)
        TextView tips2;
        @BindView(R.id.tips3)
        TextView tips3;
        @BindView(R.id.tips4)
        TextView tips4;
        @BindView(R.id.tips5)
        TextView tips5;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Wired to the fanhui view's click by the header binding class; it closes the hosting
         * activity.
         */
        @OnClick(R.id.fanhui)
        public void setBack() {
            ((BaseActivity) context).finish();
        }
    }

    /**
     * Holds one product row; its fields are filled by OrderDetailAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.evaluate)
        TextView evaluate;
        @BindView(R.id.mark)
        TextView mark;
        @BindView(R.id.mark2)
        TextView mark2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the order summary row at the end of the list; its fields are filled by
     * OrderDetailAdapter$FooterViewHolder_ViewBinding.
     */
    class FooterViewHolder extends BaseViewHolder {
        @BindView(R.id.code)
        TextView code;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.pay)
        TextView pay;
        @BindView(R.id.payType)
        TextView payType;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.copy)
        TextView copy;
        @BindView(R.id.freight)
        TextView freight;
        @BindView(R.id.ll)
        LinearLayout ll;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
