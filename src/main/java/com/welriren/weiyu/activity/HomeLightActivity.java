/*
 * Shows a two-column grid of goods for the category id from the launch intent. initData loads it
 * with a GET whose reply is handled in onSuccessData1. A pull refresh instead posts for page 1,
 * and its reply, handled in onSuccessData2, replaces the grid. Both replies go through showData,
 * which creates the adapter once and afterwards only updates it. createPresenter must run before
 * initData, since every request goes through the presenter it stores.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.HomeLightAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.HomeLightBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.RecyclerGridDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页灯具
 */

public class HomeLightActivity extends BaseActivity {

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ActivityPresenter activityPresenter;
    /**
     * The latest parsed data; the first load and each refresh replace it whole.
     */
    private HomeLightBean.DataBean dataBean;
    private HomeLightAdapter adapter;

    /**
     * The page sent with POST requests: a refresh sets it to 1, and each load-more adds one before
     * asking.
     */
    private int page;
    /**
     * refreshFlag is set from the start of a pull refresh until its reply or failure, and moreFlag
     * from the start of a load-more. A refresh also clears moreFlag.
     */
    private boolean refreshFlag;
    private boolean moreFlag;

    @Override
    protected int setLayout() {
        return R.layout.activity_home_light;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerview.addItemDecoration(new RecyclerGridDecoration(context));
        smart.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more starts switched off, while pull refresh stays on.
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull is ignored while one is pending. A new refresh resets the load-more state
                // and the no-more-data footer before asking again.
                if (!refreshFlag) {
                    refreshFlag = true;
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!moreFlag) {
                    moreFlag = true;
                    requestData3();
                }
            }
        });
    }

    @OnClick(R.id.fanhui)
    public void setBack() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    protected void initData() {
        requestData();
    }

    /**
     * The first load is a GET, unlike the POSTs made by refresh and load-more.
     */
    private void requestData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        activityPresenter.getData("api/groom/list/" + id);
    }

    /**
     * A refresh sends goodsarea 8, rows 10 and page 1 to the list path for the intent's id. Its
     * request code 2 matches the onSuccessData2 handler.
     */
    private void requestData2() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("goodsarea", 8);
        map.put("rows", 10);
        map.put("page", page);
        activityPresenter.postData("api/groom/list/" + getIntent().getStringExtra("id"), map, 2);
    }

    /**
     * page is incremented before the request, so the first load-more after a refresh asks for page
     * 2, then page 3, with request code 3.
     */
    private void requestData3() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("goodsarea", 8);
        map.put("rows", 10);
        map.put("page", page);
        activityPresenter.postData("api/groom/list/", map, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code REHOME is forwarded and the list reloaded; other positive codes are forwarded and
        // close this screen.
        if (resultCode == ConstantCode.REHOME) {
            setResult(resultCode);
            requestData();
        } else if (resultCode > 0) {
            setResult(resultCode);
            finish();
        }
    }

    /**
     * A String reply that parses and has data replaces the grid; any other reply is ignored.
     */
    @Override
    public void onSuccessData1(Object data1) {
        if (data1 instanceof String) {
            HomeLightBean homeLightBean = GsonUtil.jsonToBean((String) data1, HomeLightBean.class);
            if (homeLightBean != null) {
                dataBean = homeLightBean.getData();
                if (dataBean != null) {
                    showData();
                }
            }
        }
    }

    /**
     * The indicator stops and refreshFlag clears before parsing, so even a reply that cannot be
     * parsed ends the refresh.
     */
    @Override
    public void onSuccessData2(Object data2) {
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        }
        if (data2 instanceof String) {
            HomeLightBean homeLightBean = GsonUtil.jsonToBean((String) data2, HomeLightBean.class);
            if (homeLightBean != null) {
                dataBean = homeLightBean.getData();
                if (dataBean != null) {
                    showData();
                }
            }
        }
    }

    /**
     * Only stops the load-more footer. moreFlag stays set, so later load-more pulls wait until a
     * refresh or a failure clears it.
     */
    @Override
    public void onSuccessData3(Object data3) {
        if (data3 instanceof String) {
            HomeLightBean homeLightBean = GsonUtil.jsonToBean((String) data3, HomeLightBean.class);
        }
        if (smart.isLoading()) {
            smart.finishLoadMore();
        }
    }

    /**
     * Creates and attaches the adapter on first use; later calls give it the new data and redraw
     * the whole grid.
     */
    private void showData() {
        if (adapter == null) {
            adapter = new HomeLightAdapter(context);
            adapter.setData(dataBean);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(dataBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends whichever pull is running and clears its flag, so the pull can be retried.
     */
    @Override
    public void onFailData(String message) {
        super.onFailData(message);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        }
        if (smart.isLoading()) {
            smart.finishLoadMore();
            moreFlag = false;
        }
    }

    /**
     * Works like onFailData, except that moreFlag is left set.
     */
    @Override
    public void onNoneData(String message) {
        super.onNoneData(message);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        }
        if (smart.isLoading()) {
            smart.finishLoadMore();
        }
    }
}
