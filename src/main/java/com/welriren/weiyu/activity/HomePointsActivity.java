/*
 * Shows a paged vertical list of products filtered by is_integral 1 and is_best 0, ten per page.
 * The first load fetches page 1. A pull refresh fetches page 1 again and replaces the list, and
 * load-more fetches the next page and appends it; their request codes 2 and 3 match onSuccessData2
 * and onSuccessData3. The page counter, the list and the two pending flags are shared by these
 * paths, and failures roll the counter back. createPresenter must run before initData, since every
 * request uses the presenter it stores.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.HomePointsAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.HomeDiscountBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.StateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页积分兑换
 */

public class HomePointsActivity extends BaseActivity {

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * The empty-state view, shown when the first load or a refresh yields no items and hidden when
     * it yields some.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ActivityPresenter activityPresenter;
    /**
     * The items on screen; a refresh replaces this list and load-more appends to it in place.
     */
    private List<HomeDiscountBean.DataBean> list;
    private HomePointsAdapter adapter;

    /**
     * The last page asked for: requestData and requestData2 set it to 1, requestData3 adds one
     * first, and failures take one back.
     */
    private int page;
    private boolean refreshFlag;
    private boolean moreFlag;

    @Override
    protected int setLayout() {
        return R.layout.activity_home_points;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        // One item per row, scrolling vertically.
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull is ignored while one is pending. A new refresh also ends load-more state
                // and clears the no-more-data footer, so paging restarts.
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
     * The first load always asks for page 1 with 10 items.
     */
    private void requestData() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("is_integral", 1);
        map.put("page", 1);
        map.put("is_best", 0);
        activityPresenter.getData("api/products", map);
    }

    private void requestData2() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("is_integral", 1);
        map.put("page", page);
        map.put("is_best", 0);
        activityPresenter.getData("api/products", map, 2);
    }

    private void requestData3() {
        // Page is advanced before the call and stepped back if it fails, so a retry asks for the
        // same page.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("is_integral", 1);
        map.put("page", page);
        map.put("is_best", 0);
        activityPresenter.getData("api/products", map, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the goods detail with a positive code are forwarded, and they close
        // this screen.
        if (requestCode == ConstantCode.ONE && resultCode > 0) {
            setResult(resultCode);
            finish();
        }
    }

    /**
     * A page of fewer than 10 items means the list has ended, so 7 items turns load-more off while
     * 10 turns it on. An empty or missing list shows the empty view and leaves load-more as it
     * was. showData runs even if parsing fails, so the adapter exists after any successful reply.
     */
    @Override
    public void onSuccessData1(Object data1) {
        if (data1 instanceof String) {
            HomeDiscountBean homeDiscountBean = GsonUtil.jsonToBean((String) data1, HomeDiscountBean.class);
            if (homeDiscountBean != null) {
                list = homeDiscountBean.getData();
                if (list != null && list.size() > 0) {
                    ll.setVisibility(View.GONE);
                    if (list.size() < 10) {
                        smart.setEnableLoadMore(false);
                    } else {
                        smart.setEnableLoadMore(true);
                    }
                } else {
                    ll.setVisibility(View.VISIBLE);
                }
            }
        }
        showData();
    }

    /**
     * Ends the refresh before parsing, then treats the reply like the first load and replaces the
     * list.
     */
    @Override
    public void onSuccessData2(Object data2) {
        smart.finishRefresh();
        refreshFlag = false;
        if (data2 instanceof String) {
            HomeDiscountBean homeDiscountBean = GsonUtil.jsonToBean((String) data2, HomeDiscountBean.class);
            if (homeDiscountBean != null) {
                list = homeDiscountBean.getData();
                if (list != null && list.size() > 0) {
                    ll.setVisibility(View.GONE);
                    if (list.size() < 10) {
                        smart.setEnableLoadMore(false);
                    } else {
                        smart.setEnableLoadMore(true);
                    }
                } else {
                    ll.setVisibility(View.VISIBLE);
                }
            }
        }
        showData();
    }

    /**
     * A non-empty page clears moreFlag and is appended; for example, 10 items plus a page of 4
     * shows 14. An empty page ends paging with the no-more-data footer and leaves moreFlag set, so
     * further pulls are ignored until a refresh resets both.
     */
    @Override
    public void onSuccessData3(Object data3) {
        smart.finishLoadMore();
        if (data3 instanceof String) {
            HomeDiscountBean homeDiscountBean = GsonUtil.jsonToBean((String) data3, HomeDiscountBean.class);
            if (homeDiscountBean != null) {
                List<HomeDiscountBean.DataBean> list1 = homeDiscountBean.getData();
                if (list1 != null && list1.size() > 0) {
                    moreFlag = false;
                    // New items go after the existing ones; with no list yet (the first load
                    // failed) the page is the list.
                    if (list == null) {
                        list = list1;
                    } else {
                        list.addAll(list.size(), list1);
                    }
                    showData();
                } else {
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * The adapter is made once; later calls hand it the current list and redraw everything.
     */
    private void showData() {
        if (adapter == null) {
            adapter = new HomePointsAdapter(context);
            adapter.setData(list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For example, a failed load-more for page 3 sets page back to 2. A failed first load drops
     * page from 1 to 0, so the next load-more asks for page 1.
     */
    @Override
    public void onFailData(String message) {
        super.onFailData(message);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        }
        // A failed load-more, or a failed first load (no adapter yet), is asked for again.
        if (smart.isLoading() || adapter == null) {
            smart.finishLoadMore();
            moreFlag = false;
            page--;
        }
    }

    /**
     * Handled the same way as onFailData.
     */
    @Override
    public void onNoneData(String message) {
        super.onNoneData(message);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        }
        // A failed load-more, or a failed first load (no adapter yet), is asked for again.
        if (smart.isLoading() || adapter == null) {
            smart.finishLoadMore();
            moreFlag = false;
            page--;
        }
    }
}
