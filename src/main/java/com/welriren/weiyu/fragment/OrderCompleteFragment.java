/*
 * Shows orders of one status (4) as a list paged 10 rows at a time, with pull-to-refresh,
 * load-more, a reload button and cancel or confirm dialogs. initData loads page 1 through
 * requestData. Pull-to-refresh uses requestData4 and load-more uses requestData5, and the
 * presenter answers each through the onSuccess, onNone and onFail handlers numbered 1, 4 and 5.
 * Those handlers share page, listBean and two busy flags, and the list-page success handlers draw
 * through showData, which builds the adapter once and rebinds it afterwards. Cancel and confirm
 * post with tags 2 and 3, and a child screen that returns ConstantCode.ONE causes a full reload.
 */
package com.welriren.weiyu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
 * 已完成订单
 */
public class OrderCompleteFragment extends BaseFragment {
    private FragmentPresenter fragmentPresenter;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.noNet)
    LinearLayout noNet;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    //订单状态：4 已完成
    private int orderStatus=4;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Page last requested: both page-1 loads set it to 1, and it is raised before each load-more
     * request and lowered again if that request fails.
     */
    private int page;
    /**
     * Guards against overlapping load-more requests; cleared only when a page with items arrives
     * or a load-more fails, so after an empty page it stays set until the next refresh or reload.
     */
    private boolean loadmoreflag;
    /**
     * Set while a page-1 reload or pull-to-refresh is in flight so a second one is ignored; every
     * handler numbered 1 or 4 clears it.
     */
    private boolean refreshflag;
    private MyOrderAdapter orderAdapter;
    /**
     * order_type sent with each list request; it stays null when the fragment has no arguments.
     */
    private String type;
    private List<OrderBean.DataBean> listBean;
    private List<OrderBean.DataBean> listBeans;
    /**
     * Row whose cancellation is pending, set by the delete and address callbacks so onSuccessData2
     * can remove it.
     */
    private OrderBean.DataBean orderbean;
    @Override
    protected void init() {
        StateUtil.setLightStatusBar(getActivity(),true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setEnableLoadMore(true);
        // A pull is skipped while another refresh runs; a pending or finished load-more is reset
        // first, because requestData4 itself resets only the page.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!refreshflag) {
                    refreshflag = true;
                    if (loadmoreflag) {
                        loadmoreflag = false;
                        smart.setNoMoreData(false);
                    }
                    requestData4();
                }
            }
        });
        // Ignored while loadmoreflag is set, which covers both a request in flight and a list that
        // has already reached its end.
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
        // Detail and evaluate screens are started with request code ConstantCode.ONE; a result
        // code of ConstantCode.ONE is passed up to the host activity and page 1 is reloaded.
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

    /**
     * Full reload of page 1; results go to onSuccessData1, onNoneData1 or onFailData1. Paging
     * starts again, so the load-more guard and the "no more data" footer are reset.
     */
    private void requestData() {
        page = 1;
        loadmoreflag = false;
        smart.setNoMoreData(false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderStatus);
        map.put("page", page);
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("order_type", type);
        fragmentPresenter.getHeadData("api/order/list", map);
    }

    /**
     * Same request as requestData but tagged 4, so its reply goes to the handlers that also stop
     * the pull-to-refresh animation; the load-more guard and footer are left to the caller.
     */
    private void requestData4() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderStatus);
        map.put("page", page);
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("order_type", type);
        fragmentPresenter.getHeadData("api/order/list", map,4);
    }

    private void requestData5() {
        // Raised before sending, so after page 1 this asks for page 2; onFailData5 lowers it again
        // so a retry asks for the same page.
        page ++;
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderStatus);
        map.put("page", page);
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("order_type", type);
        fragmentPresenter.getHeadData("api/order/list", map,5);
    }

    /**
     * action selects what confirm does: 1 cancels the order, 2 confirms receipt; any other value
     * only closes the dialog.
     */
    private void showDialog(String orderid,int action) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View closeView = View.inflate(getActivity(), R.layout.dialog_order, null);
        TextView define = closeView.findViewById(R.id.define);
        TextView cancel = closeView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action==1){
                    cancelOrder(orderid);
                }else if (action==2){
                    confirmOrder(orderid);
                }
                // The dialog closes as soon as the request is sent, not when the reply arrives.
                dialog.dismiss();
            }
        });
        dialog.setView(closeView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Width is the display width less the pixel value MyUtil.dip2px gives for 80, leaving a
        // margin on both sides; height follows the content.
        dialog.getWindow().setLayout(getActivity().getWindowManager().getDefaultDisplay().getWidth() - MyUtil.dip2px(getActivity(), 80), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void cancelOrder(String oderid) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", oderid);
        // Tag 2 routes the reply to onSuccessData2, which drops orderbean from the list without
        // reloading.
        fragmentPresenter.postHeadData("api/order/cancel", map, 2);
    }

    private void confirmOrder(String oderid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uni", oderid);
        // Sent under the key uni rather than id; tag 3 routes the reply to onSuccessData3, which
        // reloads page 1.
        fragmentPresenter.postHeadData("api/order/take", map, 3);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The assignment keeps the presenter in a field as well as handing it to BaseFragment;
        // every request method uses that field, so they rely on this having run first.
        return fragmentPresenter = new FragmentPresenter(this);
    }

    @OnClick({R.id.refresh})
    public void setRefresh() {
        // Same guard as pull-to-refresh, but a full reload through requestData, whose handlers
        // update the empty and offline views and finish no refresh animation.
        noNet.setVisibility(View.GONE);
        if (!refreshflag) {
            refreshflag = true;
            if (loadmoreflag) {
                loadmoreflag = false;
                smart.setNoMoreData(false);
            }
            requestData();
        }
    }

    @Override
    public void onSuccessData1(Object data) {
        refreshflag = false;
        // A reply that is not a String, or JSON GsonUtil cannot turn into an OrderBean, changes
        // nothing on screen; only the guard is cleared.
        if (data instanceof String) {
            OrderBean orderBean = GsonUtil.jsonToBean((String) data, OrderBean.class);
            if (orderBean != null) {
                listBean = orderBean.getData();
                if (listBean == null || listBean.size() == 0) {
                    noNet.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    // An empty result is handed to an existing adapter so it redraws; before the
                    // first page there is no adapter and none is built.
                    if (orderAdapter != null) showData();
                } else {
                    // A short page is the last one: 7 rows turns load-more off, while exactly 10
                    // keeps it on and an empty next page is then marked as the end by
                    // onSuccessData5.
                    if (listBean.size() < 10) {
                        smart.setEnableLoadMore(false);
                    } else {
                        smart.setEnableLoadMore(true);
                    }
                    nodata.setVisibility(View.GONE);
                    noNet.setVisibility(View.GONE);
                    showData();
                }
            }
        }
    }

    @Override
    public void onSuccessData4(Object data) {
        // The animation is finished before parsing, so it stops even when the reply cannot be
        // read.
        smart.finishRefresh();
        refreshflag = false;
        if (data instanceof String) {
            OrderBean orderBean = GsonUtil.jsonToBean((String) data, OrderBean.class);
            if (orderBean != null) {
                listBean = orderBean.getData();
                if (listBean == null || listBean.size() == 0) {
                    noNet.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    if (orderAdapter != null) showData();
                } else {
                    if (listBean.size() < 10) {
                        smart.setEnableLoadMore(false);
                    }else {
                        smart.setEnableLoadMore(true);
                    }
                    nodata.setVisibility(View.GONE);
                    noNet.setVisibility(View.GONE);
                    showData();
                }
            }
        }
    }

    @Override
    public void onSuccessData5(Object data) {
        smart.finishLoadMore();
        if (data instanceof String) {
            OrderBean orderBean = GsonUtil.jsonToBean((String) data, OrderBean.class);
            if (orderBean != null) {
                List<OrderBean.DataBean> moreData = orderBean.getData();
                if (moreData != null && moreData.size() > 0) {
                    // Appends to the list that the adapter already holds; a first page that did not
                    // load turns load-more off (onNoneData1, onFailData1), so listBean is set here.
                    listBean.addAll(listBean.size(), moreData);
                    loadmoreflag = false;
                    showData();
                } else {
                    // An empty page ends paging: the footer shows no more data and loadmoreflag
                    // stays set, blocking load-more until a refresh or reload.
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onNoneData1(String data) {
        refreshflag = false;
        // No orders: load-more is off and the empty view replaces the offline view, while rows
        // already in the adapter are left as they are.
        smart.setEnableLoadMore(false);
        noNet.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailData1(String data) {
        super.onFailData1(data);
        refreshflag = false;
        // Failed first load: load-more is off and the offline view is shown until setRefresh hides
        // it and retries.
        smart.setEnableLoadMore(false);
        nodata.setVisibility(View.GONE);
        noNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoneData4(String data) {
        // A refresh with no data only stops the animation and releases the guard; rows and the
        // empty and offline views keep their previous state.
        smart.finishRefresh();
        refreshflag = false;
    }

    @Override
    public void onFailData4(String data) {
        super.onFailData4(data);
        smart.finishRefresh();
        refreshflag = false;
    }

    @Override
    public void onNoneData5(String data) {
        // Acts only while load-more is running; the footer is set to no more data, loadmoreflag
        // stays set and page keeps the number that came back empty.
        if (smart.isLoading()) {
            smart.finishLoadMore();
            smart.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onFailData5(String data) {
        super.onFailData5(data);
        if (smart.isLoading()) {
            smart.finishLoadMore();
            loadmoreflag = false;
            // Undoes the increment: if page 3 fails, page returns to 2 and the next load-more asks
            // for 3 again; the guard is released only in this branch.
            page--;
        }
    }

    @Override
    public void onSuccessData2(Object data) {
        ResponseBean bean = GsonUtil.jsonToBean((String) data, ResponseBean.class);
        if (bean != null) {
            // Sets result ConstantCode.ONE on the host activity, as onActivityResult does, so the
            // change is reported upward.
            getActivity().setResult(ConstantCode.ONE);
            // Removes by object identity the row stored in orderbean by the delete or address
            // callback.
            listBean.remove(orderbean);
            // The adapter gets the same list object back and redraws; no request is made.
            orderAdapter.setData(listBean);
            orderAdapter.notifyDataSetChanged();
            ShowToast.makeText(getActivity(), bean.getMsg());
        }
    }

    @Override
    public void onSuccessData3(Object data) {
        ResponseBean bean = GsonUtil.jsonToBean((String) data, ResponseBean.class);
        if (bean != null) {
            getActivity().setResult(ConstantCode.ONE);
            // After receipt is confirmed the list is emptied and page 1 is loaded again, which
            // also resets paging.
            listBean.clear();
            requestData();
            ShowToast.makeText(getActivity(), bean.getMsg());
        }
    }

    private void showData() {
        // The adapter and its listener are created once, on the first data; later calls only pass
        // listBean again and redraw.
        if (orderAdapter == null) {
            orderAdapter = new MyOrderAdapter(getActivity());
            orderAdapter.setData(listBean);
            recyclerView.setAdapter(orderAdapter);
            orderAdapter.setOnOrderChangeListener(new MyOrderAdapter.OnOrderChangeListener() {
                @Override
                public void delete(OrderBean.DataBean bean) {
                    // Kept so onSuccessData2 can remove this row once the cancel succeeds.
                    orderbean=bean;
                    showDialog(bean.getOrder_id(),1);
                }

                @Override
                public void look(String orderId) {
                    Intent intent=new Intent(getActivity(),OrderDetailActivity.class);
                    intent.putExtra("orderId",orderId);
                    // Request code ConstantCode.ONE lets onActivityResult reload when the screen
                    // reports a change; evaluate and pay start their screens the same way.
                    startActivityForResult(intent,ConstantCode.ONE);
                }

                @Override
                public void confirm(String orderId) {
                    showDialog(orderId,2);
                }

                @Override
                public void evaluate(String orderId) {
                    Intent intent=new Intent(getActivity(), OrderEvaluateActivity.class);
                    intent.putExtra("orderId",orderId);
                    startActivityForResult(intent,ConstantCode.ONE);
                }

                @Override
                public void address(String orderId) {
                    // Finds the row by order id; if several match the last wins, and if none match
                    // orderbean keeps the row it held before.
                    for (OrderBean.DataBean bean : listBean) {
                        if (bean.getOrder_id().equals(orderId)) orderbean = bean;
                    }
                    showDialog(orderId,1);
                }

                @Override
                public void pay(String type, String orderId, String price) {
                    // Opens the order detail screen; the type and price arguments are not used.
                    Intent intent=new Intent(getActivity(),OrderDetailActivity.class);
                    intent.putExtra("orderId",orderId);
                    startActivityForResult(intent,ConstantCode.ONE);
                }
            });
        } else {
            orderAdapter.setData(listBean);
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int setLayout() {
        // Layout holding the views bound by OrderCompleteFragment_ViewBinding.
        return R.layout.fragment_order;
    }
}
