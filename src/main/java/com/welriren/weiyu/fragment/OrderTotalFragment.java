/*
 * Shows a paged list of orders fetched from "api/order/list" and lets the user cancel an order,
 * confirm receipt, or open the detail and evaluate screens. Three list requests send the same
 * parameters and differ only in which presenter callbacks get the reply. The reload without a code
 * (code-1 callbacks) is used on start, on retry, on a changed-order result and after confirming
 * receipt. Pull-to-refresh uses code 4 and the next page uses code 5. The fields page, listBean
 * and the two flags are shared between these requests and their callbacks. Cancel (code 2) and
 * confirm (code 3) then either edit the shown list or reload it.
 */
package com.welriren.weiyu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class OrderTotalFragment extends BaseFragment {
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.noNet)
    LinearLayout noNet;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Rows currently shown. It is replaced by each first-page reply and grown by next-page
     * replies, and this same list object is handed to the adapter.
     */
    private List<OrderBean.DataBean> listBean;
    /**
     * Set while a refresh request is in flight. It drops repeat pull or retry gestures; the
     * callbacks of codes 1 and 4 clear it.
     */
    private boolean refreshflag;
    /**
     * Set while a next-page request is in flight, and also left set after an empty page so the
     * list stays at "no more data". A refresh or reload clears it and re-arms the footer.
     */
    private boolean loadmoreflag;
    /**
     * Sent as the "type" filter; nothing in this class changes it from 0.
     */
    private int orderStatus = 0;
    private FragmentPresenter fragmentPresenter;
    /**
     * Number of the last page requested, starting at 1; onFailData5 steps it back when that page
     * fails.
     */
    private int page;
    /**
     * Taken from the "type" argument and sent as order_type; it stays null when the fragment has
     * no arguments.
     */
    private String type;
    private MyOrderAdapter orderAdapter;
    /**
     * Row chosen for cancellation; onSuccessData2 removes it from listBean.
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
        // Lets the footer follow the content once loading reports no more data.
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setEnableLoadMore(true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!refreshflag) {
                    refreshflag = true;
                    // Clears the "no more data" state left by an empty page, so paging can start
                    // again from page 1.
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
        // Screens started with request code ONE answer ONE when an order changed. The result is
        // passed on to the host activity and the list reloads from page 1.
        if (resultCode == ConstantCode.ONE) {
            getActivity().setResult(ConstantCode.ONE);
            requestData();//刷新列表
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
     * Full reload: resets paging and the footer but leaves refreshflag to the caller. The limit of
     * 10 matches the "fewer than 10" check in the callbacks.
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
     * Unlike requestData, this leaves loadmoreflag and the footer to the refresh listener, which
     * has already reset them.
     */
    private void requestData4() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderStatus);
        map.put("page", page);
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("order_type", type);
        fragmentPresenter.getHeadData("api/order/list", map, 4);
    }

    private void requestData5() {
        // The page is advanced before the request. If page was 2, page 3 is requested, and a
        // failure in onFailData5 puts it back to 2.
        page = page + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderStatus);
        map.put("page", page);
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("order_type", type);
        fragmentPresenter.getHeadData("api/order/list", map, 5);
    }

    /**
     * The confirm button acts on action and then always closes the dialog; cancel or a touch
     * outside just closes it.
     */
    private void showDialog(String orderid, int action) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getActivity(), R.layout.dialog_order, null);
        TextView define = view.findViewById(R.id.define);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // action 1 sends a cancel, action 2 confirms receipt. Any other value only closes
                // the dialog.
                if (action == 1) {//取消订单
                    cancelOrder(orderid);
                } else if (action == 2) {//确认收货
                    confirmOrder(orderid);
                }
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Dialog width is the screen width less an 80dp margin, converted by MyUtil.dip2px; the
        // height wraps the content.
        dialog.getWindow().setLayout(width - MyUtil.dip2px(getActivity(), 80), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void cancelOrder(String orderid) {//取消订单
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderid);
        // The reply goes to onSuccessData2, which removes orderbean from the list.
        fragmentPresenter.postHeadData("api/order/cancel", map, 2);
    }

    private void confirmOrder(String orderid) {//确认收货
        Map<String, Object> map = new HashMap<>();
        // The order id is sent under the key "uni"; the reply goes to onSuccessData3, which
        // reloads the list.
        map.put("uni", orderid);
        fragmentPresenter.postHeadData("api/order/take", map, 3);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete type so the requests can call FragmentPresenter methods.
        fragmentPresenter = new FragmentPresenter(this);
        return fragmentPresenter;
    }

    @OnClick(R.id.refresh)
    public void setRefresh() {
        // Hides the no-network view before retrying.
        noNet.setVisibility(View.GONE);
        // Same guard as pull-to-refresh; this path reloads through callback 1, which clears it.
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
    public void onSuccessData1(Object obj) {
        // The guard is cleared first, so a reply that fails to parse still allows the next
        // refresh.
        refreshflag = false;
        if (obj instanceof String) {
            OrderBean orderBean = GsonUtil.jsonToBean((String) obj, OrderBean.class);
            if (orderBean != null) {
                listBean = orderBean.getData();
                // An empty first page shows the empty view and clears the adapter's old rows.
                if (listBean == null || listBean.size() == 0) {
                    noNet.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    if (orderAdapter != null) showData();
                } else {
                    // Fewer than 10 rows means this is the last page. For example, 7 rows turns
                    // load-more off, while 10 rows keeps it on.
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
    public void onSuccessData4(Object obj) {
        // Stops the header animation; otherwise this handles the reply like onSuccessData1.
        smart.finishRefresh();
        refreshflag = false;
        if (obj instanceof String) {
            OrderBean orderBean = GsonUtil.jsonToBean((String) obj, OrderBean.class);
            if (orderBean != null) {
                listBean = orderBean.getData();
                if (listBean == null || listBean.size() == 0) {
                    noNet.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    if (orderAdapter != null) showData();
                } else {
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
    public void onSuccessData5(Object obj) {
        // Stops the footer animation whatever the reply holds.
        smart.finishLoadMore();
        if (obj instanceof String) {
            OrderBean orderBean = GsonUtil.jsonToBean((String) obj, OrderBean.class);
            if (orderBean != null) {
                List<OrderBean.DataBean> moreData = orderBean.getData();
                // An empty page ends paging. loadmoreflag stays true, so further load-more
                // gestures are ignored until a refresh or reload.
                if (moreData == null || moreData.size() <= 0) {
                    smart.finishLoadMoreWithNoMoreData();
                } else {
                    // Appends to the same list the adapter already holds. The first page must have
                    // arrived first; a first page that did not load turns load-more off.
                    listBean.addAll(listBean.size(), moreData);
                    // Releases the guard only after rows were appended.
                    loadmoreflag = false;
                    showData();
                }
            }
        }
    }

    /**
     * The server reported no orders, so the empty view shows and load-more is turned off.
     */
    @Override
    public void onNoneData1(String msg) {
        refreshflag = false;
        smart.setEnableLoadMore(false);
        noNet.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    /**
     * A failed reload shows the no-network view with its retry button and turns load-more off.
     */
    @Override
    public void onFailData1(String msg) {
        super.onFailData1(msg);
        refreshflag = false;
        smart.setEnableLoadMore(false);
        nodata.setVisibility(View.GONE);
        noNet.setVisibility(View.VISIBLE);
    }

    /**
     * A refresh that finds no data keeps the rows already shown.
     */
    @Override
    public void onNoneData4(String msg) {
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
        // The footer is only finished while a load is in progress. loadmoreflag stays set, as it
        // does after an empty page.
        if (smart.isLoading()) {
            smart.finishLoadMore();
            smart.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onFailData5(String msg) {
        super.onFailData5(msg);
        // Rolls the page back and releases the guard, so the next pull-up asks for the same page
        // again.
        if (smart.isLoading()) {
            smart.finishLoadMore();
            loadmoreflag = false;
            page = page - 1;
        }
    }

    @Override
    public void onSuccessData2(Object obj) {
        // The reply is cast to String without the instanceof check the list callbacks use.
        ResponseBean responseBean = GsonUtil.jsonToBean((String) obj, ResponseBean.class);
        if (responseBean != null) {
            getActivity().setResult(ConstantCode.ONE);
            // Removes the row picked by delete() or address().
            listBean.remove(orderbean);
            orderAdapter.setData(listBean);
            orderAdapter.notifyDataSetChanged();
            ShowToast.makeText(getActivity(), responseBean.getMsg());
        }
    }

    @Override
    public void onSuccessData3(Object obj) {
        ResponseBean responseBean = GsonUtil.jsonToBean((String) obj, ResponseBean.class);
        if (responseBean != null) {
            getActivity().setResult(ConstantCode.ONE);
            // Empties the shared list, then reloads page 1 through the code-1 callbacks.
            listBean.clear();
            requestData();
            ShowToast.makeText(getActivity(), responseBean.getMsg());
        }
    }

    private void showData() {
        // The adapter is created once and wired to listBean and the row actions. Later calls hand
        // it the current list and redraw.
        if (orderAdapter == null) {
            orderAdapter = new MyOrderAdapter(getActivity());
            orderAdapter.setData(listBean);
            recyclerView.setAdapter(orderAdapter);
            orderAdapter.setOnOrderChangeListener(new MyOrderAdapter.OnOrderChangeListener() {
                @Override
                public void delete(OrderBean.DataBean bean) {
                    // Remembered so onSuccessData2 can remove this row after the server confirms
                    // the cancel.
                    orderbean = bean;
                    showDialog(bean.getOrder_id(), 1);
                }

                @Override
                public void look(String orderId) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    // Uses request code ONE so that a changed order reloads the list in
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
                    // Finds the row by order id for removal after cancelling. If several rows
                    // match, the last one wins; if none match, orderbean keeps its earlier value.
                    for (OrderBean.DataBean bean : listBean) {
                        if (bean.getOrder_id().equals(orderId)) orderbean = bean;
                    }
                    showDialog(orderId, 1);
                }

                @Override
                public void pay(String type, String orderId, String price) {
                    // Opens the order detail screen, as look does, with request code ONE.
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
