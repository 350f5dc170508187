/*
 * Collects bank name, card number and holder name, checks that each is filled in, and posts them
 * with header data to the bank-card-add endpoint. The request is tagged 2, so the reply arrives in
 * onSuccessData2. Once the reply parses, the server's message is shown, result 1 is set and the
 * screen closes.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.Constant;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.ShowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加银行卡
 */
public class BankCardAddActivity extends BaseActivity {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.bankName)
    EditText bankName;
    @BindView(R.id.bankNo)
    EditText bankNo;
    @BindView(R.id.trueName)
    EditText trueName;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Set by createPresenter and used by add to send the request.
     */
    private ActivityPresenter activityPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return activityPresenter = new ActivityPresenter(this);
    }

    /**
     * Checks run in field order and stop at the first empty field, so only one prompt shows per
     * tap.
     */
    private void add() {
        if (MyUtil.isEmptyText(bankName)) {
            ShowToast.makeText(context, "请输入开户银行");
            return;
        }
        if (MyUtil.isEmptyText(bankNo)) {
            ShowToast.makeText(context, "请输入银行卡号");
            return;
        }
        if (MyUtil.isEmptyText(trueName)) {
            ShowToast.makeText(context, "请输入持卡人姓名");
            return;
        }
        // Keys are the server's field names; values are sent exactly as typed, with no trimming
        // here.
        Map<String, String> map = new HashMap<>();
        map.put("memberbank_name", bankName.getText().toString());
        map.put("memberbank_no", bankNo.getText().toString());
        map.put("memberbank_truename", trueName.getText().toString());
        // Loading is shown before the request; the tag 2 routes the reply to onSuccessData2.
        showLoading();
        activityPresenter.postHeadData(Constant.BANK_CARD_ADD, map, 2);
    }

    @Override
    public void onSuccessData2(Object t) {
        super.onSuccessData2(t);
        // Non-string replies are ignored, and a reply that does not parse leaves the screen open.
        if (t instanceof String) {
            ResponseBean bean = GsonUtil.jsonToBean((String) t, ResponseBean.class);
            if (bean != null) {
                ShowToast.makeText(context, bean.getMsg());
                // BankCardActivity 收到 1 后重新加载
                setResult(1);
                finish();
            }
        }
    }
}
