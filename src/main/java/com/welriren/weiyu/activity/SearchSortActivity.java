/*
 * Lists the goods that match a keyword in a two-column grid, with pull-to-refresh and load-more
 * paging at a limit of ten per request. The keyword comes from the intent extra homesearchsort or
 * from editing the box. requestData fetches the first page, requestData2 fetches page one again
 * under tag 2 and requestData3 fetches the next page under tag 3; all go to api/products with one
 * shared parameter map, and their replies are handled in onSuccessData1, 2 and 3. The page counter
 * and the refreshFlag and moreFlag guards are shared by these calls, and finishLoad puts them back
 * when the presenter reports a failure or no data.
 */
package com.welriren.weiyu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.SearchSortAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.HomeDiscountBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.RecyclerGridDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索商品展示页
 */
public class SearchSortActivity extends BaseActivity {

    @BindView(R.id.search_tv_search)
    EditText searchTvSearch;
    @BindView(R.id.fanhui)
    ImageView fanhui;

    /**
     * Keyword of the results now shown. The focus listener compares the box against it, so leaving
     * the box with unchanged text sends no new request.
     */
    private String value;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Empty-state view, shown when a search yields no goods or fails.
     */
    @BindView(R.id.nodata)
    LinearLayout nogoods;
    private ActivityPresenter activityPresenter;
    private SearchSortAdapter adapter;
    private List<HomeDiscountBean.DataBean> goodsList;
    /**
     * Guard flags that stop a second refresh or load-more while a request is still pending; they
     * are cleared in onSuccessData2 and onSuccessData3, and when a request fails.
     */
    private boolean refreshFlag;
    private boolean moreFlag;
    /**
     * Request parameters reused by every request. requestData3 writes into it without creating it,
     * so requestData or requestData2 must have run before a load-more.
     */
    private Map<String, Object> map;
    /**
     * The last page that was requested; reset to 1 on refresh and raised before each load-more,
     * and stepped back when a load-more (or the first search) fails, so that page is asked again.
     */
    private int page;
    private InputMethodManager manager;

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerview.addItemDecoration(new RecyclerGridDecoration(context, -1));
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On gaining focus, the caret moves to the end of any text. On losing focus, text that is
        // non-empty and differs from value becomes the new keyword: refresh and load-more are
        // switched back on, since initData turns them off when no keyword was passed, and page one
        // is requested. For example, opened with no keyword, typing cup and leaving the box
        // fetches page one for cup.
        searchTvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!MyUtil.isEmptyText(searchTvSearch)) {
                        searchTvSearch.setSelection(searchTvSearch.getText().length());
                    }
                } else {
                    if (!MyUtil.isEmptyText(searchTvSearch) && !searchTvSearch.getText().toString().equals(value)) {
                        value = searchTvSearch.getText().toString();
                        smart.setEnableLoadMore(true);
                        smart.setEnableRefresh(true);
                        requestData2();
                    }
                }
            }
        });
        searchTvSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only clears focus and hides the keyboard; clearing the focus fires the
                // focus listener above, which runs the search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //点击搜索要执行的方法
                    searchTvSearch.clearFocus();
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(searchTvSearch.getApplicationWindowToken(), 0);
                    }
                }
                return false;
            }
        });

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!refreshFlag) {
                    refreshFlag = true;
                    // A pending load-more's guard is dropped; requestData2 clears the no-more-data
                    // state so paging can resume after the list reloads.
                    if (moreFlag) {
                        moreFlag = false;
                        smart.setNoMoreData(false);
                    }
                    requestData2();
                }
            }
        });
        // Lets the footer follow the list content once loading has finished with no more data.
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!moreFlag) {
                    moreFlag = true;
                    requestData3();
                }
            }
        });
        MyUtil.setEditTextClearFocus(this, searchTvSearch);
    }

    @Override
    protected void initData() {
        value = getIntent().getStringExtra("homesearchsort");
        // With no keyword nothing is requested, and both gestures stay off until the focus
        // listener starts a search.
        if (MyUtil.isEmptyString(value)) {
            smart.setEnableLoadMore(false);
            smart.setEnableRefresh(false);
        } else {
            requestData();//请求搜索的物品数据
        }
    }

    /**
     * 触屏事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            if (MyUtil.isClickEditText(v, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds a fresh map with page 1, limit 10 and both flags at 0, for the first request made
     * when the screen opens.
     */
    private void requestData() {
        page = 1;
        map = new HashMap<>();
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("page", 1);
        map.put("is_best", 0);
        map.put("keyword", value);
        activityPresenter.getData("api/products", map);
    }

    private void requestData2() {
        page = 1;
        // Clears any no-more-data state left by an earlier last page, so load-more works again for
        // the new list.
        smart.setNoMoreData(false);
        // The map is only built here when missing; otherwise its limit and flag entries stay and
        // only page and keyword change.
        if (map == null) {
            map = new HashMap<>();
            map.put("limit", 10);
            map.put("is_integral", 0);
            map.put("is_best", 0);
        }
        map.put("page", page);
        map.put("keyword", value);
        activityPresenter.getData("api/products", map, 2);
    }

    private void requestData3() {
        // Pre-increment: with page 1 shown this asks for page 2, and if that fails finishLoad
        // steps page back to 1 so the next load-more asks for 2 again.
        map.put("page", ++page);
        map.put("keyword", value);
        activityPresenter.getData("api/products", map, 3);
    }

    /**
     * 从下一个页面返回时，传回结果并结束当前页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantCode.ONE) {
            // Any result from the goods detail is passed back and this page closes.
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_sort;
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    public void onSuccessData1(Object data) {

        if (data instanceof String) {
            HomeDiscountBean homeDiscountBean = GsonUtil.jsonToBean((String) data, HomeDiscountBean.class);
            if (homeDiscountBean != null) {
                // The first page replaces the list; an empty or missing list shows the empty-state
                // view and leaves the grid as it was.
                goodsList = homeDiscountBean.getData();
                if (goodsList != null && goodsList.size() > 0) {
                    nogoods.setVisibility(View.GONE);
                    showData();
                } else {
                    nogoods.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onSuccessData2(Object data) {
        // The refresh is ended and its guard cleared only when a pull started it; a search from
        // the focus listener runs without the refresh animation.
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        }
        if (data instanceof String) {
            HomeDiscountBean homeDiscountBean = GsonUtil.jsonToBean((String) data, HomeDiscountBean.class);
            if (homeDiscountBean != null) {
                goodsList = homeDiscountBean.getData();
                if (goodsList != null && goodsList.size() > 0) {
                    nogoods.setVisibility(View.GONE);
                    showData();
                } else {
                    nogoods.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onSuccessData3(Object data) {
        // Likewise, the load-more is ended and its guard cleared only while loading.
        if (smart.isLoading()) {
            smart.finishLoadMore();
            moreFlag = false;
        }
        if (data instanceof String) {
            HomeDiscountBean homeDiscountBean = GsonUtil.jsonToBean((String) data, HomeDiscountBean.class);
            if (homeDiscountBean != null) {
                List<HomeDiscountBean.DataBean> goods = homeDiscountBean.getData();
                if (goods != null && goods.size() > 0) {
                    // Adds the new page to the end of the current list; with no list shown yet (the
                    // first search failed) the page is the list.
                    if (adapter == null) {
                        goodsList = goods;
                        nogoods.setVisibility(View.GONE);
                        showData();
                    } else {
                        // Example: with 10 goods shown and a page of 10 returned, the list holds
                        // 20 and the adapter is told to redraw.
                        goodsList.addAll(goodsList.size(), goods);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty page marks the end, so the footer stops asking for more until
                    // requestData2 clears that state.
                    smart.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * The first call creates the adapter and attaches it; later calls scroll back to the top and
     * hand the new list to the existing adapter.
     */
    private void showData() {
        if (adapter == null) {
            adapter = new SearchSortAdapter(context);
            adapter.initData(goodsList);
            recyclerview.setAdapter(adapter);
        } else {
            recyclerview.scrollToPosition(0);
            adapter.initData(goodsList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailData(String data) {
        super.onFailData(data);
        // A failed load-more keeps the pages already shown.
        boolean more = smart.isLoading();
        finishLoad();
        if (nogoods != null && !more) {
            nogoods.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoneData(String data) {
        boolean more = smart.isLoading();
        finishLoad();
        // Clears the list only after an adapter exists; before the first result nothing is shown
        // anyway. A failed load-more keeps the pages already shown.
        if (adapter != null && !more) {
            goodsList = new ArrayList<>();
            adapter.initData(goodsList);
            adapter.notifyDataSetChanged();
        }
    }

    //结束刷新/加载并清除标识，可以再次下拉或上拉；没取到的那一页下次重新取
    private void finishLoad() {
        // Example: the first search fails while no adapter exists, page drops from 1 to 0, and the
        // next load-more pre-increments it and asks for page 1 again.
        if (smart.isLoading() || adapter == null) {
            page--;
        }
        smart.finishRefresh();
        smart.finishLoadMore();
        refreshFlag = false;
        moreFlag = false;
    }
}
