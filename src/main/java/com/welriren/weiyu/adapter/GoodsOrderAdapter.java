/*
 * Fills an order confirmation screen in a RecyclerView. Position 0 is a header with the delivery
 * address and item count, then comes one row per cart item, and the last position is a footer with
 * total, postage, a points checkbox, payment options and a message field. setData supplies the
 * shared dataBean, and binding reads from it. The footer's bind code and click and focus listeners
 * write the chosen payment from/type pair and the message back into dataBean for the caller to
 * read. Toggling points and tapping the address are reported through ChangeListener.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.AddressBean;
import com.welriren.weiyu.bean.CartBean;
import com.welriren.weiyu.bean.GoodsOrderBean;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

/**
 * description: 订单确认
 */
public class GoodsOrderAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, strings and image loading, and cast to BaseActivity by the header's back
     * action.
     */
    private Context context;

    /**
     * View type codes; getItemViewType picks them from the position alone.
     */
    private final int HEADER = 0;
    private final int ITEM = 1;
    private final int FOOTER = 2;

    /**
     * Cached size of list, with 0 when the cart list is null, so the row count never reads a null
     * list.
     */
    private int goodsItem;
    private List<CartBean.ValidBean> list;

    private GoodsOrderBean.DataBean dataBean;
    private AddressBean.DataBean addressBean;

    private ChangeListener listener;
    private boolean focusFlag;
    /**
     * Adapter-level flag, so the points choice survives the footer being rebound or recycled.
     */
    private boolean useIntegral;

    /**
     * changed2 receives the points value and 1 when points are applied or 0 when not;
     * selectAddress receives 2 when no address exists and 3 when one is shown.
     */
    public interface ChangeListener {
        void changed2(float integral, int type);

        void selectAddress(int code);
    }

    public GoodsOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the cart list and address out of dataBean and recounts items; it calls no notify
     * method, so the caller refreshes the list.
     */
    public void setData(GoodsOrderBean.DataBean dataBean) {
        this.dataBean = dataBean;
        this.list = dataBean.getCartInfo();
        addressBean = dataBean.getAddressInfo();
        goodsItem = (list == null ? 0 : list.size());
    }

    public void setFocusFlag(boolean focusFlag) {
        this.focusFlag = focusFlag;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for header and footer; for example, three cart items give 5 rows, with
        // the header at 0, items at 1 to 3 and the footer at 4.
        return goodsItem + 2;
    }

    // 设置类型
    @Override
    public int getItemViewType(int position) {
        // With no items the count is 2, so position 0 is the header and position 1 the footer.
        if (position == 0) {
            return HEADER;
        } else if (position == getItemCount() - 1) {
            return FOOTER;
        } else {
            return ITEM;
        }
    }

    public void setChangeListener(ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.holder_goods_order_head, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.holder_goods_order_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.holder_goods_order, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // INVISIBLE rather than GONE keeps the hidden layout's space, and the row tap asks for
            // an address with code 2.
            if (addressBean == null) {
                viewHolder.nolocation.setVisibility(View.VISIBLE);
                viewHolder.location.setVisibility(View.INVISIBLE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.selectAddress(2);
                        }
                    }
                });
            } else {
                viewHolder.nolocation.setVisibility(View.INVISIBLE);
                viewHolder.location.setVisibility(View.VISIBLE);
                viewHolder.name.setText(addressBean.getReal_name());
                viewHolder.phone.setText(addressBean.getPhone());
                // Indented by three full-width spaces, then province, city, district and detail
                // are joined with no separator.
                viewHolder.address.setText("\u3000\u3000\u3000" + addressBean.getProvince()
                        + addressBean.getCity() + addressBean.getDistrict() + addressBean.getDetail());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.selectAddress(3);
                        }
                    }
                });
            }
            // goodsItem counts a null cart list as 0.
            viewHolder.number.setText(String.valueOf(goodsItem));
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Shifted by one for the header; for example, position 1 binds list index 0.
            CartBean.ValidBean bean = list.get(position - 1);
            CartBean.ProductInfoBean goodsBean = bean.getProductInfo();
            CartBean.AttrInfoBean attrInfo = goodsBean.getAttrInfo();
            viewHolder.name.setText(goodsBean.getStore_name());
            viewHolder.title.setText(attrInfo.getSuk());
            viewHolder.price.setText(MyUtil.getTwoFloat(attrInfo.getPrice()));
            viewHolder.count.setText(bean.getCart_num());
            if (MyUtil.isIntegerOne(goodsBean.getIs_integral())) {
                viewHolder.mark.setText(context.getString(R.string.integral));
            }
            LoadImgUtil.loadImg(context, goodsBean.getImage(), viewHolder.img);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // The footer reads dataBean directly, so it needs setData to have run first.
            viewHolder.money.setText(dataBean.getPriceGroup().getTotalPrice());

            // When MyUtil.isDaYuLing accepts the postage, it fills both freight and price and
            // shows llPrice; otherwise llPrice is hidden and freight shows "0".
            if (MyUtil.isDaYuLing(dataBean.getPriceGroup().getStorePostage())) {
                viewHolder.freight.setText(dataBean.getPriceGroup().getStorePostage());
                viewHolder.llPrice.setVisibility(View.VISIBLE);
                viewHolder.price.setText(dataBean.getPriceGroup().getStorePostage());
            } else {
                viewHolder.llPrice.setVisibility(View.GONE);
                viewHolder.freight.setText("0");
            }
            // Points are shown only while the checkbox is activated; a null integral value is
            // shown as "0". Tapping the box asks for the price with or without the points.
            viewHolder.box.setActivated(useIntegral);
            viewHolder.box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    useIntegral = !useIntegral;
                    // Rebinding the footer position redraws the box and integral text from the
                    // flipped flag; for example, off to on sends changed2(points, 1).
                    notifyItemChanged(getItemCount() - 1);
                    if (listener != null) {
                        listener.changed2(MyUtil.getFloat(dataBean.getIntegral()), useIntegral ? 1 : 0);
                    }
                }
            });
            // Reads the activation that was just set from useIntegral, so the text follows the
            // flag.
            if (viewHolder.box.isActivated()) {
                viewHolder.integral.setText(dataBean.getIntegral() == null ? "0" : dataBean.getIntegral());
            } else {
                viewHolder.integral.setText("0");
            }

            // The first cart item decides the payment mode for the whole order: an integral item
            // hides options 1 and 3, shows option 4, and fixes from/type on dataBean during
            // binding. An order with no items takes the ordinary options.
            if (goodsItem > 0 && MyUtil.isIntegerOne(list.get(0).getProductInfo().getIs_integral())) {
                viewHolder.ll1.setVisibility(View.GONE);
                viewHolder.ll3.setVisibility(View.GONE);
                viewHolder.ll4.setVisibility(View.VISIBLE);

                dataBean.setFrom("jifen");
                dataBean.setType("0");
            } else {
                // Keeps exactly one of ll1 and ll3 activated, with ll1 (weixin) as the default.
                boolean offline = "offline".equals(dataBean.getFrom());
                viewHolder.ll1.setActivated(!offline);
                viewHolder.pay1.setActivated(!offline);
                viewHolder.ll3.setActivated(offline);
                viewHolder.pay3.setActivated(offline);
                // A from of null, or of any value other than offline, is rewritten to weixin with
                // type 0; offline keeps the type it already has.
                if (!offline) {
                    dataBean.setFrom("weixin");
                    dataBean.setType("0");
                }
            }

            // Tapping an inactive option moves activation from the other option and sets the
            // from/type pair; tapping the active one changes nothing.
            viewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!viewHolder.ll1.isActivated()) {
                        viewHolder.ll1.setActivated(true);
                        viewHolder.pay1.setActivated(true);

                        viewHolder.ll3.setActivated(false);
                        viewHolder.pay3.setActivated(false);

                        dataBean.setFrom("weixin");
                        dataBean.setType("0");
                    }
                }
            });

            viewHolder.ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!viewHolder.ll3.isActivated()) {
                        viewHolder.ll3.setActivated(true);
                        viewHolder.pay3.setActivated(true);

                        viewHolder.ll1.setActivated(false);
                        viewHolder.pay1.setActivated(false);

                        dataBean.setFrom("offline");
                        // offline pairs with type 1, while weixin and jifen pair with type 0.
                        dataBean.setType("1");
                    }
                }
            });

            // The message is copied into dataBean when the field loses focus; the screen's submit
            // clears the focus first.
            viewHolder.message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On gaining focus, when MyUtil.isEmptyText reports the field empty, the
                    // cursor is put at the end of its text.
                    if (hasFocus) {
                        if (MyUtil.isEmptyText(viewHolder.message)) {
                            viewHolder.message.setSelection(viewHolder.message.getText().toString().length());
                        }
                    } else {
                        // An empty field stores "" rather than the field's raw text.
                        if (MyUtil.isEmptyText(viewHolder.message)) {
                            dataBean.setMessage("");
                        } else {
                            dataBean.setMessage(viewHolder.message.getText().toString());
                        }
                    }
                }
            });
        }
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.llPrice)
        LinearLayout llPrice;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.mark)
        TextView mark;
        @BindView(R.id.count)
        TextView count;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The header row; its fields and the fanhui click are connected by
     * GoodsOrderAdapter$HeaderViewHolder_ViewBinding.
     */
    class HeaderViewHolder extends BaseViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.address)
        TextView address;

        @BindView(R.id.location)
        LinearLayout location;
        @BindView(R.id.nolocation)
        LinearLayout nolocation;
        @BindView(R.id.number)
        TextView number;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cast needs context to be a BaseActivity; any other Context throws ClassCastException
         * on tap.
         */
        @OnClick(R.id.fanhui)
        public void setBack() {
            ((BaseActivity) context).finish();
        }
    }

    /**
     * The footer row; llPrice and price here use the same ids as in the item row, but they are
     * looked up inside the footer's own view.
     */
    class FooterViewHolder extends BaseViewHolder {

        @BindView(R.id.box)
        CheckBox box;
        @BindView(R.id.integral)
        TextView integral;
        @BindView(R.id.freight)
        TextView freight;
        @BindView(R.id.llPrice)
        LinearLayout llPrice;
        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.message)
        EditText message;

        @BindView(R.id.ll1)
        LinearLayout ll1;
        @BindView(R.id.ll3)
        LinearLayout ll3;
        @BindView(R.id.ll4)
        LinearLayout ll4;
        @BindView(R.id.pay1)
        TextView pay1;
        @BindView(R.id.pay3)
        TextView pay3;
        @BindView(R.id.pay4)
        TextView pay4;

        @BindView(R.id.money)
        TextView money;

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private RecyclerView recyclerview;
    private RecyclerView recyclerview2;
    private RotateAnimation rotate;
    private RotateAnimation rerotate;
    private GoodsOrderPopAdapter adapter;
    private PopupWindow popupWindow;
    private int area;
    private int pos;
    private TextView confirm;
    private TextView confirm2;
    private GoodsOrderPopAdapter adapter2;
    private PopupWindow popupWindow2;
}
