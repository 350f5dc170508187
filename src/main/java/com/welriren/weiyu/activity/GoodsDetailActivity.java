/*
 * Shows one product from its id: details, a picture or video carousel, prices and a rich-text
 * description, plus actions to favourite it, add it to the cart or buy it now. Each request goes
 * through the ActivityPresenter, and each reply comes back in the onSuccessData, onNoneData or
 * onFailData callback that parses it and updates the views. The cart and buy actions share one
 * lazily built bottom dialog that collects a quantity or a set of spec values into shared fields
 * (pos, goodsList). getSales, getUnique and getNumber turn those fields into request parameters.
 * Results from the login and order screens reload this page or are passed back to the caller.
 */
package com.welriren.weiyu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.GoodsAttrAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.CartBean;
import com.welriren.weiyu.bean.GoodsDetailBean;
import com.welriren.weiyu.bean.GoodsOrderBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.MyRadioButton;
import com.welriren.weiyu.view.ShowToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.llMoney)
    LinearLayout llMoney;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.stock)
    TextView stock;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.llBanner)
    LinearLayout llBanner;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.countCart)
    TextView countCart;
    @BindView(R.id.img)
    WebView web;
    @BindView(R.id.collect)
    MyRadioButton collect;
    @BindView(R.id.fanhui)
    ImageView fanhui;

    /**
     * The spec/quantity dialog, built on the first showDialog call and reused afterwards; a
     * pull-to-refresh sets it back to null so the next call rebuilds it.
     */
    private AlertDialog dialog;
    /**
     * Created anew each time the banner binds its page 0 in video mode; stays null for image-only
     * goods and is set back to null in onDestroy.
     */
    private VideoView videoView;
    private MediaController controller;
    private ImageView posImg, videoOn;
    /**
     * Read from the "id" intent extra in initData and used in every detail URL and every cart and
     * favourite request.
     */
    private String goodsId;
    private InputMethodManager imm;
    private ActivityPresenter activityPresenter;
    /**
     * Set by onSuccessData1 and null until the first detail reply parses; the cart and buy buttons
     * check it before opening the dialog.
     */
    private GoodsDetailBean.GoodsBean goodsBean;
    /**
     * pos is the quantity for goods without specs, kept in step with the dialog's count field;
     * videoPos is the playback offset saved when the banner leaves the video page and restored
     * with seekTo on the next bind.
     */
    private int pos = 1, videoPos;  //正在播放的时间
    /**
     * goodsList holds the spec values the user has picked in the dialog, added and removed through
     * the adapter callbacks; list holds every value from the reply's productValue map and feeds
     * the adapter.
     */
    private List<GoodsDetailBean.ValueBean> goodsList, list;
    /**
     * Dialog views, assigned only while showDialog builds the dialog and used by its listeners.
     */
    private LinearLayout llCount;
    private TextView reduce, plus;
    private EditText count;

    @Override
    protected int setLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void init() {
        // Kept so hideSoft can close the keyboard from the touch handler and from the dialog's
        // buttons.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        StateUtil.setLightStatusBar(this, false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting dialog to null makes the next showDialog rebuild it from the refreshed
                // data, with the quantity back at 1.
                dialog = null;
                pos = 1;
                requestData7();
            }
        });
        // Only pull-to-refresh is used; this page has nothing to page through.
        smart.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("id");
        requestData();
        // The cart badge count is requested only for a logged-in user.
        if (MyDataUtil.isLoad(context)) {
            requestData6();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so each gesture is tested once. When MyUtil.isClickEditText
        // accepts the focused view and the touch, the keyboard is hidden. The event is still
        // dispatched either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //当前 focus 的 EditText
            View view = getCurrentFocus();
            if (MyUtil.isClickEditText(view, ev)) {
                hideSoft(view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //隐藏键盘
    private void hideSoft(View view) {
        // imm comes from getSystemService in init, so this call relies on init having run.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.collect, R.id.addCart, R.id.buy, R.id.buy2, R.id.cart, R.id.fanhui})
    public void setCollect(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.cart:
                // When logged in, result CHARTS asks the caller to show the cart. Otherwise the
                // login screen opens, and its result reloads this page.
                if (MyDataUtil.isLoad(context)) {
                    setResult(ConstantCode.CHARTS);
                    finish();
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 2);
                }
                break;
            case R.id.home:
                setResult(ConstantCode.HOME);
                finish();
                break;
            case R.id.addCart:  //加入购物车
                if (MyDataUtil.isLoad(context)) {
                    // As with buy: the dialog needs goodsBean, so a toast is shown until it loads.
                    if (goodsBean != null) {
                        showDialog();
                    } else {
                        ShowToast.makeText(context, getString(R.string.goods_no));
                    }
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 2);
                }
                break;
            case R.id.collect:
                if (MyDataUtil.isLoad(context)) {
                    // An activated button means the product is already a favourite, so a tap sends
                    // the remove request; otherwise it sends the add request. The success handlers
                    // flip the state.
                    if (collect.isActivated()) {
                        requestData4();
                    } else {
                        requestData3();
                    }
                    // The profile-refresh flag is set as soon as the request is sent, before the
                    // reply; the success handlers set it again.
                    MyDataUtil.setMeRefresh(context);
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 2);
                }
                break;
            case R.id.buy:
            case R.id.buy2: //立即购买
                if (MyDataUtil.isLoad(context)) {
                    if (goodsBean != null) {
                        showDialog();
                    } else {
                        ShowToast.makeText(context, getString(R.string.goods_no));
                    }
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 2);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request ONE comes from the order screen. Result RECHARTS stays on this page and reloads
        // it. Any other positive result is passed back to the caller, and this page closes.
        if (requestCode == ConstantCode.ONE) {
            if (resultCode == ConstantCode.RECHARTS) {
                requestData();
                requestData6();
            } else if (resultCode > 0) {
                setResult(resultCode);
                finish();
            }
        } else {
            // Other requests come from the login screen. Login state may have changed, so the
            // product details and the cart count are reloaded. Result REHOME is forwarded to the
            // caller.
            if (resultCode == ConstantCode.REHOME) {
                setResult(ConstantCode.REHOME);
            }
            requestData();
            requestData6();
        }
    }

    //商品信息
    private void requestData() {
        // First load and reload after login or order. The reply is parsed by onSuccessData1.
        String url = "api/product/detail/" + goodsId;
        activityPresenter.getHeadData(url);
    }

    //下拉刷新
    private void requestData7() {
        // Same URL as requestData, but with code 1, for pull-to-refresh; onSuccessData1 ends the
        // refresh animation.
        String url = "api/product/detail/" + goodsId;
        activityPresenter.getHeadData(url, 1);
    }

    //加入购物车
    private void requestData2() {
        // For goods with specs, cartNum and uniqueId are comma lists of the same length and order,
        // built from goodsList. "new" is 0 here and 1 in the buy-now request.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", goodsId);
        map.put("cartNum", getSales());
        map.put("uniqueId", getUnique());
        map.put("new", 0);
        showLoading();
        activityPresenter.postHeadData("api/cart/add", map, 2);
    }

    //立即购买
    private void requestData5() {
        // A start number that MyUtil.getInt turns into 0 counts as 1. With start_number "5" and 3
        // units chosen, the toast shows the minimum plus the unit name and nothing is sent; with 5
        // or more, the request goes out.
        int startNumber = MyUtil.getInt(goodsBean.getStart_number());
        if (startNumber == 0) {
            startNumber = 1;
        }
        // getNumber adds up the per-spec quantities for goods with specs, or returns pos
        // otherwise.
        if (getNumber() < startNumber) {
            ShowToast.makeText(context, getString(R.string.buy_num) + startNumber + goodsBean.getUnit_name());
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("productId", goodsId);
            map.put("cartNum", getSales());
            map.put("uniqueId", getUnique());
            map.put("new", 1);
            showLoading();
            // Code 5 sends the reply to onSuccessData5, which opens the order screen.
            activityPresenter.postHeadData("api/cart/add", map, 5);
        }
    }

    //收藏
    private void requestData3() {
        // The loading state is shown before the add-favourite request is sent.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", goodsId);
        activityPresenter.postHeadData("api/collect/add", map, 3);
    }

    //取消收藏
    private void requestData4() {
        // The loading state is shown before the remove-favourite request is sent.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", goodsId);
        activityPresenter.postHeadData("api/collect/del", map, 4);
    }

    //购物车数量
    private void requestData6() {
        String url = "api/cart/count";
        // The reply goes to onSuccessData6, which updates the badge on the cart button.
        activityPresenter.getHeadData(url, 6);
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter<>(this);
        return activityPresenter;
    }

    //商品信息
    @Override
    public void onSuccessData1(Object object) {
        // Shared by the first load and pull-to-refresh, so the refresh animation is ended only if
        // one is running.
        if (smart.isRefreshing()) {
            smart.finishRefresh();
        }
        // The scroll view is shown before parsing, so the page appears even when the reply has no
        // usable data.
        scrollView.setVisibility(View.VISIBLE);
        GoodsDetailBean goodsDetailBean = GsonUtil.jsonToBean((String) object, GoodsDetailBean.class);
        if (goodsDetailBean != null) {
            GoodsDetailBean.DataBean data = goodsDetailBean.getData();
            if (data != null) {
                goodsBean = data.getStoreInfo();
                if (goodsBean != null) {
                    // Integral goods show the ll2 block; other goods show ll.
                    if (MyUtil.isIntegerOne(goodsBean.getIs_integral())) {
                        ll2.setVisibility(View.VISIBLE);
                    } else {
                        ll.setVisibility(View.VISIBLE);
                    }
                    collect.setActivated(goodsBean.isUserCollect());    //是否已收藏
                    // Without a video link the banner shows only the slider images; with one,
                    // showVideo puts the video in front of them.
                    if (MyUtil.isEmptyString(goodsBean.getVideo_link())) {
                        final List<String> goods_img = goodsBean.getSlider_image();
                        if (goods_img != null) {
                            // The counter shows the page number over the total. With 4 images it
                            // starts at "1" and "4".
                            total.setText(String.valueOf(goods_img.size()));
                            index.setText(String.valueOf(1));
                            llBanner.setVisibility(View.VISIBLE);
                            banner.setData(goods_img, null);
                            banner.setmAdapter(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    // Each page loads the image at its own position from the same
                                    // list given to setData.
                                    Glide.with(context).load(goods_img.get(position)).into((ImageView) view);
                                }
                            });
                            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    if (index != null) {
                                        index.setText(String.valueOf(position + 1));
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                        }
                    } else {    //视频
                        showVideo();
                    }
                    // Logged-out users see "***" in place of the price, and the price labels are
                    // hidden.
                    if (MyDataUtil.isLoad(context)) {
                        sign.setVisibility(View.VISIBLE);
                        mark.setVisibility(View.VISIBLE);
                        price.setVisibility(View.VISIBLE);
                        if (MyUtil.isIntegerOne(goodsBean.getIs_integral())) {
                            sign.setText(getString(R.string.integral));
                            mark.setText(getString(R.string.integral));
                        }
                        // Spec type 0 shows the single price. Otherwise equal min and max show one
                        // value, and unequal ones show both formatted values joined by "~", such
                        // as min "10" and max "25".
                        if (MyUtil.isIntegerZero(goodsBean.getSpec_type())) {
                            money.setText(MyUtil.getTwoFloat(goodsBean.getPrice()));
                        } else {
                            if (MyUtil.getFloat(goodsBean.getMin_price()) == MyUtil.getFloat(goodsBean.getMax_price())) {
                                money.setText(MyUtil.getTwoFloat(goodsBean.getMin_price()));
                            } else {
                                money.setText(MyUtil.getTwoFloat(goodsBean.getMin_price()) + "~" + MyUtil.getTwoFloat(goodsBean.getMax_price()));
                            }
                        }
                        // The original price gets a strike-through, as does its label.
                        price.setText(MyUtil.getTwoFloat(goodsBean.getOt_price()));
                        // Paint.setFlags replaces the whole flag set with the strike-through flag
                        // alone.
                        mark.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        sign.setVisibility(View.GONE);
                        mark.setVisibility(View.GONE);
                        price.setVisibility(View.GONE);
                        money.setText("***");
                    }
                    name.setText(goodsBean.getStore_name());
                    stock.setText(goodsBean.getStock());
                    sales.setText(goodsBean.getFsales());
                    // The description is loaded only when it is not empty; the client keeps link
                    // navigation inside this WebView.
                    if (!MyUtil.isEmptyString(goodsBean.getDescription())) {
                        web.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                //使我的 webView 去加载我的 html  而不是外部浏览器
                                view.loadUrl(url);
                                return super.shouldOverrideUrlLoading(view, url);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                            }
                        });
                        MyUtil.loadWebContent(web, goodsBean.getDescription());
                    }
                }
            }
            // list is rebuilt from the productValue map on every reply, in the map's key order,
            // for the next dialog build to use.
            if (data != null) {
                Map<String, GoodsDetailBean.ValueBean> productValue = data.getProductValue();
                list = new ArrayList<>();
                for (String key : productValue.keySet()) {
                    list.add(productValue.get(key));
                }
            }
        }
    }

    @Override
    public void onNoneData1(String message) {
        super.onNoneData1(message);
        // Shows the page and ends any running refresh, so the spinner does not stay up when no
        // data comes back.
        scrollView.setVisibility(View.VISIBLE);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
        }

    }

    @Override
    public void onFailData1(String message) {
        super.onFailData1(message);
        // The same cleanup as for an empty reply, after the base class has handled the failure.
        scrollView.setVisibility(View.VISIBLE);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
        }
    }

    //加入购物车
    @Override
    public void onSuccessData2(Object object) {
        // Any reply that parses sets the cart-refresh flag, shows a toast and re-requests the
        // badge count.
        if (object instanceof String) {
            ResponseBean responseBean = GsonUtil.jsonToBean((String) object, ResponseBean.class);
            if (responseBean != null) {
                MyDataUtil.setCartRefresh(context);
                ShowToast.makeText(context, getString(R.string.cart_add));
                requestData6();
            }
        }
    }

    //收藏
    @Override
    public void onSuccessData3(Object object) {
        if (object instanceof String) {
            ResponseBean responseBean = GsonUtil.jsonToBean((String) object, ResponseBean.class);
            if (responseBean != null) {
                // Marks the product as a favourite only after the server reply parses.
                collect.setActivated(true);
                MyDataUtil.setMeRefresh(context);
                ShowToast.makeText(context, getString(R.string.collect));
            }
        }
    }

    //取消收藏
    @Override
    public void onSuccessData4(Object object) {
        if (object instanceof String) {
            ResponseBean responseBean = GsonUtil.jsonToBean((String) object, ResponseBean.class);
            if (responseBean != null) {
                // Clears the favourite state only after the server reply parses.
                collect.setActivated(false);
                MyDataUtil.setMeRefresh(context);
                ShowToast.makeText(context, getString(R.string.collect_no));
            }
        }
    }


    //立即购买
    @Override
    public void onSuccessData5(Object object) {
        if (object instanceof String) {
            GoodsOrderBean goodsOrderBean = GsonUtil.jsonToBean((String) object, GoodsOrderBean.class);
            if (goodsOrderBean != null) {
                // The cart id from the reply goes to the order screen under request code ONE;
                // onActivityResult handles its result.
                Intent intent = new Intent(context, GoodsOrderActivity.class);
                intent.putExtra("cartId", goodsOrderBean.getData().getCartId());
                startActivityForResult(intent, ConstantCode.ONE);
            }
        }
    }

    //购物车数量
    @Override
    public void onSuccessData6(Object object) {
        if (object instanceof String) {
            CartBean cartBean = GsonUtil.jsonToBean((String) object, CartBean.class);
            if (cartBean != null) {
                CartBean.DataBean data = cartBean.getData();
                if (data != null) {
                    // The badge shows the count only when MyUtil.isDaYuLing accepts it, and hides
                    // otherwise.
                    if (MyUtil.isDaYuLing(data.getCount())) {
                        countCart.setText(data.getCount());
                        countCart.setVisibility(View.VISIBLE);
                    } else {
                        countCart.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    //明细弹窗
    private void showDialog() {
        // Once built, the dialog is only shown again, so the picked quantity and spec values
        // remain across openings.
        if (dialog == null) {
            // A rebuild clears the old selections, because the new adapter starts with nothing
            // selected.
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            } else {
                goodsList.clear();
            }
            dialog = new AlertDialog.Builder(context).create();
            View view = View.inflate(context, R.layout.dialog_goods_detail, null);
            ImageView img = view.findViewById(R.id.img);
            TextView name = view.findViewById(R.id.name);
            TextView mark = view.findViewById(R.id.mark);
            TextView money = view.findViewById(R.id.money);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            TextView number = view.findViewById(R.id.number);
            llCount = view.findViewById(R.id.llCount);
            reduce = view.findViewById(R.id.reduce);
            plus = view.findViewById(R.id.plus);
            count = view.findViewById(R.id.count);
            TextView define = view.findViewById(R.id.define);
            TextView addCart = view.findViewById(R.id.addCart);
            ImageView close = view.findViewById(R.id.close);
            name.setText(goodsBean.getStore_name());
            // Spec type 0 uses the quantity stepper; any other value shows the list of spec
            // values.
            if (MyUtil.isIntegerZero(goodsBean.getSpec_type())) {
                recyclerView.setVisibility(View.GONE);
                llCount.setVisibility(View.VISIBLE);
            } else {
                llCount.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // Plus starts active only when stock is above 1; with a stock of 1 the quantity cannot
            // go past the starting 1.
            if (MyUtil.getInt(goodsBean.getStock()) > 1) {
                plus.setActivated(true);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            GoodsAttrAdapter adapter = new GoodsAttrAdapter(context);
            adapter.setData(list);
            adapter.setFlag(MyUtil.isIntegerOne(goodsBean.getIs_integral()));
            // These callbacks keep goodsList in step with what is ticked in the adapter, which is
            // what getSales, getUnique and getNumber read.
            adapter.setOnClickListener(new GoodsAttrAdapter.OnClickListener() {
                @Override
                public void delete(GoodsDetailBean.ValueBean bean) {
                    goodsList.remove(bean);
                }

                @Override
                public void add(GoodsDetailBean.ValueBean bean) {
                    goodsList.add(bean);
                }

                @Override
                public void click(View view) {
                    hideSoft(view);
                }
            });
            recyclerView.setAdapter(adapter);
            if (MyUtil.isIntegerOne(goodsBean.getIs_integral())) {
                mark.setText(getString(R.string.integral));
            }
            if (MyUtil.isIntegerZero(goodsBean.getSpec_type())) {
                money.setText(MyUtil.getTwoFloat(goodsBean.getPrice()));
            } else {
                if (MyUtil.getFloat(goodsBean.getMin_price()) == MyUtil.getFloat(goodsBean.getMax_price())) {
                    money.setText(MyUtil.getTwoFloat(goodsBean.getMin_price()));
                } else {
                    money.setText(MyUtil.getTwoFloat(goodsBean.getMin_price()) + "~" + MyUtil.getTwoFloat(goodsBean.getMax_price()));
                }
            }
            number.setText(goodsBean.getStock());
            LoadImgUtil.loadImg(context, goodsBean.getImage(), img);
            // Sends the add-to-cart request with the dialog's current state, then dismisses the
            // dialog without clearing that state.
            addCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoft(v);
                    requestData2();
                    dialog.dismiss();
                }
            });
            // Runs the buy-now check and request, then dismisses the dialog; if the start-number
            // check fails, only a toast appears.
            define.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoft(v);
                    requestData5();
                    dialog.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoft(v);
                    dialog.dismiss();
                }
            });
            // A tap on the dialog's own root view also dismisses the dialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoft(v);
                    dialog.dismiss();
                }
            });
            // pos is read again from the field first, because the user may have typed a value. It
            // only goes up while below stock: with stock 3 and count 2, the count becomes 3, plus
            // turns inactive and reduce turns active.
            plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoft(v);
                    pos = MyUtil.getInt(count.getText().toString());
                    if (pos < MyUtil.getInt(goodsBean.getStock())) {
                        pos += 1;
                        count.setText(String.valueOf(pos));
                        if (pos == MyUtil.getInt(goodsBean.getStock())) {
                            plus.setActivated(false);
                        }
                        if (pos > 1) {
                            reduce.setActivated(true);
                        }
                    }
                }
            });
            // Never goes below 1: with count 2, the count becomes 1 and reduce turns inactive, and
            // plus turns active again while below stock.
            reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoft(v);
                    pos = MyUtil.getInt(count.getText().toString());
                    if (pos > 1) {
                        pos -= 1;
                        count.setText(String.valueOf(pos));
                        if (pos < MyUtil.getInt(goodsBean.getStock())) {
                            plus.setActivated(true);
                        }
                        if (pos == 1) {
                            reduce.setActivated(false);
                        }
                    }
                }
            });
            // On focus, the cursor moves to the end of the text. On losing focus, an empty field
            // or a bare zero is reset to 1 in both the field and pos.
            count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (!MyUtil.isEmptyText(count)) {
                            count.setSelection(count.getText().toString().length());  //获取焦点立即将光标移动到内容最后
                        }
                    } else {
                        if (MyUtil.isEmptyText(count)) {
                            count.setText(String.valueOf(1));
                            pos = 1;
                        } else if (MyUtil.isIntegerZero(count.getText().toString())) {  //只输入了0
                            count.setText(String.valueOf(1));
                            pos = 1;
                        }
                    }
                }
            });
            count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // A value above stock is clamped to the stock with a toast: with stock "10" and
                // "25" typed, the field becomes "10". That setText runs the watcher again, and
                // since the value no longer exceeds stock it stops there. Text that
                // MyUtil.isDaYuLing rejects is cleared only when longer than one character, so a
                // lone "0" stays until the focus listener turns it into 1.
                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        if (goodsBean != null && goodsBean.getStock() != null) {
                            if (MyUtil.isDaYuLing(s.toString())) {
                                if (Long.valueOf(s.toString()) > Long.valueOf(goodsBean.getStock())) {
                                    count.setText(goodsBean.getStock());
                                    count.setSelection(count.getText().toString().length());
                                    ShowToast.makeText(context, "库存不足");
                                }
                                pos = MyUtil.getInt(count.getText().toString());
                            } else {
                                if (s.toString().length() > 1) {
                                    count.setText("");
                                }
                            }
                        }
                    }
                }
            });
            dialog.setView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // The dialog sits at the bottom at full width, and its height is capped at two thirds
            // of the display. On a 1920 px display the cap is 1280, so content measured at 1500
            // gets 1280, while content at 900 wraps.
            Display display = getWindowManager().getDefaultDisplay();
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(null);
            // Both measure specs are 0, which is MeasureSpec.UNSPECIFIED, so the view reports its
            // natural height for the comparison below.
            view.measure(0, 0);
            int measuredHeight = view.getMeasuredHeight();
            int heightPixels = display.getHeight();
            int maxHeight = heightPixels * 2 / 3;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (measuredHeight > maxHeight) {
                attributes.height = maxHeight;
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(attributes);
        }
        dialog.show();
    }

    /**
     * Joins the picked values' unique ids with commas, in the order they were picked; two picks
     * "a1" and "b2" give "a1,b2". No picks, or a null list, give an empty string.
     */
    private String getUnique() {
        String result = "";
        if (goodsList != null) {
            if (goodsList.size() > 0) {
                result = goodsList.get(0).getUnique();
            }
            for (int i = 1; i < goodsList.size(); i++) {
                result = result + "," + goodsList.get(i).getUnique();
            }
        }
        return result;
    }

    /**
     * Spec type 1 returns the per-value quantities joined with commas, in the same order as
     * getUnique, so each quantity lines up with its id. Any other type returns pos as text.
     */
    private String getSales() {
        if (MyUtil.isIntegerOne(goodsBean.getSpec_type())) {
            String result = "";
            if (goodsList != null) {
                if (goodsList.size() > 0) {
                    result = goodsList.get(0).getSales();
                }
                for (int i = 1; i < goodsList.size(); i++) {
                    result = result + "," + goodsList.get(i).getSales();
                }
            }
            return result;
        } else {
            return String.valueOf(pos);
        }
    }

    //视频播放
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and drops the reference so the player is not left running after the
        // screen is destroyed.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses; the position is saved only when the banner leaves page 0.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * For spec type 1, the total is the sum of the picked values' quantities: "2" and "3" give 5.
     * An empty or null list gives 0. Other types return pos.
     */
    private int getNumber() {
        if (MyUtil.isIntegerOne(goodsBean.getSpec_type())) {
            int result = 0;
            if (goodsList != null) {
                for (int i = 0; i < goodsList.size(); i++) {
                    result += MyUtil.getInt(goodsList.get(i).getSales());
                }
            }
            return result;
        } else {
            return pos;
        }
    }

    //视频
    private void showVideo() {
        // Autoplay is turned off so the carousel does not scroll away from the video on page 0.
        banner.stopAutoPlay();
        banner.setmAutoPlayAble(false);
        final List<String> goods_img = goodsBean.getSlider_image();
        // Page 0 is an empty FrameLayout that the adapter fills with the video layout; the slider
        // images follow. Nothing is set on the banner when the image list is null.
        final List<View> list = new ArrayList<>();
        list.add(new FrameLayout(context));
        if (goods_img != null) {
            for (int i = 0; i < goods_img.size(); i++) {
                View view = View.inflate(context, R.layout.view_img, null);
                Glide.with(context).load(goods_img.get(i)).into((ImageView) view);
                list.add(view);
            }
            total.setText(String.valueOf(goods_img.size() + 1));
            index.setText(String.valueOf(1));
            llBanner.setVisibility(View.VISIBLE);
            // The model list repeats the first image (the video link when there is no image) at
            // the front so that it has as many entries as the view list. With 3 slider images, both
            // lists hold 4 entries and the counter shows "1/4".
            List<String> list2 = new ArrayList<>();
            list2.add(goods_img.isEmpty() ? goodsBean.getVideo_link() : goods_img.get(0));
            list2.addAll(goods_img);
            banner.setData(list, list2, null);
            banner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    //显示0 为视频
                    if (position == 0) {
                        FrameLayout parent = (FrameLayout) view;
                        parent.removeAllViews();
                        View videoLayout = View.inflate(context, R.layout.view_video, null);
                        videoView = videoLayout.findViewById(R.id.video);
                        posImg = videoLayout.findViewById(R.id.img);
                        videoOn = videoLayout.findViewById(R.id.img2);
                        videoView.setVideoURI(Uri.parse(goodsBean.getVideo_link()));   //设置数据源
                        controller = new MediaController(context);  //出现控制条
                        controller.setMediaPlayer(videoView);
                        videoView.setMediaController(controller);  //设置控制器
                        // Playback resumes from the saved offset, or from 0 the first time.
                        videoView.seekTo(videoPos); //从0或上次停止的位置开始播放
                        // The thumbnail covers the video only before the first play, when no
                        // offset has been saved.
                        if (videoPos == 0) {
                            posImg.setImageBitmap(MyUtil.getCurrentVideoBitmap(goodsBean.getVideo_link(), videoView));
                            posImg.setVisibility(View.VISIBLE);
                        }
                        // The thumbnail and the play icon toggle playback the same way: pause
                        // shows the icon, and play hides both overlays.
                        posImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (videoView.isPlaying()) {
                                    videoOn.setVisibility(View.VISIBLE);
                                    videoView.pause();
                                } else {
                                    videoOn.setVisibility(View.GONE);
                                    posImg.setVisibility(View.GONE);
                                    videoView.start();
                                }
                            }
                        });
                        videoOn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (videoView.isPlaying()) {
                                    videoOn.setVisibility(View.VISIBLE);
                                    videoView.pause();
                                } else {
                                    videoOn.setVisibility(View.GONE);
                                    posImg.setVisibility(View.GONE);
                                    videoView.start();
                                }
                            }
                        });
                        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // At the end of playback the play icon comes back so the video can
                                // be started again.
                                videoOn.setVisibility(View.VISIBLE);
                            }
                        });
                        parent.addView(videoLayout);
                    }
                }
            });
            //点击事件
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    // A tap on page 0 toggles playback in the same way as the overlays; other
                    // pages do nothing on tap.
                    if (position == 0) {
                        if (videoView.isPlaying()) {
                            videoOn.setVisibility(View.VISIBLE);
                            videoView.pause();
                        } else {
                            videoOn.setVisibility(View.GONE);
                            posImg.setVisibility(View.GONE);
                            videoView.start();
                        }
                    }
                }
            });
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (index != null) {
                        index.setText(String.valueOf(position + 1));
                    }
                    // On page 0 autoplay stops so the user can watch. Moving to another page
                    // restarts autoplay and, if the video is playing, pauses it, hides the
                    // controller and saves the position for the next bind.
                    if (position == 0) {
                        controller.setVisibility(View.VISIBLE);
                        banner.stopAutoPlay();
                    } else {
                        banner.startAutoPlay();
                        if (videoView != null && videoView.isPlaying()) {
                            controller.setVisibility(View.INVISIBLE);
                            videoOn.setVisibility(View.VISIBLE);
                            videoView.pause();
                            videoPos = videoView.getCurrentPosition();  //丢失焦点记录时间
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }
}
