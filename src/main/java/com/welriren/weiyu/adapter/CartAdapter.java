/*
 * Shows cart items in a RecyclerView and turns taps and edits on each row into calls on a
 * CartClickListener. setData supplies the item list and a mode flag before the list is laid out.
 * In one mode a row shows only the image, the selection state and delete. In the other it shows
 * the full item with a quantity editor kept between 1 and the item's stock. Activated state on the
 * checkbox and on the minus and plus buttons stands for selected or enabled, and the selection is
 * read back from the checkbox when the listener is called.
 */
package com.welriren.weiyu.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.GoodsDetailActivity;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BaseViewHolder;
import com.welriren.weiyu.bean.CartBean;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.view.ShowToast;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    /**
     * Must be a BaseActivity: the row handlers and the dialog cast it to call hideSoftInput and
     * setEditTextClearFocus.
     */
    private Context context;
    /**
     * Kept as given, not copied; selection and, in the dialog, cart_num are written straight into
     * these beans.
     */
    private List<CartBean.ValidBean> goodsList;
    private CartClickListener listener;
    /**
     * true gives the compact row with image, checkbox state and delete only; false gives the full
     * editable row.
     */
    private boolean itemflag;

    public CartAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify the RecyclerView, so the caller refreshes it after changing data or mode.
     */
    public void setData(List<CartBean.ValidBean> goodsList, boolean itemflag) {
        this.goodsList = goodsList;
        this.itemflag = itemflag;
    }

    @Override
    public int getItemCount() {
        // setData must have run first, because goodsList is read without a null check.
        return goodsList.size();
    }

    public void setCartClickListener(CartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_main_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (itemflag) {
            holder.ll2.setVisibility(View.VISIBLE);
            final CartBean.ValidBean goodsBean = goodsList.get(position);

            LoadImgUtil.loadImg(context, goodsBean.getProductInfo().getImage(), holder.img);

            // Selection is shown through activated rather than checked, and the click handlers
            // read it back from this view.
            holder.box.setActivated(goodsBean.isSelect());

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) context).hideSoftInput();
                    if (listener != null) {
                        // The flag tells the listener whether the row was selected when it was
                        // deleted.
                        listener.delete(goodsBean, holder.box.isActivated());
                    }
                }
            });
        } else {
            holder.ll2.setVisibility(View.GONE);
            final CartBean.ValidBean goodsBean = goodsList.get(position);
            final CartBean.ProductInfoBean productInfoBean = goodsBean.getProductInfo();
            final CartBean.AttrInfoBean attrInfoBean = productInfoBean.getAttrInfo();
            holder.title.setText(productInfoBean.getStore_name());
            holder.money.setText(MyUtil.getTwoFloat(attrInfoBean.getPrice()));
            holder.count.removeTextChangedListener(holder.watcher);
            holder.count.setText(goodsBean.getCart_num());

            holder.suk.setText(attrInfoBean.getSuk());

            LoadImgUtil.loadImg(context, productInfoBean.getImage(), holder.img);

            // Minus is enabled only above 1 and plus only below stock; for example cart_num 3 with
            // stock 3 gives minus on and plus off.
            if (MyUtil.getInt(goodsBean.getCart_num()) > 1) {
                holder.reduce.setActivated(true);
            } else {
                holder.reduce.setActivated(false);
            }

            if (MyUtil.getInt(goodsBean.getCart_num()) < MyUtil.getInt(attrInfoBean.getStock())) {
                holder.plus.setActivated(true);
            } else {
                holder.plus.setActivated(false);
            }

            holder.box.setActivated(goodsBean.isSelect());

            // Flips selection on the view and on the bean together, then reports the new state
            // through select or remove.
            holder.box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) context).hideSoftInput();
                    if (holder.box.isActivated()) {
                        holder.box.setActivated(false);
                        goodsBean.setSelect(false);
                        if (listener != null) {
                            listener.remove(goodsBean);
                        }
                    } else {
                        holder.box.setActivated(true);
                        goodsBean.setSelect(true);
                        if (listener != null) {
                            listener.select(goodsBean);
                        }
                    }
                }
            });

            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) context).hideSoftInput();
                    // Opens the product page with the product id under the extra key "id".
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("id", goodsBean.getProduct_id());
                    context.startActivity(intent);
                }
            });
            MyUtil.setEditTextClearFocus(((BaseActivity) context), holder.count);
            // Tapping elsewhere on the row only hides the keyboard.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) context).hideSoftInput();
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) context).hideSoftInput();
                    if (listener != null) {
                        listener.delete(goodsBean, holder.box.isActivated());
                    }
                }
            });
            // Starts from the field's current text, not the bean, so a typed value counts. For
            // example, text 4 with stock 5 becomes 5, plus turns off, and update receives 5.
            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) context).hideSoftInput();
                    int number = MyUtil.getInt(holder.count.getText().toString());
                    if (number < MyUtil.getInt(attrInfoBean.getStock())) {
                        holder.count.setText(String.valueOf(number + 1));
                        if (number + 1 == MyUtil.getInt(attrInfoBean.getStock())) {
                            holder.plus.setActivated(false);
                        }
                        if (number + 1 > 1) {
                            holder.reduce.setActivated(true);
                        }
                        if (listener != null) {
                            listener.update(goodsBean, number + 1, holder.box.isActivated());
                        }
                    }
                }
            });
            // Never goes below 1. For example, text 2 becomes 1, minus turns off, and update
            // receives 1; at 1 the tap does nothing.
            holder.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) context).hideSoftInput();
                    int number = MyUtil.getInt(holder.count.getText().toString());
                    if (number > 1) {
                        holder.count.setText(String.valueOf(number - 1));
                        if (number - 1 < MyUtil.getInt(attrInfoBean.getStock())) {
                            holder.plus.setActivated(true);
                        }
                        if (number - 1 == 1) {
                            holder.reduce.setActivated(false);
                        }
                        if (listener != null) {
                            listener.update(goodsBean, number - 1, holder.box.isActivated());
                        }
                    }
                }
            });
            // A typed quantity reaches the listener only when the field loses focus; gaining focus
            // just moves the cursor to the end of the text.
            holder.count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        if (!MyUtil.isEmptyText(holder.count)) {
                            holder.count.setSelection(holder.count.getText().toString().length());
                        }
                    } else {
                        // An empty field falls back to 1, and update is sent only when the bean's
                        // count was not already 1.
                        if (MyUtil.isEmptyText(holder.count)) {
                            holder.count.setText(String.valueOf(1));
                            if (listener != null) {
                                if (!MyUtil.isIntegerOne(goodsBean.getCart_num())) {
                                    listener.update(goodsBean, 1, holder.box.isActivated());
                                }
                            }
                        } else {
                            // A zero entry is raised to 1. Update is then sent only if the field
                            // differs from the bean's count; for example, bean 2 and field 0 gives
                            // field 1 and update with 1.
                            if (MyUtil.isIntegerZero(holder.count.getText().toString())) {
                                holder.count.setText("1");
                            }
                            if (listener != null) {
                                if (MyUtil.getInt(goodsBean.getCart_num()) != MyUtil.getInt(holder.count.getText().toString())) {
                                    listener.update(goodsBean, MyUtil.getInt(holder.count.getText().toString()), holder.box.isActivated());
                                }
                            }
                        }
                    }
                }
            });
            // The holder keeps one TextWatcher: the earlier row's watcher is removed above, before
            // the count is set, so only this row's stock is checked.
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Keeps the typed text within stock and the buttons in step with it. Each setText
                // here runs this method again with the new text.
                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        if (MyUtil.isDaYuLing(s.toString())) {
                            // Compared as long values; with stock 10, typing 25 resets the text to
                            // 10, moves the cursor to the end and shows the number_no toast.
                            if (Long.valueOf(s.toString()) > Long.valueOf(attrInfoBean.getStock())) {
                                holder.count.setText(attrInfoBean.getStock());
                                holder.count.setSelection(holder.count.getText().toString().length());
                                ShowToast.makeText(context, context.getString(R.string.number_no));

                                holder.reduce.setActivated(true);
                                holder.plus.setActivated(false);

                            } else if (Long.valueOf(s.toString()).equals(Long.valueOf(attrInfoBean.getStock()))) {
                                holder.count.setSelection(holder.count.getText().toString().length());

                                holder.reduce.setActivated(true);
                                holder.plus.setActivated(false);
                            } else {
                                // Text with leading zeros is replaced by MyUtil.getNoZero's
                                // result, and the cursor goes back to the end.
                                if (s.toString().startsWith("0")) {
                                    holder.count.setText(MyUtil.getNoZero(s.toString()));
                                    holder.count.setSelection(holder.count.getText().toString().length());

                                    holder.reduce.setActivated(true);
                                    holder.plus.setActivated(true);

                                } else {
                                    holder.reduce.setActivated(true);
                                    holder.plus.setActivated(true);
                                }
                            }
                        } else {
                            // When the isDaYuLing test fails, text longer than one character is
                            // replaced by "0" and minus turns off; losing focus later turns 0 into
                            // 1.
                            if (s.toString().length() > 1) {
                                holder.count.setText("0");
                            }

                            holder.reduce.setActivated(false);
                            holder.plus.setActivated(true);
                        }
                    } else {
                        holder.reduce.setActivated(false);
                        holder.plus.setActivated(true);
                    }
                }
            };
            // Attached only after the count text is set, so the bind itself never runs the stock
            // check or its toast.
            holder.count.addTextChangedListener(holder.watcher);
        }
    }

    /**
     * Opens a centered dialog to edit the quantity shown in textView. Confirm writes the new text
     * to the bean and to textView. An increase reaches the listener as the difference, not the new
     * total: 3 changed to 5 gives update with 2.
     */
    private void ShowDialog(final TextView textView, final boolean flag, final CartBean.ValidBean bean) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_cart, null);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);
        final EditText edit = view.findViewById(R.id.edit);
        MyUtil.setEditTextClearFocus((BaseActivity) context, edit);
        edit.setText(textView.getText().toString());
        edit.requestFocus();
        edit.setCursorVisible(true);
        edit.setSelection(edit.getText().toString().length());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyUtil.isDaYuLing(edit.getText().toString())) {
                    int originalNum = Integer.valueOf(textView.getText().toString());
                    int updateNum = Integer.valueOf(edit.getText().toString());
                    bean.setCart_num(edit.getText().toString());
                    textView.setText(edit.getText().toString());

                    if (originalNum > updateNum) {
                        if (listener != null) {
                        }
                    }
                    if (originalNum < updateNum) {
                        if (listener != null) {
                            listener.update(bean, updateNum - originalNum, flag);
                        }
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(null);
        dialog.show();
        // The keyboard is toggled after the dialog is shown, through showSoft.
        showSoft();
    }

    /**
     * Posts the toggle 200 ms later on a Handler bound to the calling thread's looper.
     */
    private void showSoft() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);//设置软键盘的显示
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.box)
        CheckBox box;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.suk)
        TextView suk;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.reduce)
        TextView reduce;
        @BindView(R.id.count)
        EditText count;
        @BindView(R.id.plus)
        TextView plus;
        @BindView(R.id.ll1)
        LinearLayout ll1;
        @BindView(R.id.ll2)
        LinearLayout ll2;
        @BindView(R.id.delete)
        TextView delete;
        /**
         * Not a bound view. It stays null until the first full-mode bind, and the next bind uses
         * it to detach the old watcher.
         */
        TextWatcher watcher;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * update gets the new quantity from the row handlers but a difference from the dialog; in
     * update and delete, flag is the row's selected state.
     */
    public interface CartClickListener {
        void update(CartBean.ValidBean bean, int count, boolean flag);

        void select(CartBean.ValidBean bean);

        void remove(CartBean.ValidBean bean);

        void delete(CartBean.ValidBean bean, boolean flag);
    }
}
