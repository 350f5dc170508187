/*
 * Shows the user's bank cards in a pull-to-refresh list and lets the user add or delete cards.
 * Three request codes share one presenter. Code 1 loads the list at start and after an add or a
 * delete, code 2 deletes a card, and code 3 reloads on pull. The code-3 callbacks stop the refresh
 * spinner and then reuse the code-1 handling, so both paths end in the same layout state. The add
 * screen is opened for a result, and the list reloads only when that screen returns result code 1.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.BankCardAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.BankCardBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.Constant;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡
 */
public class BankCardActivity extends BaseActivity {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.add)
    ImageButton add;
    @BindView(R.id.confirm)
    Button confirm;

    /**
     * Created on the first non-empty list and reused after that, so later loads only swap its
     * data.
     */
    private BankCardAdapter adapter;
    private List<BankCardBean.ListBean> listbean;
    private ActivityPresenter activityPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_bank_cart;
    }

    @Override
    protected void init() {
        // Only pull-to-refresh is used; the list is never paged.
        smart.setEnableLoadMore(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the value onActivityResult checks before reloading.
                startActivityForResult(new Intent(context, BankCardAddActivity.class), 1);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same add screen with the same request code, so either button leads to
                // the same reload.
                startActivityForResult(new Intent(context, BankCardAddActivity.class), 1);
            }
        });

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData3();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair of request and result codes leaves the list unchanged.
        if (resultCode==1&&requestCode==1){
            requestData();
        }
    }

    private void requestData(){
        Map<String,Object> map=new HashMap<>();
        // Each request sends the stored user token as a parameter.
        map.put("token", MyDataUtil.getUserToken(context));
        activityPresenter.getHeadData(Constant.BANK_CARD,map,1);
    }

    private void requestData2(String id){
        Map<String,Object> map=new HashMap<>();
        map.put("token",MyDataUtil.getUserToken(context));
        // The card id comes from the adapter's delete callback.
        map.put("memberbank_id",id);
        activityPresenter.postHeadData(Constant.BANK_CARD_DELETE,map,2);
    }

    private void requestData3(){
        Map<String,Object> map=new HashMap<>();
        map.put("token", MyDataUtil.getUserToken(context));
        // Same request as requestData but with code 3, so its reply also stops the refresh
        // animation.
        activityPresenter.getHeadData(Constant.BANK_CARD,map,3);
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter=new ActivityPresenter<>(this);
        return activityPresenter;
    }

    @Override
    public void onSuccessData1(Object data) {
        if (data instanceof String){
            BankCardBean bankCardBean=GsonUtil.jsonToBean((String) data, BankCardBean.class);
            if (bankCardBean!=null){
                BankCardBean.ResultBean resultBean=bankCardBean.getResult();
                if (resultBean!=null){
                    // A count that MyUtil.isDaYuLing accepts shows the list and hides ll. Every
                    // other case falls through to the end of the method.
                    if (MyUtil.isDaYuLing(resultBean.getCount())){
                        ll.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.VISIBLE);
                        listbean=resultBean.getList();
                        if (adapter==null){
                            adapter=new BankCardAdapter(context);
                            adapter.setData(listbean);
                            recyclerview.setAdapter(adapter);
                        }else {
                            adapter.setData(listbean);
                            adapter.notifyDataSetChanged();
                        }

                        // The listener is set again on every load; each delete posts with code 2.
                        adapter.setBankCardDeleteListener(new BankCardAdapter.BankCardDeleteListener() {
                            @Override
                            public void delete(String id) {
                                requestData2(id);
                            }
                        });
                        return;
                    }
                }
            }
        }
        // Reached on a non-String reply, a failed parse, a null result or a rejected count. ll and
        // smart keep whatever visibility they had.
        confirm.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void onNoneData1(String data) {
        // On a no-data reply, ll is shown and the refresh layout, with the list inside it, is
        // hidden.
        ll.setVisibility(View.VISIBLE);
        smart.setVisibility(View.GONE);
    }

    @Override
    public void onFailData1(String data) {
        super.onFailData1(data);
        // After the base handling, both the ll panel and the refresh layout are hidden.
        ll.setVisibility(View.GONE);
        smart.setVisibility(View.GONE);
    }


    @Override
    public void onSuccessData2(Object data) {
        if (data instanceof String){
            ResponseBean responseBean=GsonUtil.jsonToBean((String) data, ResponseBean.class);
            if (responseBean!=null){
                // A parsed delete reply reloads with code 1, not 3, since no pull is in progress.
                requestData();
            }
        }
    }

    @Override
    public void onSuccessData3(Object data) {
        // finishRefresh runs first, so the spinner stops even when the reply leads to the empty
        // state.
        smart.finishRefresh();
        onSuccessData1(data);
    }

    @Override
    public void onNoneData3(String data) {
        smart.finishRefresh();
        onNoneData1(data);
    }

    @Override
    public void onFailData3(String data) {
        smart.finishRefresh();
        onFailData1(data);
    }

}
