/*
 * Lists addresses from api/address/list in pages of ten, with pull-to-refresh, load-more, delete,
 * set-default and edit actions. initData reads intentType and requests page 1. The success
 * callbacks parse the JSON into AddressBean, keep the rows in list, and pass them with intentType
 * to MyAddressAdapter in showData. The adapter's click listener calls back here to post a delete
 * or set-default request, each of which reloads page 1 on success, or to open AddressEditActivity.
 * Add and edit screens report back through onActivityResult, which forwards their result to this
 * activity's own caller and reloads. refreshFlag and moreFlag block a second refresh or load-more
 * while one is pending.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.MyAddressAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.AddressBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.StateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.smart)
    SmartRefreshLayout smart; //可以实现上下拉刷新的布局
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.confirm)
    Button confirm;
    /**
     * Empty-state layout, shown instead of the list when the first load returns no rows.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private int page;  //页码数
    private boolean refreshFlag;  //刷新
    /**
     * Stays set after paging reaches its end, until a refresh clears it.
     */
    private boolean moreFlag;  //加载更多
    private ActivityPresenter activityPresenter;
    private MyAddressAdapter adapter;
    private List<AddressBean.DataBean> list = new ArrayList<>();
    /**
     * Read from the "intentType" extra, defaulting to 0, and handed to the adapter with every list
     * update.
     */
    private int intentType;

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both buttons open the add screen with request code ONE, so its result is handled in
        // onActivityResult.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, AddressAddActivity.class), ConstantCode.ONE);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, AddressAddActivity.class), ConstantCode.ONE);
            }
        });
        smart.setEnableFooterFollowWhenLoadFinished(true);
        smart.setEnableLoadMore(true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!refreshFlag) {
                    refreshFlag = true;
                    // A pending load-more is dropped and the no-more-data state is reset before
                    // page 1 is fetched again.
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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
        // Handles results from the add and edit screens. Codes ONE, TWO and THREE are passed on to
        // this activity's caller through setResult, with ONE becoming FOUR and carrying no data,
        // and the list is reloaded from page 1. Any other result code changes nothing.
        if (requestCode == ConstantCode.ONE) {
            if (resultCode == ConstantCode.ONE) {
                setResult(ConstantCode.FOUR);
                requestData();
            } else if (resultCode == ConstantCode.TWO) {
                setResult(ConstantCode.TWO, data);
                requestData();
            } else if(resultCode == ConstantCode.THREE){
                setResult(ConstantCode.THREE, data);
                requestData();
            }
        }
    }

    @Override
    protected void initData() {
        intentType = getIntent().getIntExtra("intentType", 0);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        requestData();
    }

    /**
     * Reloads from page 1 without a tag. It also runs after add, edit, delete and set-default,
     * which discards any pages loaded beyond the first.
     */
    private void requestData() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        activityPresenter.getHeadData("api/address/list", map);
    }

    private void requestData2() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        activityPresenter.getHeadData("api/address/list", map, 2);
    }

    private void requestData3() {
        // The page is advanced before the request and rolled back in onFailData if the call fails.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        activityPresenter.getHeadData("api/address/list", map, 3);
    }

    /**
     * Posts the delete for the given address id with tag 4.
     */
    private void requestData4(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        activityPresenter.postHeadData("api/address/del", map, 4);
    }

    /**
     * Posts the set-default request for the given address id with tag 5.
     */
    private void requestData5(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        activityPresenter.postHeadData("api/address/default/set", map, 5);
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_address;
    }

    /**
     * Builds the adapter and its click listener once. Later calls only give the adapter the
     * current list and intentType and redraw every row, because list may now be a different
     * object.
     */
    public void showData() {
        if (adapter == null) {
            adapter = new MyAddressAdapter(context);
            adapter.setData(list, intentType);
            adapter.setClickListener(new MyAddressAdapter.ClickListener() {
                @Override
                public void delete(String id) {
                    requestData4(id);
                }

                @Override
                public void select(String id) {
                    requestData5(id);
                }

                // update and click do the same thing: each opens the edit screen for this id with
                // request code ONE.
                @Override
                public void update(String id) {
                    Intent intent1 = new Intent(context, AddressEditActivity.class);
                    intent1.putExtra("addressId", id);
                    startActivityForResult(intent1, ConstantCode.ONE);
                }

                @Override
                public void click(String id) {
                    Intent intent1 = new Intent(context, AddressEditActivity.class);
                    intent1.putExtra("addressId", id);
                    startActivityForResult(intent1, ConstantCode.ONE);
                }

                @Override
                public void back(AddressBean.DataBean item) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("addressId", item);
                    setResult(ConstantCode.ONE, intent1);
                    finish();
                }
            });
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(list, intentType);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessData1(Object result) {
        if (result instanceof String) {
            AddressBean bean = GsonUtil.jsonToBean((String) result, AddressBean.class);
            if (bean != null) {
                list = bean.getData();
                // A non-empty first page shows the list and the confirm button and hides the empty
                // view. A null or empty list switches to the empty view instead.
                if (list != null && list.size() > 0) {
                    ll.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    confirm.setVisibility(View.VISIBLE);
                    showData();
                }else{
                    onNoneData1(bean.getMsg());
                }
            }
        }
    }

    @Override
    public void onNoneData1(String msg) {
        recyclerview.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessData2(Object result) {
        if (smart.isRefreshing()) {
            refreshFlag = false;
            smart.finishRefresh();
        }
        // Parses after closing the refresh. Rows are replaced and redrawn only when the refreshed
        // page has data.
        if (result instanceof String) {
            AddressBean bean = GsonUtil.jsonToBean((String) result, AddressBean.class);
            if (bean != null) {
                list = bean.getData();
                if (list != null && list.size() > 0) {
                    showData();
                }
            }
        }
    }

    @Override
    public void onSuccessData3(Object result) {
        if (result instanceof String) {
            AddressBean bean = GsonUtil.jsonToBean((String) result, AddressBean.class);
            if (bean != null) {
                List<AddressBean.DataBean> dataBeans = bean.getData();
                if (dataBeans != null && dataBeans.size() > 0) {
                    // The load-more footer is closed here only when data arrived. An empty page
                    // goes to onNoneData, which closes it with the no-more-data state.
                    if (smart.isLoading()) {
                        smart.finishLoadMore();
                        moreFlag = false;
                    }
                    // Appends to the list from the last full load (empty until one succeeds).
                    list.addAll(list.size(), dataBeans);
                    showData();
                } else {
                    onNoneData(bean.getMsg());
                }
            }
        }
    }

    @Override
    public void onSuccessData4(Object result) {
        // Deleting an address reloads page 1, so the shown list matches the server again.
        requestData();
    }

    @Override
    public void onSuccessData5(Object result) {
        // Setting a default address also reloads page 1.
        requestData();
    }

    @Override
    public void onFailData(String message) {
        super.onFailData(message);
        // A failed refresh only closes the header. A failed load-more also steps page back, e.g.
        // from 3 to 2, so the next load-more asks for page 3 again.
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
        // A load-more with no data is closed and the footer switched to no more data, while
        // moreFlag stays set.
        if (smart.isRefreshing()) {
            smart.finishRefresh();
            refreshFlag = false;
        } else if (smart.isLoading()) {
            smart.finishLoadMore();
            smart.finishLoadMoreWithNoMoreData();
        }
    }
}
