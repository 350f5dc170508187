/*
 * Shows a two-pane category screen, with a list of tabs and a list of entries for the selected
 * tab. Loading the categories (on first data load and each time the fragment is shown again) fills
 * the tabs and selects the first one. Each selection then goes through requestData2, which serves
 * one special tab from the list that came with the categories, serves other tabs from a per-id
 * cache, or asks the server. At most one per-category request is in flight, tracked by askedId,
 * and its success, empty and failure callbacks all end in answered(), which catches up with a tab
 * picked in the meantime.
 */
package com.welriren.weiyu.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.SearchSortActivity;
import com.welriren.weiyu.adapter.MainSortListAdapter;
import com.welriren.weiyu.adapter.NavigationAdapter;
import com.welriren.weiyu.base.BaseFragment;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.SortBean;
import com.welriren.weiyu.bean.SortListBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.FragmentSortPresenter;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainSortFragment extends BaseFragment {
    @BindView(R.id.recyclerviewTab)
    RecyclerView recyclerviewTab;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in createPresenter and used for both requests; the per-category request, sent with
     * code 2, answers through the ...Data2 callbacks.
     */
    private FragmentSortPresenter fragmentPresenter;
    private MainSortListAdapter adapter;//右侧列表adapter
    private List<SortBean.ListBean> list;//不是分类的列表
    /**
     * The entries the right-hand list shows for the selected tab.
     */
    private List<SortListBean.ListBean> beanList;
    /**
     * Cache from category id to its entries, created lazily and kept for the fragment's life, so a
     * tab that is already loaded shows again without asking. An empty list is cached but treated
     * as missing.
     */
    private Map<String, List<SortListBean.ListBean>> categoryMap;
    private SortBean.CategorayBean dataBean;//tab选中的对象
    private String askedId;//正在请求的分类id，一次只请求一个

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(getActivity(), true);
        recyclerviewTab.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Coming back into view refetches the categories, which rebuilds the tab adapter and resets
     * the selection to the first tab; tabs already loaded are then served from categoryMap.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            StateUtil.setLightStatusBar(getActivity(), true);
            requestData();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_sort;
    }

    @OnClick(R.id.search)
    public void setSearch() {
        // Started from the activity, so the result goes to the activity's onActivityResult, not
        // this fragment's.
        getActivity().startActivityForResult(new Intent(getActivity(), SearchSortActivity.class), ConstantCode.ONE);
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected BasePresenter createPresenter() {
        fragmentPresenter = new FragmentSortPresenter<>(this);
        return fragmentPresenter;
    }


    /**
     * Category request; its answer arrives in onSuccessData1.
     */
    private void requestData() {
        fragmentPresenter.getData("api/category");
    }

    /**
     * Precondition: dataBean is set, which onSuccessData1 does before the first call. The tab
     * whose id gives 59 through MyUtil.getInt shows the list that came with the categories and
     * never asks the server.
     */
    private void requestData2() {
        if (MyUtil.getInt(dataBean.getId()) == 59) {
            showOneData();
        } else {
            if (categoryMap == null) {
                categoryMap = new HashMap<>();
            }
            List<SortListBean.ListBean> beans = categoryMap.get(dataBean.getId());
            // A cached empty list fails this test and is asked for again.
            if (beans != null && beans.size() > 0) {
                beanList = beans;
                showData();
            } else if (askedId == null) {
                // Result arrives in onSuccessData2, filed under the id asked for here; a tab picked
                // while it is on the way is asked for once it has answered (answered()).
                askedId = dataBean.getId();
                fragmentPresenter.getData("api/groom/list/" + askedId, null, 2);
            }
        }

    }

    @Override
    public void onSuccessData1(Object data) {
        // Anything other than a SortBean.DataBean is ignored, as is an empty category list, and
        // the tabs are then left as they were.
        if (data instanceof SortBean.DataBean) {
            SortBean.DataBean bean = (SortBean.DataBean) data;
            List<SortBean.CategorayBean> categoray = bean.getCategoray();
            list = bean.getList();
            if (categoray != null && categoray.size() > 0) {
                // This local adapter shadows the field adapter, which holds the entries adapter; a
                // new tab adapter is built on every category load.
                NavigationAdapter adapter = new NavigationAdapter(getActivity());
                adapter.setData(categoray);
                recyclerviewTab.setAdapter(adapter);
                // The first tab is selected and loaded before the click listener is set.
                dataBean = categoray.get(0);
                requestData2();
                adapter.setNavigationClickListener(new NavigationAdapter.NavigationClickListener() {
                    @Override
                    public void click(SortBean.CategorayBean bean) {
                        dataBean = bean;
                        // Scrolls the entries back to the top so the newly picked tab starts at
                        // its first item.
                        recyclerview.scrollToPosition(0);
                        requestData2();
                    }
                });
            }
        }
    }

    @Override
    public void onSuccessData2(Object data) {
        if (data instanceof SortListBean) {
            SortListBean bean = (SortListBean) data;
            // This local shadows the selected-tab field.
            SortListBean.DataBean dataBean = bean.getData();
            if (dataBean != null) {
                // Example: askedId is A and the user is now on B, so A's list is cached but not
                // shown, and answered() then asks for B.
                if (askedId.equals(this.dataBean.getId())) {//只显示仍选中的tab
                    beanList = dataBean.getList();
                    showData();
                }
                if (categoryMap == null) {
                    categoryMap = new HashMap<>();
                }
                // Filed under askedId, the id that was asked for, not the tab selected now.
                categoryMap.put(askedId, dataBean.getList());
            }
        }
        answered();
    }

    /**
     * Empty and failed answers cache nothing but must still clear askedId, or requestData2 would
     * never send another category request.
     */
    @Override
    public void onNoneData2(String msg) {
        super.onNoneData2(msg);
        answered();
    }

    @Override
    public void onFailData2(String msg) {
        super.onFailData2(msg);
        answered();
    }

    /**
     * The asked category has answered: asks for the tab picked meanwhile, if that is another one.
     */
    private void answered() {
        // Precondition: askedId is set, meaning a category request was sent. The in-flight id is
        // cleared before requestData2 so that call is allowed to send a new request.
        String id = askedId;
        askedId = null;
        // If the selected tab is the one just answered, nothing is asked again, even when the
        // answer was empty or failed.
        if (!id.equals(dataBean.getId())) {
            requestData2();
        }
    }

    /**
     * Reuses one entries adapter: it is built on first use, then refilled and refreshed with
     * notifyDataSetChanged. Only one of the two lists is held at a time, so the other is set to
     * null.
     */
    private void showData() {
        if (adapter == null) {
            adapter = new MainSortListAdapter(getActivity());
            adapter.setData(beanList);
            adapter.setOneData(null);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(beanList);
            adapter.setOneData(null);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of showData for the special tab: it shows list and clears the category entries.
     */
    private void showOneData() {
        if (adapter == null) {
            adapter = new MainSortListAdapter(getActivity());
            adapter.setData(null);
            adapter.setOneData(list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(null);
            adapter.setOneData(list);
            adapter.notifyDataSetChanged();
        }
    }

}
