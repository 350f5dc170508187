/*
 * Shows the home screen as a two-column grid. An index request fills the shared adapter through
 * showData(Object), and a paged product request (10 per page, is_best 1) fills goodsList through
 * showData(). Pull-to-refresh reissues both requests, and load-more fetches the next page and
 * appends it to the list. refreshFlag and moreFlag stop requests from overlapping and are cleared
 * by the success, failure and empty callbacks. page tracks the product page and is rolled back
 * when a load-more fails.
 */
package com.welriren.weiyu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.MainHomeAdapter;
import com.welriren.weiyu.base.BaseFragment;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.HomeDiscountBean;
import com.welriren.weiyu.presenter.FragmentHomePresenter;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.RecyclerGridDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainHomeFragment extends BaseFragment {

    private int scroll;
    /**
     * Product page last requested: requestData2 resets it to 1, requestData5 raises it, and
     * onFailData lowers it again when a load-more fails.
     */
    private int page;
    /**
     * 打开弹窗的链接
     */
    private String dialogUrl;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private FragmentHomePresenter fragmentPresenter;
    @BindView(R.id.returntop)
    ImageView returntop;
    @BindView(R.id.noNet)
    LinearLayout noNet;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    private MainHomeAdapter adapter;
    /**
     * True while a pull-to-refresh is in flight; showData(Object), onFailData or onNoneData clears
     * it when they finish the refresh.
     */
    private boolean refreshFlag;
    /**
     * 正在获取更多数据
     */
    private boolean moreFlag;
    /**
     * Products shown so far. The first page replaces it and later pages extend it. It stays null
     * until onSuccessData2 stores a response's list, which onNoneData2 and onFailData2 check
     * before disabling load-more.
     */
    private List<HomeDiscountBean.DataBean> goodsList;

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(getActivity(), false);
        returntop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll = 0;
                recyclerview.scrollToPosition(0);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StateUtil.setLightStatusBar(getActivity(), false);
        }
    }

    @Override
    protected void initData() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new RecyclerGridDecoration(getActivity()));
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setEnableLoadMore(true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Repeated pulls are ignored until the current refresh finishes. The no-more-data
                // footer is reset here because moreFlag stays true after onNoneData or an empty
                // page, and would otherwise block every later load-more.
                if (!refreshFlag) {
                    refreshFlag = true;
                    if (moreFlag) {
                        moreFlag = false;
                        smart.setNoMoreData(false);
                    }
                    // A refresh reloads the index with tag 4, whose success path finishes the
                    // refresh in showData(Object), and restarts products at page 1.
                    requestData4();
                    requestData2();
                }
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only one load-more runs at a time; moreFlag is cleared by a non-empty page or by
                // a failure.
                if (!moreFlag) {
                    moreFlag = true;
                    requestData5();
                }
            }
        });
        requestData();
        requestData2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestData() {
        fragmentPresenter.getData("api/index");
    }

    private void requestData2() {
        // Always restarts at page 1, so a refresh drops back to the first product page before
        // requestData5 counts up again.
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("page", page);
        map.put("is_best", 1);
        fragmentPresenter.getData("api/products", map, 2);
    }

    private void requestData4() {
        fragmentPresenter.getData("api/index", 4);
    }

    private void requestData5() {
        // Raises page before the request, e.g. from 1 to 2 after the first page; onFailData
        // subtracts it back so the next pull asks for the same page.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("is_integral", 0);
        map.put("page", page);
        map.put("is_best", 1);
        fragmentPresenter.getData("api/products", map, 5);
    }

    @Override
    protected BasePresenter createPresenter() {
        fragmentPresenter = new FragmentHomePresenter<>(this);
        return fragmentPresenter;
    }

    @Override
    public void onSuccessData1(Object data) {
        noNet.setVisibility(View.GONE);
        showData(data);
    }

    @Override
    public void onSuccessData2(Object data) {
        if (data instanceof HomeDiscountBean) {
            HomeDiscountBean bean = (HomeDiscountBean) data;
            if (bean != null) {
                goodsList = bean.getData();
                if (goodsList != null && goodsList.size() > 0) {
                    // A page shorter than the limit of 10 sent in requestData2 is taken as the
                    // last one: 7 items turn load-more off, while 10 keep it on.
                    if (goodsList.size() < 10) {
                        smart.setEnableLoadMore(false);
                    } else {
                        smart.setEnableLoadMore(true);
                    }
                    showData();
                } else {
                    smart.setEnableLoadMore(false);
                }
            }
        }
    }

    @Override
    public void onSuccessData4(Object data) {
        showData(data);
    }

    @Override
    public void onNoneData5(String msg) {
        onNoneData(msg);
    }

    @Override
    public void onNoneData2(String msg) {
        if (goodsList == null) {
            smart.setEnableLoadMore(false);
        }
        onNoneData(msg);
    }

    @Override
    public void onFailData2(String msg) {
        if (goodsList == null) {
            smart.setEnableLoadMore(false);
        }
        onFailData(msg);
    }

    @Override
    public void onSuccessData5(Object data) {
        // The footer is finished before any check, so a response of an unexpected type still stops
        // the loading indicator.
        smart.finishLoadMore();
        if (data instanceof HomeDiscountBean) {
            HomeDiscountBean bean = (HomeDiscountBean) data;
            if (bean != null) {
                List<HomeDiscountBean.DataBean> dataBeans = bean.getData();
                if (dataBeans != null && dataBeans.size() > 0) {
                    moreFlag = false;
                    // Appends to the list from onSuccessData2; load-more stays off until that first
                    // page has loaded (onFailData2, onNoneData2), so goodsList is set here.
                    goodsList.addAll(goodsList.size(), dataBeans);
                    showData();
                } else {
                    // An empty page leaves moreFlag true, so further load-more pulls are ignored
                    // until a refresh clears it.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void showData(Object data) {
        // Each item is half the display width less MyUtil.dip2px(14). On a 1080-pixel-wide display
        // where that call returns 42, each item gets 540 - 42 = 498 pixels.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int itemWidth = width / 2 - MyUtil.dip2px(getActivity(), 14);
        if (adapter == null) {
            adapter = new MainHomeAdapter(getActivity());
            adapter.setData(itemWidth);
            adapter.setData(data);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(itemWidth);
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
        // Only a refresh is finished here; load-more footers are finished by onSuccessData5 and
        // the failure paths.
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        }
    }

    private void showData() {
        if (adapter == null) {
            adapter = new MainHomeAdapter(getActivity());
            adapter.setData(goodsList);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(goodsList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailData(String msg) {
        super.onFailData(msg);
        // Undoes whichever gesture is pending. A failed load-more also lowers page so the same
        // page is requested next time, e.g. a failed page 3 sets page back to 2.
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
    public void onNoneData(String msg) {
        super.onNoneData(msg);
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        } else if (smart.isLoading()) {
            smart.finishLoadMore();
            smart.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
