/*
 * Collects a real name and an ID card number, checks that neither is empty, and posts both with
 * request number 2. A parsed reply in onSuccessData2 shows its message, returns result ONE and
 * closes the screen. onSuccessData1 fills the two fields from a reply that already holds values,
 * and writes only the values that are not empty. The back image just finishes. On each press,
 * touch handling decides whether to hide the soft keyboard by checking the focused view and both
 * edit fields with MyUtil.
 */
package com.welriren.weiyu.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.RealNameBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.view.ShowToast;

import java.util.HashMap;
import java.util.Map;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.IDCard)
    EditText IDCard;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.confirm)
    Button confirm;

    @Override
    protected int setLayout() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void init() {
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        //编辑框获焦/失焦事件监听回调
        MyUtil.setEditTextClearFocus(this, name, IDCard);
    }

    //解决editText失去焦点隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so one tap leads to at most one hide request; move
        // and up events pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // All three MyUtil checks must pass before the keyboard is hidden. v is the focused
            // view, and only its window token is used below.
            if (MyUtil.isClickEditText(v, ev) && MyUtil.isClickEditText(name, ev) && MyUtil.isClickEditText(IDCard, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        // The event is always passed on, so the fields and buttons still get the touch whether or
        // not the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initData() {

    }

    private ActivityPresenter activityPresenter;

    @Override
    protected BasePresenter createPresenter() {
        // Stores the presenter in the field as it is returned, so confirm() can call postHeadData
        // on the concrete ActivityPresenter.
        return activityPresenter = new ActivityPresenter(this);
    }

    @Override
    public void onSuccessData1(Object t) {
        // Payloads that are not Strings are ignored. Each level of the parsed reply is
        // null-checked, so a partial reply leaves the fields as they were.
        if (t instanceof String) {
            RealNameBean realNameBean = GsonUtil.jsonToBean((String) t, RealNameBean.class);
            if (realNameBean != null) {
                RealNameBean.ResultBean bean = realNameBean.getResult();
                if (bean != null) {
                    if (!MyUtil.isEmptyString(bean.getMember_truename()))
                        name.setText(bean.getMember_truename());

                    if (!MyUtil.isEmptyString(bean.getMember_idcard()))
                        IDCard.setText(bean.getMember_idcard());
                }
            }
        }
    }

    @Override
    public void onSuccessData2(Object t) {
        if (t instanceof String) {
            ResponseBean bean = GsonUtil.jsonToBean((String) t, ResponseBean.class);
            if (bean != null) {
                ShowToast.makeText(context, bean.getMsg());
                // ConstantCode.ONE is the result that RealNameFailActivity checks in
                // onActivityResult before passing success on.
                setResult(ConstantCode.ONE);
                finish();
            }
        }
    }

    private void confirm() {
        // The name is checked first, so when both fields are empty only the name message is shown.
        if (MyUtil.isEmptyText(name)) {
            ShowToast.makeText(context, getResources().getString(R.string.xingmingbunengweikong));
            return;
        }

        if (MyUtil.isEmptyText(IDCard)) {
            ShowToast.makeText(context, getResources().getString(R.string.shengfenzhenghaobunengweikong));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("card_id", IDCard.getText().toString());
        map.put("real_name", name.getText().toString());
        // Uses the header-carrying post. The trailing 2 matches onSuccessData2, which reads the
        // reply. Both values are sent as typed, and the ID number gets no format check here.
        activityPresenter.postHeadData("api/user/realname", map, 2);
    }
}
