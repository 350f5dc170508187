/*
 * Shows a paged points history and the user's profile in one list. initData loads page 1 of
 * "api/integral/list" (limit 10) together with "api/user", and each showData call gives
 * IntegralAdapter both the record list and the profile bean. Pull-to-refresh reloads page 1 and
 * the profile, and scrolling to the end increments page and fetches the next ten. onSuccessData2,
 * 3 and 4 handle their results as a refresh, an appended page and a profile. refreshFlag, moreFlag
 * and page are rolled back by the failure handlers.
 */
package com.welriren.weiyu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.IntegralAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.IntegralBean;
import com.welriren.weiyu.bean.MainMeBean;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ActivityPresenter activityPresenter;
    private IntegralAdapter adapter;
    /**
     * Guards against duplicate requests. Each listener sets its flag, and the matching success or
     * failure handler clears it.
     */
    private boolean moreFlag, refreshFlag;
    private int page;
    /**
     * Records shown so far. A first-page response replaces this list, and each later page is
     * appended to it.
     */
    private List<IntegralBean.DataBean> list = new ArrayList<>();
    private MainMeBean.DataBean meBean;

    @Override
    protected void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh also drops any load-more state and re-enables the footer, then
                // refetches page 1 and the profile.
                if (!refreshFlag) {
                    refreshFlag = true;
                    if (moreFlag) {
                        moreFlag = false;
                        smart.setNoMoreData(false);
                    }
                    requestData2();
                    requestData4();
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

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    protected void initData() {
        requestData();
        requestData4();
    }

    private void requestData() {
        // Every first-page request resets page to 1, so the first scroll after a refresh asks for
        // page 2.
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("page", page);
        activityPresenter.getHeadData("api/integral/list", map);
    }

    private void requestData2() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("page", page);
        activityPresenter.getHeadData("api/integral/list", map, 2);
    }

    private void requestData3() {
        // page is advanced before the request is sent, and failure handlers step it back. For
        // example, if page 3 fails, page returns to 2 and the next scroll retries page 3.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("page", page);
        activityPresenter.getHeadData("api/integral/list", map, 3);
    }

    private void requestData4() {
        activityPresenter.getHeadData("api/user", 4);
    }

    @Override
    public void onSuccessData1(Object object) {
        if (object instanceof String) {
            IntegralBean bean = GsonUtil.jsonToBean((String) object, IntegralBean.class);
            if (bean != null) {
                list = bean.getData();
                // An empty or missing first page turns load-more off, and any records turn it back
                // on. showData runs even when parsing fails.
                if (list == null || list.size() == 0) {
                    smart.setEnableLoadMore(false);
                } else {
                    smart.setEnableLoadMore(true);
                }
            }
        }
        showData();
    }

    @Override
    public void onSuccessData2(Object object) {
        // The refresh animation is stopped and its guard released before the shared first-page
        // parsing runs.
        if (smart.isRefreshing()) {
            refreshFlag = false;
            smart.finishRefresh();
        }
        onSuccessData1(object);
    }

    @Override
    public void onSuccessData3(Object object) {
        if (smart.isLoading()) {
            smart.finishLoadMore();
        }
        if (object instanceof String) {
            IntegralBean bean = GsonUtil.jsonToBean((String) object, IntegralBean.class);
            if (bean != null) {
                List<IntegralBean.DataBean> tempList = bean.getData();
                // A non-empty page is appended after the existing records and the guard is
                // released. An empty page puts the footer in its no-more-data state and leaves
                // moreFlag set until a refresh clears it.
                if (tempList != null && tempList.size() > 0) {
                    moreFlag = false;
                    list.addAll(list.size(), tempList);
                    showData();
                } else {
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onSuccessData4(Object object) {
        if (object instanceof String) {
            MainMeBean bean = GsonUtil.jsonToBean((String) object, MainMeBean.class);
            if (bean != null) {
                // The profile may arrive before or after the list. Either order works because
                // showData passes both current values every time.
                meBean = bean.getData();
                showData();
            }
        }
    }

    private void showData() {
        if (adapter == null) {
            adapter = new IntegralAdapter(context);
            adapter.setData(list);
            adapter.setData(meBean);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(list);
            adapter.setData(meBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailData(String message) {
        super.onFailData(message);
        // Refresh is checked first, so only one animation is finished per failure. A failed
        // load-more also undoes its page increment.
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
    public void onFailData1(String message) {
        super.onFailData1(message);
        // page is stepped back by one here, whatever the state of the refresh layout.
        page--;
    }

    @Override
    public void onNoneData(String message) {
        super.onNoneData(message);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        } else if (smart.isLoading()) {
            // An empty result during load-more ends the animation and marks that there is no more
            // data.
            smart.finishLoadMore();
            smart.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_integral;
    }

}
