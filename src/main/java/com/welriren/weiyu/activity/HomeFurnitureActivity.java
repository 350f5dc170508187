/*
 * Loads the goods list from api/groom/list for the "id" passed in the starting Intent and shows it
 * as a two-column grid through a KitchenwareAdapter. The flow runs from initData to requestData,
 * then through the presenter's reply to onSuccessData1. That method parses a HomeGoodsBean, keeps
 * its data in dataBean and calls showData. Refresh and load-more are disabled in init. So the flag
 * logic in their listeners and in onFailData and onNoneData matters only once those features are
 * enabled or triggered from code.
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

public class HomeFurnitureActivity extends BaseActivity {

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ActivityPresenter activityPresenter;
    private KitchenwareAdapter adapter;
    /**
     * The last parsed data. It is replaced on each successful reply and handed whole to the
     * adapter.
     */
    private HomeGoodsBean.DataBean dataBean;
    //下拉刷新标识，防止多次刷新
    private boolean refreshFlag;
    //上拉加载更多标识，防止多次加载
    private boolean moreFlag;
    //分页页码
    private int page;

    @Override
    protected int setLayout() {
        return R.layout.activity_home_furniture;
    }

    @Override
    protected void init() {
        //设置前景文字颜色为深色
        StateUtil.setLightStatusBar(this, true);

        // A grid of two columns, with RecyclerGridDecoration added once here in init.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerview.addItemDecoration(new RecyclerGridDecoration(context));
        smart.setEnableFooterFollowWhenLoadFinished(true);
        //不可以下拉刷新
        smart.setEnableRefresh(false);
        //暂不使用上拉加载更多的功能
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh is accepted only while refreshFlag is false. It also clears moreFlag
                // and the no-more-data state, so loading can resume afterwards.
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
                // Load-more is marked once, and moreFlag stays set until onFailData or a refresh
                // clears it.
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
        // A missing "id" extra becomes the text null in the path.
        String id = getIntent().getStringExtra("id");
        activityPresenter.getData("api/groom/list" + "/" + id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result REHOME reloads and forwards; other positive results close this screen.
        if (resultCode == ConstantCode.REHOME) {//刷新列表
            // Forwarding REHOME means the caller receives it when this screen finishes.
            setResult(resultCode);
            requestData();
        } else if (resultCode > 0) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    public void onSuccessData1(Object data) {
        if (data instanceof String) {
            data = GsonUtil.jsonToBean(((String) data), HomeGoodsBean.class);
            if (data != null) {
                dataBean = ((HomeGoodsBean) data).getData();
                // Only parsed, non-null data reaches showData; otherwise the current grid stays.
                if (dataBean != null) {
                    showData();
                }
            }
        }
    }

    private void showData() {
        // The adapter is built once. After that, new data goes into the same adapter and
        // notifyDataSetChanged rebinds all items.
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
    public void onFailData(String data) {
        super.onFailData(data);
        // Only a running spinner is stopped, and its flag is cleared so the next gesture is
        // accepted.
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
    public void onNoneData(String data) {
        super.onNoneData(data);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        }
        if (smart.isLoading()) {
            smart.finishLoadMore();
        }
    }

}
