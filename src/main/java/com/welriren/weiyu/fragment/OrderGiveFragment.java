/*
 * Shows a paged list of orders with status 3, filtered by the "type" fragment argument, and lets
 * the user cancel an order, take delivery, open details or write an evaluation. Each list request
 * goes through FragmentPresenter.getHeadData. A plain reload of page 1 is answered in the Data1
 * callbacks, pull-to-refresh uses code 4 and the next page uses code 5, each answered in the
 * callbacks with that number. Those callbacks keep listBean as the full loaded list and hand it to
 * the adapter through showData. The flags refreshflag and loadmoreflag block a second request of
 * the same kind while one is pending, and page tracks the last page asked for. Cancel and
 * take-delivery go through postHeadData with codes 2 and 3, and both set the host activity's
 * result to ONE.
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

public class OrderGiveFragment extends BaseFragment {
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
    /**
     * refreshflag is cleared in the callbacks for codes 1 and 4, and loadmoreflag in those for
     * code 5 and by a reload, so a callback that never arrives leaves its gesture blocked.
     */
    private boolean refreshflag,loadmoreflag;
    /**
     * Value of the "type" argument, sent as order_type on every list request; it stays null when
     * the fragment has no arguments.
     */
    private String type;
    /**
     * page is the last page requested and is set back to 1 by any reload; orderStatus is sent as
     * the list's type parameter and is never changed in this class.
     */
    protected int page,orderStatus=3;

    private FragmentPresenter fragmentPresenter;
    /**
     * listBean holds every row loaded so far and is the list the adapter shows; listBeans holds
     * only the latest extra page until it is appended.
     */
    private List<OrderBean.DataBean> listBean,listBeans;
    private MyOrderAdapter orderAdapter;
    /**
     * Row picked for cancelling, kept so onSuccessData2 can remove it from listBean once the
     * server replies.
     */
    private OrderBean.DataBean orderbean;

    @Override
    protected int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(getActivity(),true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Keeps the footer following the end of the content once no more data is set.
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setEnableLoadMore(true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A second pull while a page-1 reload is pending is ignored.
                if(!refreshflag){
                    refreshflag=true;
                    // A reload restarts paging, so a blocked load-more (still pending, or stopped
                    // after an empty page) is unlocked and the no-more-data footer is cleared.
                    if(loadmoreflag){
                        loadmoreflag=false;
                        smart.setNoMoreData(false);
                    }
                    requestData4();
                }
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only one next-page request at a time; after an empty page the flag stays set, so
                // later pulls do nothing until a reload.
                if(!loadmoreflag){
                    loadmoreflag=true;
                    requestData5();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code ONE from the detail or evaluate screens means an order changed. The change
        // is passed up to the host activity and page 1 is reloaded.
        if(resultCode==ConstantCode.ONE){
            getActivity().setResult(ConstantCode.ONE);
            requestData();
        }
    }

    @Override
    protected void initData() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            type=bundle.getString("type");
        }
        requestData();
    }

    /**
     * Full reload of page 1, used on start, after a changed-order result, after taking delivery
     * and from the retry button. It resets paging before asking, so the next load-more asks for
     * page 2.
     */
    private void requestData(){
        page=1;
        loadmoreflag=false;//重新分页
        smart.setNoMoreData(false);
        Map<String, Object> map = new HashMap<>();
        map.put("type",orderStatus);
        map.put("page",page);
        map.put("limit",10);
        map.put("is_integral",0);
        map.put("order_type",type);
        fragmentPresenter.getHeadData("api/order/list", map);
    }
    /**
     * Pull-to-refresh reload of page 1. Code 4 sends the reply to onSuccessData4, onNoneData4 or
     * onFailData4, which end the refresh animation.
     */
    private void requestData4(){
        page=1;
        Map<String, Object> map = new HashMap<>();
        map.put("type",orderStatus);
        map.put("page",page);
        map.put("limit",10);
        map.put("is_integral",0);
        map.put("order_type",type);
        fragmentPresenter.getHeadData("api/order/list", map,4);
    }
    /**
     * page is raised before the reply comes, so onFailData5 lowers it again. Example: with page 2
     * loaded, a load-more asks for page 3, and if that fails page returns to 2.
     */
    private void requestData5(){
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("type",orderStatus);
        map.put("page",page);
        map.put("limit",10);
        map.put("is_integral",0);
        map.put("order_type",type);
        fragmentPresenter.getHeadData("api/order/list", map,5);
    }

    /**
     * action picks what confirm does: 1 cancels the order and 2 takes delivery. Any other value
     * just closes the dialog.
     */
    private void showDialog(String id, int action) {
        AlertDialog dialog=new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getActivity(), R.layout.dialog_order, null);
        TextView define=view.findViewById(R.id.define);
        TextView cancel=view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(action==1){
                    cancelOrder(id);
                }else if(action==2){
                    confirmOrder(id);
                }
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Width is the screen width less 80dp in pixels: on a 1080-pixel screen where 80dp is 240
        // pixels, the dialog is 840 pixels wide, and its height fits the content.
        dialog.getWindow().setLayout(getActivity().getWindowManager().getDefaultDisplay().getWidth()-MyUtil.dip2px(getActivity(),80.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
    /**
     * Sends the order under the key id; the reply arrives as code 2.
     */
    private void cancelOrder(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        fragmentPresenter.postHeadData("api/order/cancel",map,2);
    }
    /**
     * Sends the order id under the key uni; the reply arrives as code 3.
     */
    private void confirmOrder(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("uni",id);
        fragmentPresenter.postHeadData("api/order/take",map,3);
    }

    /**
     * Sets fragmentPresenter, which every request method calls, so this must run before initData
     * issues the first load.
     */
    @Override
    protected BasePresenter createPresenter() {
        fragmentPresenter=new FragmentPresenter(this);
        return fragmentPresenter;
    }

    /**
     * Retry on the no-network view. It has the same guard as pull-to-refresh but calls
     * requestData, so there is no refresh animation to end.
     */
    @OnClick(R.id.refresh)
    public void setRefresh(){
        noNet.setVisibility(View.GONE);
        if(!refreshflag){
            refreshflag=true;
            if(loadmoreflag){
                loadmoreflag=false;
                smart.setNoMoreData(false);
            }
            requestData();
        }
    }

    @Override
    public void onSuccessData1(Object data) {
        // Clears the guard set by setRefresh. The page size is 10, so a shorter first page means
        // nothing more: 7 rows turn load-more off, exactly 10 leave it on.
        refreshflag=false;
        if(data instanceof String){
            OrderBean bean= GsonUtil.jsonToBean((String) data,OrderBean.class);
            if(bean!=null){
                listBean=bean.getData();
                if(listBean==null||listBean.size()==0){
                    noNet.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    // An adapter from an earlier load is given the empty result and redrawn.
                    if(orderAdapter!=null) showData();
                }else {
                    if(listBean.size()<10){
                        smart.setEnableLoadMore(false);
                    }else{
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
        // Same handling as onSuccessData1, but this reply also ends the pull-to-refresh animation.
        smart.finishRefresh();
        refreshflag=false;
        if(data instanceof String){
            OrderBean bean= GsonUtil.jsonToBean((String) data,OrderBean.class);
            if(bean!=null){
                listBean=bean.getData();
                if(listBean==null||listBean.size()==0){
                    noNet.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    if(orderAdapter!=null) showData();
                }else {
                    if(listBean.size()<10){
                        smart.setEnableLoadMore(false);
                    }else{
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
        // The loading footer is ended before parsing, so it stops even when the reply is not a
        // String or fails to parse.
        smart.finishLoadMore();
        if(data instanceof String) {
            OrderBean bean = GsonUtil.jsonToBean((String) data, OrderBean.class);
            if (bean != null) {
                listBeans=bean.getData();
                if(listBeans!=null&&listBeans.size()>0){
                    // This appends to listBean, so it needs an earlier successful page-1 load; a
                    // page 1 that did not load turns load-more off (onNoneData1, onFailData1).
                    listBean.addAll(listBean.size(),listBeans);
                    loadmoreflag=false;
                    showData();
                }else{
                    // An empty next page keeps loadmoreflag set and shows the no-more-data footer;
                    // page is not lowered.
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onNoneData1(String data) {
        // No rows for page 1: load-more is turned off because there is nothing to append to.
        refreshflag=false;
        smart.setEnableLoadMore(false);
        noNet.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailData1(String data) {
        super.onFailData1(data);
        // A page-1 failure swaps the no-data view for the no-network view and turns load-more off.
        refreshflag=false;
        smart.setEnableLoadMore(false);
        nodata.setVisibility(View.GONE);
        noNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoneData4(String data) {
        // A pull-to-refresh with no data only ends the animation; the rows shown before stay on
        // screen.
        smart.finishRefresh();
        refreshflag=false;
    }

    @Override
    public void onFailData4(String data) {
        super.onFailData4(data);
        smart.finishRefresh();
        refreshflag=false;
    }

    @Override
    public void onNoneData5(String data) {
        // This acts only while the footer is loading. loadmoreflag stays set, so load-more stays
        // blocked until a reload.
        if(smart.isLoading()) {
            smart.finishLoadMore();
            smart.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onFailData5(String data) {
        super.onFailData5(data);
        // page is lowered and the guard cleared only while the footer is still loading, so the
        // same page can be asked for again.
        if(smart.isLoading()) {
            smart.finishLoadMore();
            loadmoreflag=false;
            page--;
        }
    }

    @Override
    public void onSuccessData2(Object data) {//取消订单
        // The reply is cast to String without a type check. Removes by reference the row that the
        // adapter's delete or address callback put in orderbean.
        ResponseBean bean = GsonUtil.jsonToBean((String) data, ResponseBean.class);
        if(bean!=null){
            getActivity().setResult(ConstantCode.ONE);
            listBean.remove(orderbean);
            orderAdapter.setData(listBean);
            orderAdapter.notifyDataSetChanged();
            ShowToast.makeText(getActivity(),bean.getMsg());
        }
    }

    @Override
    public void onSuccessData3(Object data) {
        // The reply is cast to String without a check. After delivery is taken, the host is told
        // an order changed, and the list is emptied and reloaded from page 1 instead of edited in
        // place.
        ResponseBean bean = GsonUtil.jsonToBean((String) data, ResponseBean.class);
        if(bean!=null){
            getActivity().setResult(ConstantCode.ONE);
            listBean.clear();
            requestData();
            ShowToast.makeText(getActivity(),bean.getMsg());
        }
    }

    /**
     * The first call creates the adapter and its row callbacks. Later calls hand it the current
     * listBean, which onSuccessData1 and onSuccessData4 replace with a new list object.
     */
    private void showData(){
        if(orderAdapter==null){
            orderAdapter=new MyOrderAdapter(getActivity());
            orderAdapter.setData(listBean);
            recyclerView.setAdapter(orderAdapter);
            orderAdapter.setOnOrderChangeListener(new MyOrderAdapter.OnOrderChangeListener() {
                @Override
                public void delete(OrderBean.DataBean dataBean) {
                    orderbean=dataBean;
                    showDialog(dataBean.getOrder_id(),1);
                }

                @Override
                public void look(String order_id) {
                    // Detail, evaluate and pay all open with request code ONE; onActivityResult
                    // reloads only when that screen returns result ONE.
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderId", order_id);
                    startActivityForResult(intent, ConstantCode.ONE);
                }

                @Override
                public void confirm(String order_id) {
                    showDialog(order_id,2);
                }

                @Override
                public void evaluate(String order_id) {
                    startActivityForResult(new Intent(getActivity(), OrderEvaluateActivity.class).putExtra("orderId",order_id), ConstantCode.ONE);
                }

                @Override
                public void address(String order_id) {
                    // The address action opens the same dialog as delete, with action 1 (cancel),
                    // for the row with this id.
                    for(OrderBean.DataBean bean:listBean){
                        if(bean.getOrder_id().equals(order_id)) orderbean=bean;
                    }
                    showDialog(order_id,1);
                }

                @Override
                public void pay(String type, String order_id, String price) {
                    startActivityForResult(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId", order_id), ConstantCode.ONE);
                }
            });
        }else{
            orderAdapter.setData(listBean);
            orderAdapter.notifyDataSetChanged();
        }
    }
}
