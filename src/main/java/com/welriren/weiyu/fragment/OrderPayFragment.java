/*
 * Shows one paged list of orders with status 1 in a pull-to-refresh RecyclerView, and lets the
 * user cancel orders, confirm receipt or open an order's detail or evaluation screen. requestData,
 * requestData4 (pull refresh) and requestData5 (load more) ask FragmentPresenter for pages. Its
 * replies come back through the numbered onSuccessData/onNoneData/onFailData callbacks: 1 for
 * untagged requests, 2 for cancel, 3 for confirm, 4 and 5 for refresh and load more. Those
 * callbacks fill listBean, and showData hands it to the one MyOrderAdapter. refreshflag and
 * loadmoreflag keep a second reload or load-more from starting while one is pending, and page
 * holds the last page requested.
 */
package com.welriren.weiyu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.OrderDetailActivity;
import com.welriren.weiyu.activity.OrderEvaluateActivity;
import com.welriren.weiyu.adapter.MyOrderAdapter;
import com.welriren.weiyu.base.BaseFragment;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.OrderBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.FragmentPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.ShowToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待支付订单页面
 */

public class OrderPayFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.noNet)
    LinearLayout noNet;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    /**
     * Set in createPresenter and used by every request, so it must exist before initData runs.
     */
    private FragmentPresenter fragmentPresenter;
    private MyOrderAdapter orderAdapter;
    /**
     * page is the 1-based page last requested; orderStatus stays 1 and is sent as the "type"
     * parameter.
     */
    private int page, orderStatus = 1;
    /**
     * order_type filter read from the "type" argument; stays null when no arguments are given and
     * is then sent as null.
     */
    private String type;
    /**
     * refreshflag is true while a page-1 reload is pending; loadmoreflag is true while a load-more
     * is pending and also after an empty page.
     */
    private boolean refreshflag, loadmoreflag;
    /**
     * List the adapter shows: replaced by every page-1 reply and extended by load-more replies.
     */
    private List<OrderBean.DataBean> listBean;
    private List<OrderBean.DataBean> listBeans;
    /**
     * Order picked for cancelling through delete() or address(); onSuccessData2 removes this exact
     * object from the list.
     */
    private OrderBean.DataBean orderbean;

    @Override
    protected int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(getActivity(), true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setEnableLoadMore(true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull is ignored while an earlier reload has not answered yet.
                if (!refreshflag) {
                    refreshflag = true;
                    // Reloading clears the footer's no-more-data mark so the new list can page
                    // again.
                    if (loadmoreflag) {
                        loadmoreflag = false;
                        smart.setNoMoreData(false);
                    }
                    requestData4();
                }
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!loadmoreflag) {
                    loadmoreflag = true;
                    requestData5();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ConstantCode.ONE from a detail or evaluation screen means an order changed, so the host
        // activity gets the same result and page 1 is reloaded.
        if (resultCode == ConstantCode.ONE) {
            getActivity().setResult(ConstantCode.ONE);
            requestData();
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        requestData();
    }

    private void requestData() {
        page = 1;
        // Paging starts again, so a list that had run out can page once more.
        loadmoreflag = false;
        smart.setNoMoreData(false);
        // Pages hold 10 rows; the same 10 is the threshold the success callbacks use to decide
        // whether more pages can exist.
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderStatus);
        map.put("page", page);
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("order_type", type);
        fragmentPresenter.getHeadData("api/order/list", map);
    }

    private void requestData4() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderStatus);
        map.put("page", page);
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("order_type", type);
        // Tag 4 sends the reply to onSuccessData4, onNoneData4 or onFailData4, which end the
        // refresh animation.
        fragmentPresenter.getHeadData("api/order/list", map, 4);
    }

    private void requestData5() {
        // page advances before the reply arrives; onFailData5 steps it back, so if page 3 fails
        // page returns to 2 and the next load-more asks for 3 again.
        page += 1;
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderStatus);
        map.put("page", page);
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("order_type", type);
        fragmentPresenter.getHeadData("api/order/list", map, 5);
    }

    /**
     * action picks what the confirm button does: 1 cancels orderId, 2 confirms its receipt.
     */
    private void showDialog(String orderId, int action) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getActivity(), R.layout.dialog_order, null);
        TextView define = view.findViewById(R.id.define);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 cancels, 2 confirms receipt; any other value only closes the dialog.
                switch (action) {
                    case 1:
                        cancelOrder(orderId);
                        break;
                    case 2:
                        confirmOrder(orderId);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog is as wide as the display less the margin MyUtil.dip2px gives for 80, and as
        // tall as its content.
        window.setLayout((getActivity().getWindowManager().getDefaultDisplay().getWidth()) - MyUtil.dip2px(getActivity(), 80.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void cancelOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // Tag 2 routes the reply to onSuccessData2, which drops the saved row locally instead of
        // reloading.
        fragmentPresenter.postHeadData("api/order/cancel", map, 2);
    }

    private void confirmOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        // Confirming sends the id under "uni"; tag 3 routes the reply to onSuccessData3, which
        // reloads the whole list.
        map.put("uni", orderId);
        fragmentPresenter.postHeadData("api/order/take", map, 3);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The same presenter is kept in fragmentPresenter so the request methods can reach it.
        fragmentPresenter = new FragmentPresenter(this);
        return fragmentPresenter;
    }

    @OnClick(R.id.refresh)
    public void setRefresh() {
        // Hides the network-error panel before retrying; a click while a reload is pending only
        // hides it.
        noNet.setVisibility(View.GONE);
        if (!refreshflag) {
            refreshflag = true;
            if (loadmoreflag) {
                loadmoreflag = false;
                smart.setNoMoreData(false);
            }
            // Uses the untagged request; its callbacks clear refreshflag.
            requestData();
        }
    }

    @Override
    public void onSuccessData1(Object o) {
        refreshflag = false;
        // Replies that are not JSON strings are ignored, but refreshflag has already been cleared.
        if (o instanceof String) {
            OrderBean bean = GsonUtil.jsonToBean((String) o, OrderBean.class);
            if (bean != null) {
                listBean = bean.getData();
                if (listBean != null && listBean.size() != 0) {
                    // Fewer than 10 rows marks the last page, so load-more is turned off; exactly
                    // 10 keeps it on, and an empty next page then shows the no-more-data footer.
                    if (listBean.size() < 10) {
                        smart.setEnableLoadMore(false);
                    } else {
                        smart.setEnableLoadMore(true);
                    }
                    nodata.setVisibility(View.GONE);
                    noNet.setVisibility(View.GONE);
                    showData();
                } else {
                    noNet.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    // With no rows the adapter, if it already exists, still gets the new list so
                    // rows from an earlier load are replaced.
                    if (orderAdapter != null) showData();
                }
            }
        }
    }

    @Override
    public void onSuccessData4(Object o) {
        // The refresh animation stops first, so it ends even when the reply cannot be parsed.
        smart.finishRefresh();
        refreshflag = false;
        if (o instanceof String) {
            OrderBean bean = GsonUtil.jsonToBean((String) o, OrderBean.class);
            if (bean != null) {
                listBean = bean.getData();
                if (listBean != null && listBean.size() != 0) {
                    if (listBean.size() < 10) {
                        smart.setEnableLoadMore(false);
                    } else {
                        smart.setEnableLoadMore(true);
                    }
                    nodata.setVisibility(View.GONE);
                    noNet.setVisibility(View.GONE);
                    showData();
                } else {
                    noNet.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    if (orderAdapter != null) showData();
                }
            }
        }
    }

    @Override
    public void onSuccessData5(Object o) {
        // The footer animation ends before parsing, whatever the reply holds.
        smart.finishLoadMore();
        if (o instanceof String) {
            OrderBean bean = GsonUtil.jsonToBean((String) o, OrderBean.class);
            if (bean != null) {
                List<OrderBean.DataBean> data = bean.getData();
                if (data != null && data.size() > 0) {
                    // Pages are appended to the current list; listBean must already be filled by
                    // an earlier page-1 reply, as a page 1 that did not load turns load-more off.
                    listBean.addAll(listBean.size(), data);
                    // loadmoreflag is cleared only when rows arrived; after an empty page it stays
                    // set, so further load-more gestures are ignored until a refresh or reload.
                    loadmoreflag = false;
                    showData();
                } else {
                    // An empty page marks the end of the list, and loadmoreflag stays set.
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onNoneData1(String msg) {
        refreshflag = false;
        // No orders: load-more is disabled and the empty panel replaces the network-error panel.
        smart.setEnableLoadMore(false);
        noNet.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailData1(String msg) {
        super.onFailData1(msg);
        // The network-error panel is shown; its refresh view leads to setRefresh for a retry.
        refreshflag = false;
        smart.setEnableLoadMore(false);
        nodata.setVisibility(View.GONE);
        noNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoneData4(String msg) {
        // Only the animation and flag are reset; the list already on screen stays.
        smart.finishRefresh();
        refreshflag = false;
    }

    @Override
    public void onFailData4(String msg) {
        super.onFailData4(msg);
        smart.finishRefresh();
        refreshflag = false;
    }

    @Override
    public void onNoneData5(String msg) {
        // Acts only while the footer is still loading; loadmoreflag stays set, so paging stops
        // until a reload.
        if (smart.isLoading()) {
            smart.finishLoadMore();
            smart.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onFailData5(String msg) {
        super.onFailData5(msg);
        // Frees load-more for a retry and rolls page back to the last page that loaded.
        if (smart.isLoading()) {
            smart.finishLoadMore();
            loadmoreflag = false;
            page -= 1;
        }
    }

    @Override
    public void onSuccessData2(Object o) {
        // The reply is cast to String without a check, unlike the list callbacks.
        ResponseBean bean = GsonUtil.jsonToBean((String) o, ResponseBean.class);
        if (bean != null) {
            // Tells the host activity that an order changed.
            getActivity().setResult(ConstantCode.ONE);
            // Removes the order saved by delete() or address().
            listBean.remove(orderbean);
            orderAdapter.setData(listBean);
            orderAdapter.notifyDataSetChanged();
            ShowToast.makeText(getActivity(), bean.getMsg());
        }
    }

    @Override
    public void onSuccessData3(Object o) {
        ResponseBean bean = GsonUtil.jsonToBean((String) o, ResponseBean.class);
        if (bean != null) {
            getActivity().setResult(ConstantCode.ONE);
            // Clears the old rows, then reloads from page 1 so the confirmed order's new state
            // comes from the server.
            listBean.clear();
            requestData();
            ShowToast.makeText(getActivity(), bean.getMsg());
        }
    }

    private void showData() {
        // The adapter and its listener are made once; later calls only pass it the current list
        // and redraw.
        if (orderAdapter == null) {
            orderAdapter = new MyOrderAdapter(getActivity());
            orderAdapter.setData(listBean);
            recyclerView.setAdapter(orderAdapter);
            orderAdapter.setOnOrderChangeListener(new MyOrderAdapter.OnOrderChangeListener() {
                @Override
                public void delete(OrderBean.DataBean orderBean) {
                    orderbean = orderBean;
                    showDialog(orderBean.getOrder_id(), 1);
                }

                @Override
                public void look(String orderId) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    // Opened for a result so a ConstantCode.ONE return reloads this list in
                    // onActivityResult.
                    startActivityForResult(intent, ConstantCode.ONE);
                }

                @Override
                public void confirm(String orderId) {
                    showDialog(orderId, 2);
                }

                @Override
                public void evaluate(String orderId) {
                    Intent intent = new Intent(getActivity(), OrderEvaluateActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, ConstantCode.ONE);
                }

                @Override
                public void address(String orderId) {
                    // address() opens the same cancel dialog as delete(), for the row with this id.
                    for (OrderBean.DataBean bean : listBean) {
                        // The last row with this id wins; if none matches, orderbean keeps the
                        // order picked before.
                        if (bean.getOrder_id().equals(orderId)) orderbean = bean;
                    }
                    showDialog(orderId, 1);
                }

                @Override
                public void pay(String type, String orderId, String price) {
                    // Paying opens the order detail screen for a result; type and price are not
                    // used here.
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, ConstantCode.ONE);
                }
            });
        } else {
            orderAdapter.setData(listBean);
            orderAdapter.notifyDataSetChanged();
        }
    }
}
