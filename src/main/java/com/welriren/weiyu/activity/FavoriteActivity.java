/*
 * Shows the user's favorites in pages of 10 from "api/collect/user", with pull-to-refresh,
 * load-more, delete and open-detail actions. init wires the refresh and load-more gestures,
 * initData sends the first request, and the answers come back through the presenter callbacks
 * onSuccessData1, 2, 3 and 5, onFailData and onNoneData. Their numbers line up with the tags 2, 3
 * and 5 that the refresh, load-more and delete requests pass. The fields page, moreFlag and
 * refreshFlag are shared by the requests and callbacks; the flags keep a repeated gesture from
 * sending a second request while one is pending.
 */
package com.welriren.weiyu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.FavoriteAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.FavoriteBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 */

public class FavoriteActivity extends BaseActivity {

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Rows handed to the adapter: replaced by page 1 on a first load or refresh, and extended by
     * each non-empty load-more page.
     */
    private List<FavoriteBean.DataBean> list;
    private FavoriteAdapter adapter;
    /**
     * True while a load-more or a refresh is pending; the gesture listeners test them and the
     * result callbacks clear them.
     */
    private boolean moreFlag, refreshFlag;
    /**
     * Last page number asked for, starting at 1.
     */
    private int page;
    /**
     * Set in createPresenter; every request goes through it, so it must be set before initData
     * sends the first one.
     */
    private ActivityPresenter activityPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        smart.setEnableFooterFollowWhenLoadFinished(true);//全部加载完成后底部跟随内容
        smart.setEnableLoadMore(true);
        // A refresh also lifts a pending load-more and an earlier no-more-data state, so a list
        // that had reached its end can page again after the refresh.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!refreshFlag) {
                    refreshFlag = true;
                    if (moreFlag) {//判断是否加载更多
                        moreFlag = false;
                        smart.setNoMoreData(false);//恢复没有更多数据的原始状态
                    }
                    requestData2();
                }
            }
        });
        // Each accepted pull asks for the next page; until a callback clears moreFlag, later pulls
        // are ignored.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening the goods detail screen from a row, and the
        // first page is reloaded whatever result code comes back.
        switch (requestCode){
            case 1:
                requestData();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down, the keyboard is hidden when MyUtil.isClickEditText returns true for the
        // focused view and this event; the event is still passed to super, so the touch reaches
        // its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (MyUtil.isClickEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.back)
    public void setBack() {
        finish();
    }

    @Override
    protected void initData() {
        requestData();
    }

    /**
     * 删除收藏
     */
    private void requestData5(String pid) {
        // The row's pid is sent as "id"; the answer comes back through onSuccessData5, which
        // reloads the list.
        Map<String, Object> params = new HashMap<>();
        params.put("id", pid);
        activityPresenter.postHeadData("api/collect/del", params, 5);
    }

    private void requestData() {
        // Used for the first load and after returning from the goods detail screen; it resets
        // paging, including an earlier no-more-data state, but, unlike requestData2, has no
        // refresh spinner to close.
        page = 1;
        moreFlag = false;
        smart.setNoMoreData(false);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 10);
        activityPresenter.getHeadData("api/collect/user", params);
    }

    private void requestData2() {
        // Pull-to-refresh request; the refresh listener has already reset the load-more state
        // before calling it.
        page = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 10);
        activityPresenter.getHeadData("api/collect/user", params, 2);
    }

    private void requestData3() {
        // page is incremented before the request and stepped back if it fails, so after page 2
        // fails the next pull asks for page 2 again.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 10);
        activityPresenter.getHeadData("api/collect/user", params, 3);
    }

    @OnClick(R.id.apply)
    public void setApply() {
        // The apply button closes this screen with ConstantCode.ONE as the result code.
        setResult(ConstantCode.ONE);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    public void onSuccessData1(Object data) {
        if (data instanceof String) {
            // Page 1 replaces the whole list. If 7 items come back (fewer than the limit of 10),
            // load-more is turned off; with 10 it stays on. An empty page shows ll instead. If
            // parsing returns null, list keeps its old value, and showData still runs.
            FavoriteBean favoriteBean = GsonUtil.jsonToBean((String) data, FavoriteBean.class);
            if (favoriteBean != null) {
                list = favoriteBean.getData();
                if (list != null && list.size() > 0) {
                    ll.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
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

    @Override
    public void onSuccessData2(Object data) {
        // refreshFlag is only cleared while the layout is still refreshing; a tag 2 answer that
        // arrives after the spinner has closed leaves the flag as it is.
        if (smart.isRefreshing()) {
            refreshFlag = false;
            smart.finishRefresh();
        }
        onSuccessData1(data);
    }

    @Override
    public void onSuccessData3(Object data) {
        if (smart.isLoading()) {
            smart.finishLoadMore();
        }
        if (data instanceof String) {
            FavoriteBean favoriteBean = GsonUtil.jsonToBean((String) data, FavoriteBean.class);
            if (favoriteBean != null) {
                List<FavoriteBean.DataBean> list = favoriteBean.getData();
                if (list != null && list.size() > 0) {
                    moreFlag = false;
                    // moreFlag is reset only when a page brings items; after an empty page it
                    // stays true, so onLoadMore ignores further pulls until a reload clears it.
                    // With no list yet (the first load failed) the page is the list.
                    if (this.list == null) {
                        this.list = list;
                    } else {
                        // New items go to the end of the existing list, which is the same list
                        // object the adapter holds, and showData then notifies the adapter.
                        this.list.addAll(this.list.size(), list);
                    }
                    showData();
                } else {
                    // An empty page marks the end of the data in the footer.
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onNoneData1(String data) {
        // Hides the list and shows the empty view ll.
        recyclerview.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessData5(Object data) {
        if (data instanceof String) {
            ResponseBean responseBean = GsonUtil.jsonToBean((String) data, ResponseBean.class);
            if (responseBean != null) {
                // 重新加载第一页：连续删除时也不会从列表里删错一行
                requestData();
            }
        }
    }

    private void showData() {
        // The adapter and its listener are created on the first call only; later calls hand over
        // the current list and redraw every row.
        if (adapter == null) {
            adapter = new FavoriteAdapter(context);
            adapter.setOnEventListener(new FavoriteAdapter.OnEventListener() {
                @Override
                public void delete(FavoriteBean.DataBean dataBean) {
                    requestData5(dataBean.getPid());
                }

                @Override
                public void click(FavoriteBean.DataBean dataBean) {
                    // Opens the goods detail for this row's pid with request code 1, so
                    // onActivityResult reloads the list on return.
                    Intent i = new Intent(context, GoodsDetailActivity.class);
                    i.putExtra("id", dataBean.getPid());
                    startActivityForResult(i, 1);
                }
            });
            adapter.setData(list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailData(String data) {
        super.onFailData(data);
        // A failed refresh only closes the spinner; page stays 1. For a failed load-more the
        // existing comment applies; after a failed first load page drops from 1 to 0, so the next
        // load-more asks for page 1 again.
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        } else if (smart.isLoading() || adapter == null) {
            // A failed load-more, or a failed first load (no adapter yet), is asked for again.
            smart.finishLoadMore();
            moreFlag = false;
            page--;
        }
    }

    @Override
    public void onNoneData(String data) {
        super.onNoneData(data);
        // On a refresh with no data, the spinner is closed and refreshFlag is cleared. On a
        // load-more with no data, the end is marked and moreFlag stays true, so further pulls are
        // ignored until a reload or refresh.
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        } else if (smart.isLoading()) {
            smart.finishLoadMore();
            smart.finishLoadMoreWithNoMoreData();
        }
    }
}
