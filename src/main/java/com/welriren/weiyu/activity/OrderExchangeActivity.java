/*
 * Shows the current user's exchange orders in a list. Once the presenter exists, initData sets up
 * the list and posts the user id with page 1 to the integral list endpoint. onSuccessData1 parses
 * the reply and sets a new ExchangeOrderAdapter for the returned entries. Only the first page is
 * ever requested, and the only control is the back icon, which closes the screen.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.ExchangeOrderAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.ExchangeOrderBean;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.StateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderExchangeActivity extends BaseActivity {
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ActivityPresenter activityPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_exchange_order;
    }

    @Override
    protected void init() {

        StateUtil.setLightStatusBar(this, true);
        // The back icon is wired by hand here, since the view binding only looks it up.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
        // The layout manager is set before the request, so the list can be drawn as soon as the
        // adapter arrives.
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        Map map = new HashMap();
        map.put("app_user_id", MyDataUtil.getUserId(context));
        // The page number is fixed at 1 and no later page is asked for.
        map.put("page", 1);
        activityPresenter.postHeadData("api/integral/list", map);
    }

    @Override
    public void onSuccessData1(Object data) {
        // A reply that is not a string, does not parse, or lacks a result or list leaves the list
        // empty with no message.
        if (data instanceof String) {
            ExchangeOrderBean exchangeOrderBean = GsonUtil.jsonToBean((String) data, ExchangeOrderBean.class);
            if (exchangeOrderBean != null) {
                ExchangeOrderBean.ResultBean result = exchangeOrderBean.getResult();
                if (result != null) {
                    List<ExchangeOrderBean.ListBean> list = result.getList();
                    if (list != null) {
                        ExchangeOrderAdapter adapter = new ExchangeOrderAdapter(context);
                        adapter.setData(list);
                        recyclerview.setAdapter(adapter);
                    }
                }
            }
        }
    }
}
