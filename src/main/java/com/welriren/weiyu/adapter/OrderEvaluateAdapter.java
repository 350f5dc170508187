/*
 * Lists the goods of one order, then a single footer where the user rates the order, writes a
 * comment and manages photos. setData takes the order's DataBean and counts its goods.
 * getItemCount and getItemViewType place the footer right after the last good. The footer's
 * handlers write both scores, the comment and photo deletions straight into that shared DataBean,
 * which whoever handles confirm can then read. Deletions the adapter cannot match to a url go to
 * the outer OnClickListener. setData must be called before the footer binds, because footer
 * binding reads dataBean.
 */
package com.welriren.weiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.CartBean;
import com.welriren.weiyu.bean.OrderDetailBean;
import com.welriren.weiyu.util.MyUtil;

import java.util.List;

public class OrderEvaluateAdapter extends RecyclerView.Adapter {
    private Context context;
    private OrderDetailBean.DataBean dataBean;
    private List<CartBean.ValidBean> cartList;
    /**
     * Number of goods rows, cached by setData. It is 0 when cartInfo is null, and it is also the
     * footer's position.
     */
    private int goodsItem;
    private final int ITEM = 1;
    private final int FOOTER = 2;
    private OnClickListener listener;
    /**
     * Image grid adapter for the footer. It is created on the first footer bind and then kept and
     * reused for later binds.
     */
    private OrderEvaluateImgAdapter adapter;

    public OrderEvaluateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the order and recomputes goodsItem. It does not notify the list, so the caller must
     * refresh it afterwards. dataBean itself must not be null, since getCartInfo is called on it.
     */
    public void setData(OrderDetailBean.DataBean dataBean) {
        this.dataBean = dataBean;
        cartList = dataBean.getCartInfo();
        goodsItem = cartList == null ? 0 : cartList.size();
    }

