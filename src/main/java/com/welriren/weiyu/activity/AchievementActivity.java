/*
 * Shows a paged list fetched from api/salesum, ten rows per page, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. init wires the gestures and initData sends the first request.
 * The success callbacks parse the JSON reply into an AchievementBean, keep its rows and data part
 * in fields, and hand both to AchievementAdapter through showData. refreshFlag and moreFlag stop a
 * gesture from sending a second request while one is pending. page tracks the last page requested,
 * so a failed load can step back.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.AchievementAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.AchievementBean;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.StateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementActivity extends BaseActivity {
    /**
     * Last page loaded; reset to 1 on refresh, incremented before each load-more and stepped
     * back when the first load or a load-more fails.
     */
    private int page;
    /**
     * Set while a refresh request is pending, so repeated pull gestures send only one request;
     * cleared once the refresh finishes or fails.
     */
    private boolean refreshFlag;//刷新
    /**
     * Set while a load-more request is pending. It stays set after a load finds no more rows,
     * which blocks further load-more until a refresh clears it.
     */
    private boolean moreFlag;//加载更多
    private ActivityPresenter activityPresenter;
    private AchievementAdapter adapter;
    /**
     * Rows shown by the adapter. Each first-load or refresh reply replaces this list and each
     * load-more extends it; the same list object is passed to the adapter.
     */
    private List<AchievementBean.ListBean> list = new ArrayList<>();
    /**
     * Data part of the latest first-load or refresh reply, passed to the adapter alongside the
     * rows.
     */
    private AchievementBean.DataBean dataBean;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;


    @Override
    protected int setLayout() {
        return R.layout.activity_achievement;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lets the footer stay with the content once loading has finished with no more data.
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setEnableLoadMore(true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!refreshFlag) {
                    refreshFlag = true;
                    // A pending load-more is abandoned here: its flag is cleared and the
                    // no-more-data footer state is reset, so paging restarts from the refreshed
                    // first page.
                    if (moreFlag) {
                        moreFlag = false;
                        smart.setNoMoreData(false);
                    }
                    requestData2();
                }
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ignored while a load-more is already pending or after paging has reached its
                // end.
                if (!moreFlag) {
                    moreFlag = true;
                    requestData3();
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }


    @Override
    protected void initData() {
        // Sends the first request for page 1 of ten rows without a tag, unlike the refresh (tag 2)
        // and load-more (tag 3) requests.
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        activityPresenter.postHeadData("api/salesum", map);
    }


    private void requestData2() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("page", page);
        activityPresenter.postHeadData("api/salesum", map,2);
    }

    private void requestData3() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("page", page);
        activityPresenter.postHeadData("api/salesum", map,3);
    }

    @Override
    public void onSuccessData1(Object result) {
        if (result instanceof String) {
            AchievementBean bean = GsonUtil.jsonToBean((String) result, AchievementBean.class);
            if (bean != null) {
                dataBean = bean.getData();
                if (dataBean != null) {
                    list = dataBean.getList();
                    // Load-more stays enabled only when a full page of ten came back. For example,
                    // 7 rows means the last page was reached and turns it off, while 10 rows keeps
                    // it on.
                    if (null == list || list.size() == 0) {
                        smart.setEnableLoadMore(false);
                    } else {
                        if (list.size() < 10) {
                            smart.setEnableLoadMore(false);
                        } else {
                            smart.setEnableLoadMore(true);
                        }
                    }
                }
            }
        }
        // Runs even when the reply could not be parsed, so the adapter is still created and shows
        // whatever list and dataBean hold.
        showData();
    }

    @Override
    public void onSuccessData2(Object result) {
        // Clears refreshFlag and closes the refresh header; the reply is then handled exactly like
        // a first load.
        if(smart.isRefreshing()) {
            refreshFlag = false;
            smart.finishRefresh();
        }
        onSuccessData1(result);
    }

    @Override
    public void onSuccessData3(Object result) {
        if(smart.isLoading()){
            smart.finishLoadMore();
        }
        if(result instanceof String){
            AchievementBean bean = GsonUtil.jsonToBean((String) result, AchievementBean.class);
            if(bean != null){
                AchievementBean.DataBean data = bean.getData();
                if(data != null){
                    List<AchievementBean.ListBean> datalist = data.getList();
                    // An empty or missing page ends paging with the no-more-data footer. moreFlag
                    // is left set, so only a refresh restarts paging.
                    if(datalist != null && datalist.size() > 0){
                        moreFlag = false;
                        // Appends to the list the adapter already holds (empty until a first load
                        // or refresh succeeds).
                        list.addAll(list.size(), datalist);
                        showData();
                    }else{
                        smart.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        }
    }

    /**
     * Creates and attaches the adapter on first use. Later calls hand it the current list,
     * dataBean and the "code" intent extra again and redraw every row, because list may have been
     * replaced by a new object.
     */
    private void showData(){
        if(adapter == null){
            adapter = new AchievementAdapter(context);
            adapter.setData(list);
            adapter.setData(dataBean);
            adapter.setData(getIntent().getStringExtra("code"));
            recyclerview.setAdapter(adapter);
        }else{
            adapter.setData(list);
            adapter.setData(dataBean);
            adapter.setData(getIntent().getStringExtra("code"));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailData(String message) {
        super.onFailData(message);
        // Only one pending gesture is closed, and a refresh is checked first. A failed load-more
        // steps page back, e.g. from 3 to 2, so the next load-more asks for page 3 again.
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        } else if (smart.isLoading()) {
            smart.finishLoadMore();
            moreFlag = false;
            page--;
        }
    }

    @Override
    public void onFailData1(String msg) {
        super.onFailData1(msg);
        // Steps the page back after a failed first load, from 1 to 0, so a following load-more
        // requests page 1 again.
        page--;
    }

    @Override
    public void onNoneData1(String msg) {
        super.onNoneData1(msg);
        // With no data at all, load-more is turned off and the adapter is still created to show
        // the current list.
        smart.setEnableLoadMore(false);
        showData();
    }

    @Override
    public void onNoneData(String msg) {
        super.onNoneData(msg);
        // A load-more that finds no data is closed with the no-more-data footer.
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        } else if (smart.isLoading()) {
            smart.finishLoadMore();
            smart.finishLoadMoreWithNoMoreData();
        }
    }
}
