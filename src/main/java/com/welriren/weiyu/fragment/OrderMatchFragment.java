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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待发货（配货中）订单：订单列表 type 2，下拉刷新、上拉加载
 */
public class OrderMatchFragment extends BaseFragment {
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.noNet)
    LinearLayout noNet;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private boolean refreshflag, loadmoreflag;
    private String type;
    private int page, orderStatus = 2;

    private FragmentPresenter fragmentPresenter;
    private List<OrderBean.DataBean> listBean;
    private MyOrderAdapter orderAdapter;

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
            public void onRefresh(RefreshLayout refreshlayout) {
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
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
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
        // 详情或评价页返回 1：订单有变，通知上一页并重新加载
        if (resultCode == 1) {
            getActivity().setResult(1);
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

    private Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderStatus);
        map.put("page", page);
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("order_type", type);
        return map;
    }

    private void requestData() {
        page = 1;
        fragmentPresenter.getHeadData("api/order/list", getParams());
    }

    private void requestData4() {
        page = 1;
        fragmentPresenter.getHeadData("api/order/list", getParams(), 4);
    }

    private void requestData5() {
        page++;
        fragmentPresenter.getHeadData("api/order/list", getParams(), 5);
    }

    /**
     * action 1 取消订单，2 确认收货
     */
    private void showDialog(String id, int action) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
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
                if (action == 1) {
                    cancelOrder(id);
                } else if (action == 2) {
                    confirmOrder(id);
                }
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(getActivity().getWindowManager().getDefaultDisplay().getWidth() - MyUtil.dip2px(getActivity(), 80.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void cancelOrder(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        fragmentPresenter.postHeadData("api/order/cancel", map, 2);
    }

    private void confirmOrder(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("uni", id);
        fragmentPresenter.postHeadData("api/order/take", map, 3);
    }

    @Override
    protected BasePresenter createPresenter() {
        fragmentPresenter = new FragmentPresenter(this);
        return fragmentPresenter;
    }

    @OnClick(R.id.refresh)
    public void setRefresh() {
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

    //第一页（首次加载与下拉刷新共用）
    private void showFirstPage(Object data) {
        refreshflag = false;
        if (data instanceof String) {
            OrderBean bean = GsonUtil.jsonToBean((String) data, OrderBean.class);
            if (bean != null) {
                listBean = bean.getData();
                if (listBean == null || listBean.size() == 0) {
                    noNet.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    // 取消或收货后列表可能变空，清掉旧的行
                    if (orderAdapter != null) {
                        listBean = new ArrayList<>();
                        showData();
                    }
                } else {
                    // 不足一页（10条）即最后一页
                    smart.setEnableLoadMore(listBean.size() >= 10);
                    nodata.setVisibility(View.GONE);
                    noNet.setVisibility(View.GONE);
                    showData();
                }
            }
        }
    }

    @Override
    public void onSuccessData1(Object data) {
        showFirstPage(data);
    }

    @Override
    public void onSuccessData4(Object data) {
        smart.finishRefresh();
        showFirstPage(data);
    }

    @Override
    public void onSuccessData5(Object data) {
        smart.finishLoadMore();
        if (data instanceof String) {
            OrderBean bean = GsonUtil.jsonToBean((String) data, OrderBean.class);
            if (bean != null) {
                List<OrderBean.DataBean> listBeans = bean.getData();
                if (listBeans != null && listBeans.size() > 0) {
                    listBean.addAll(listBean.size(), listBeans);
                    loadmoreflag = false;
                    showData();
                } else {
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onNoneData1(String data) {
        refreshflag = false;
        noNet.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailData1(String data) {
        super.onFailData1(data);
        refreshflag = false;
        nodata.setVisibility(View.GONE);
        noNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoneData4(String data) {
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
            page--;
        }
    }

    @Override
    public void onSuccessData2(Object data) {//取消订单
        ResponseBean bean = GsonUtil.jsonToBean((String) data, ResponseBean.class);
        if (bean != null) {
            getActivity().setResult(ConstantCode.ONE);
            requestData();
            ShowToast.makeText(getActivity(), bean.getMsg());
        }
    }

    @Override
    public void onSuccessData3(Object data) {//确认收货
        ResponseBean bean = GsonUtil.jsonToBean((String) data, ResponseBean.class);
        if (bean != null) {
            getActivity().setResult(ConstantCode.ONE);
            requestData();
            ShowToast.makeText(getActivity(), bean.getMsg());
        }
    }

    private void openDetail(String orderId) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, ConstantCode.ONE);
    }

    private void showData() {
        if (orderAdapter == null) {
            orderAdapter = new MyOrderAdapter(getActivity());
            orderAdapter.setData(listBean);
            recyclerView.setAdapter(orderAdapter);
            orderAdapter.setOnOrderChangeListener(new MyOrderAdapter.OnOrderChangeListener() {
                @Override
                public void delete(OrderBean.DataBean dataBean) {
                    showDialog(dataBean.getOrder_id(), 1);
                }

                @Override
                public void look(String order_id) {
                    openDetail(order_id);
                }

                @Override
                public void confirm(String order_id) {
                    showDialog(order_id, 2);
                }

                @Override
                public void evaluate(String order_id) {
                    startActivityForResult(new Intent(getActivity(), OrderEvaluateActivity.class).putExtra("orderId", order_id), ConstantCode.ONE);
                }

                @Override
                public void address(String order_id) {
                    showDialog(order_id, 1);
                }

                @Override
                public void pay(String class_name, String order_id, String price) {
                    openDetail(order_id);
                }
            });
        } else {
            orderAdapter.setData(listBean);
            orderAdapter.notifyDataSetChanged();
        }
    }
}