    @Override
    public int getItemCount() {
        // Example: three goods give four rows, with goods at positions 0 to 2 and the footer at 3.
        // With no goods, the footer alone sits at position 0.
        return goodsItem + 1;//1=footer
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to goodsItem is the footer. Every lower position is a goods row.
        if (position == goodsItem) {
            return FOOTER;
        }
        return ITEM;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.holder_order_evaluate_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            // Goods rows reuse the holder_order_detail layout. Passing attachToRoot false lets
            // RecyclerView attach the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.holder_order_detail, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (cartList != null) {
                // For this holder type, position is below goodsItem, so it is a valid index into
                // cartList.
                CartBean.ValidBean bean = cartList.get(position);
                CartBean.ProductInfoBean infoBean = bean.getProductInfo();
                CartBean.AttrInfoBean attrInfoBean = infoBean.getAttrInfo();
                if (bean != null) {
                    viewHolder.name.setText(infoBean.getStore_name());
                    viewHolder.title.setText(attrInfoBean.getSuk());
                    viewHolder.count.setText(bean.getCart_num());
                    viewHolder.price.setText(MyUtil.getTwoFloat(infoBean.getPrice()));
                    // Glide loads the image into img, replacing whatever a recycled holder showed
                    // before.
                    Glide.with(context).load(infoBean.getImage()).into(viewHolder.img);
                }
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // context must be a BaseActivity, or this cast throws ClassCastException. The image
            // adapter makes the same cast for its photo picker.
            MyUtil.setEditTextClearFocus((BaseActivity) context, footerHolder.message);
            // The image adapter is created once and reused, so the delete listener is attached only
            // on the first footer bind. Later binds reload the path list, and give the adapter to
            // the grid of a footer holder created after the first.
            if (adapter == null) {
                adapter = new OrderEvaluateImgAdapter(context);
                // The grid shows dataBean's path list, and the image adapter adds one camera cell
                // after it.
                adapter.setData(dataBean.getPath());
                adapter.setOnClickListener(new OrderEvaluateImgAdapter.OnClickListener() {
                    @Override
                    public void delete(int position) {
                        List<String> url = dataBean.getUrl();
                        if (url != null && url.size() > position) {
                            url.remove(position);
                        } else if (listener != null) {
                            listener.delete(position);
                        }
                    }
                });
                footerHolder.recyclerview.setAdapter(adapter);
            } else {
                // setData alone does not notify, so notifyDataSetChanged is needed to redraw the
                // grid with the current paths.
                adapter.setData(dataBean.getPath());
                adapter.notifyDataSetChanged();
                if (footerHolder.recyclerview.getAdapter() != adapter) {
                    footerHolder.recyclerview.setAdapter(adapter);
                }
            }

            // The comment is copied into dataBean when the box loses focus or confirm is tapped, and
            // is not empty. Text that has been cleared does not overwrite the last saved comment.
            footerHolder.message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && !MyUtil.isEmptyText(footerHolder.message)) {
                        dataBean.setComment(footerHolder.message.getText().toString());
                    }
                }
            });
            footerHolder.confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MyUtil.isEmptyText(footerHolder.message)) {
                        dataBean.setComment(footerHolder.message.getText().toString());
                    }
                    // The comment is saved before confirm is called. The listener can then read it
                    // from dataBean even if the box never lost focus.
                    if (listener != null) {
                        listener.confirm();
                    }
                }
            });
            // Each product star activates itself and every star before it, clears the rest, and
            // stores its rank as a string score. Example: tapping star3 lights star1 to star3,
            // dims star4 and star5, and sets the product score to "3". Activation changes only on
            // taps, and binding does not read the score back.
            footerHolder.star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerHolder.star1.setActivated(true);
                    footerHolder.star2.setActivated(false);
                    footerHolder.star3.setActivated(false);
                    footerHolder.star4.setActivated(false);
                    footerHolder.star5.setActivated(false);

                    dataBean.setProduct_score("1");
                }
            });
            footerHolder.star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerHolder.star1.setActivated(true);
                    footerHolder.star2.setActivated(true);
                    footerHolder.star3.setActivated(false);
                    footerHolder.star4.setActivated(false);
                    footerHolder.star5.setActivated(false);
                    dataBean.setProduct_score("2");
                }
            });
            footerHolder.star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerHolder.star1.setActivated(true);
                    footerHolder.star2.setActivated(true);
                    footerHolder.star3.setActivated(true);
                    footerHolder.star4.setActivated(false);
                    footerHolder.star5.setActivated(false);
                    dataBean.setProduct_score("3");
                }
            });
            footerHolder.star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerHolder.star1.setActivated(true);
                    footerHolder.star2.setActivated(true);
                    footerHolder.star3.setActivated(true);
                    footerHolder.star4.setActivated(true);
                    footerHolder.star5.setActivated(false);
                    dataBean.setProduct_score("4");
                }
            });
            footerHolder.star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerHolder.star1.setActivated(true);
                    footerHolder.star2.setActivated(true);
                    footerHolder.star3.setActivated(true);
                    footerHolder.star4.setActivated(true);
                    footerHolder.star5.setActivated(true);
                    dataBean.setProduct_score("5");
                }
            });
            // The sta1 to sta5 row follows the same pattern but writes the service score. Example:
            // tapping sta2 lights sta1 and sta2, dims the other three and stores "2".
            footerHolder.sta1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerHolder.sta1.setActivated(true);
                    footerHolder.sta2.setActivated(false);
                    footerHolder.sta3.setActivated(false);
                    footerHolder.sta4.setActivated(false);
                    footerHolder.sta5.setActivated(false);

                    dataBean.setService_score("1");
                }
            });
            footerHolder.sta2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerHolder.sta1.setActivated(true);
                    footerHolder.sta2.setActivated(true);
                    footerHolder.sta3.setActivated(false);
                    footerHolder.sta4.setActivated(false);
                    footerHolder.sta5.setActivated(false);
                    dataBean.setService_score("2");
                }
            });
            footerHolder.sta3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerHolder.sta1.setActivated(true);
                    footerHolder.sta2.setActivated(true);
                    footerHolder.sta3.setActivated(true);
                    footerHolder.sta4.setActivated(false);
                    footerHolder.sta5.setActivated(false);
                    dataBean.setService_score("3");
                }
            });
            footerHolder.sta4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerHolder.sta1.setActivated(true);
                    footerHolder.sta2.setActivated(true);
                    footerHolder.sta3.setActivated(true);
                    footerHolder.sta4.setActivated(true);
                    footerHolder.sta5.setActivated(false);
                    dataBean.setService_score("4");
                }
            });
            footerHolder.sta5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerHolder.sta1.setActivated(true);
                    footerHolder.sta2.setActivated(true);
                    footerHolder.sta3.setActivated(true);
                    footerHolder.sta4.setActivated(true);
                    footerHolder.sta5.setActivated(true);
                    dataBean.setService_score("5");
                }
            });
        }
    }

    /**
     * Outer callbacks: confirm runs after any non-empty comment is saved, and delete receives
     * image positions that have no url at the same index in dataBean.
     */
    public interface OnClickListener {
        void confirm();

        void delete(int position);
    }

    /**
     * Holder for one goods row. OrderEvaluateAdapter$ViewHolder_ViewBinding looks up its views by
     * id.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Footer holder with the two five-image rating rows, the comment box, the confirm button and
     * the photo grid.
     */
    class FooterViewHolder extends BaseViewHolder {
        @BindView(R.id.star1)
        ImageView star1;
        @BindView(R.id.star2)
        ImageView star2;
        @BindView(R.id.star3)
        ImageView star3;
        @BindView(R.id.star4)
        ImageView star4;
        @BindView(R.id.star5)
        ImageView star5;
        @BindView(R.id.sta1)
        ImageView sta1;
        @BindView(R.id.sta2)
        ImageView sta2;
        @BindView(R.id.sta3)
        ImageView sta3;
        @BindView(R.id.sta4)
        ImageView sta4;
        @BindView(R.id.sta5)
        ImageView sta5;
        @BindView(R.id.confirm)
        TextView confirm;
        @BindView(R.id.message)
        EditText message;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);

            // The photo grid lays out four cells per row. recyclerview must already be bound when
            // this line runs, since it is used right after super.
            recyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        }
    }
}
