/*
 * Shows one recommendation group's goods in a two-column grid. initData asks the presenter for
 * "api/groom/list/" plus the "id" intent extra, onSuccessData1 parses the JSON string into
 * HomeGoodsBean, and showData hands its data object to a KitchenwareAdapter. init switches both
 * refresh and load-more off on the SmartRefreshLayout, its listeners only toggle the refreshFlag
 * and moreFlag guards, and the failure handlers finish whichever animation is active. Results from
 * child screens are passed back to this screen's caller, and either reload the grid or close it.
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

public class HomeWaterActivity extends BaseActivity {

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ActivityPresenter activityPresenter;
    private KitchenwareAdapter adapter;
    /**
     * Re-entry guards: a listener sets its flag when that action starts. onFailData clears both
     * flags; onNoneData clears only refreshFlag.
     */
    private boolean moreFlag, refreshFlag;
    private int page;
    /**
     * Holds the latest parsed payload, which is replaced on each successful response and read by
     * showData.
     */
    private HomeGoodsBean.DataBean dataBean;

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerview.addItemDecoration(new RecyclerGridDecoration(context));
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setEnableRefresh(false);
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Repeated refresh callbacks are ignored while one is pending. Starting a refresh
                // also drops any load-more state and re-arms the footer with setNoMoreData(false),
                // so paging can resume afterwards.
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
                // Only the first load-more callback sets the guard, until a finish handler clears
                // it.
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
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // If the "id" extra is absent, string concatenation turns null into the text "null" in the
        // path.
        String id = getIntent().getStringExtra("id");
        activityPresenter.getData("api/groom/list/" + id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REHOME is forwarded to the caller and the grid reloads while this screen stays open. Any
        // other positive code is forwarded and this screen closes. RESULT_OK (-1) and
        // RESULT_CANCELED (0) fall through both branches unless one equals REHOME.
        if (resultCode == ConstantCode.REHOME) {
            setResult(resultCode);
            requestData();
        } else if (resultCode > 0) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field as well as returned, because requestData calls it
        // directly.
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    public void onSuccessData1(Object object) {
        // A non-string result, an unparsable body or a null data object leaves the current grid as
        // it is.
        if (object instanceof String) {
            HomeGoodsBean bean = GsonUtil.jsonToBean((String) object, HomeGoodsBean.class);
            if (bean != null) {
                dataBean = bean.getData();
                if (dataBean != null) {
                    showData();
                }
            }
        }
    }

    private void showData() {
        // The adapter is built once, on the first successful load. Later loads reuse it and call
        // notifyDataSetChanged to redraw.
        if (adapter == null) {
            adapter = new KitchenwareAdapter(context);
            adapter.setData(dataBean);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(dataBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailData(String message) {
        super.onFailData(message);
        // Each finish call runs only while that animation is active, and it resets the matching
        // guard so a new pull or scroll can start.
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        }
        if (smart.isLoading()) {
            smart.finishLoadMore();
            moreFlag = false;
        }
    }

    @Override
    public void onNoneData(String message) {
        super.onNoneData(message);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        }
        // Here moreFlag stays set, so later load-more callbacks are not acted on until a refresh
        // clears it.
        if (smart.isLoading()) {
            smart.finishLoadMore();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_home_water;
    }

}
