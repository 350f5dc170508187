/*
 * Shows a two-column grid of goods for the category whose id comes in the launch intent. init sets
 * up the status bar, the grid and the refresh layout. initData then issues a single GET, whose
 * reply is parsed in onSuccessData1 and handed to the adapter by showData. createPresenter must
 * run before initData, because requestData uses the presenter it stores. Pull gestures are off
 * here, and the failure callbacks stop any running indicator.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.KitchenwareAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.HomeGoodsBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.RecyclerGridDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 首页厨柜
 */

public class HomeKitchenwareActivity extends BaseActivity {

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ActivityPresenter activityPresenter;
    private HomeGoodsBean.DataBean dataBean;
    private KitchenwareAdapter adapter;
    private int page;
    /**
     * refreshFlag is true while a pull refresh is pending and moreFlag while a load-more is
     * pending; each one blocks a second pull of the same kind.
     */
    private boolean refreshFlag;
    private boolean moreFlag;

    @Override
    protected int setLayout() {
        return R.layout.activity_kitchenware;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        // Two items per row.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerview.addItemDecoration(new RecyclerGridDecoration(context));
        // With both pulls switched off, the grid changes only through requestData: on the first
        // load and after a REHOME result.
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setEnableRefresh(false);
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A new refresh also drops any load-more state and clears the no-more-data footer,
                // so paging can start over.
                if (!refreshFlag) {
                    refreshFlag = true;
                    if (moreFlag) {
                        moreFlag = false;
                        smart.setNoMoreData(false);
                    }
                }
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!moreFlag) {
                    moreFlag = true;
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

    private void requestData() {
        Intent intent = getIntent();
        // A missing "id" extra gives null, which string concatenation turns into the text null in
        // the path.
        String id = intent.getStringExtra("id");
        activityPresenter.getData("api/groom/list/" + id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code REHOME is passed on to the caller and the list is reloaded here; any other
        // positive code is passed on and closes this screen.
        if (resultCode == ConstantCode.REHOME) {
            setResult(resultCode);
            requestData();
        } else if (resultCode > 0) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onSuccessData1(Object data1) {
        // A reply that is not a String, does not parse, or carries no data leaves the grid as it
        // was.
        if (data1 instanceof String) {
            HomeGoodsBean homeGoodsBean = GsonUtil.jsonToBean((String) data1, HomeGoodsBean.class);
            if (homeGoodsBean != null) {
                dataBean = homeGoodsBean.getData();
                if (dataBean != null) {
                    showData();
                }
            }
        }
    }

    /**
     * The first reply creates and attaches the adapter. Later ones, such as the reload after
     * REHOME, swap in the new data and redraw every item.
     */
    private void showData() {
        if (adapter == null) {
            adapter = new KitchenwareAdapter(context);
            adapter.setData(dataBean);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(dataBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops whichever indicator is running and clears its flag, so that kind of pull can start
     * again.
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
     * Unlike onFailData, this leaves moreFlag set, so load-more stays blocked until a refresh
     * clears it.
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
