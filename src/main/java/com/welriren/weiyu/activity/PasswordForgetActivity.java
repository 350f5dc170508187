/*
 * Resets a forgotten login password for a phone number the user types in. The send-code button
 * validates the number and posts it to the captcha endpoint with tag 3, and its reply starts a
 * 60-second countdown on that button. The submit button validates the phone, the code and both
 * password fields, then posts the account, code and new password with tag 2. The reply to that
 * request closes the screen.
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
import com.welriren.weiyu.bean.CaptchaBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.Constant;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.CaptchaCountDownTimer;
import com.welriren.weiyu.view.ShowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记登录密码：手机号 + 验证码 + 新密码
 */
public class PasswordForgetActivity extends BaseActivity {

    /**
     * These bound fields are package-visible because PasswordForgetActivity_ViewBinding assigns
     * them directly.
     */
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.captcha)
    EditText captcha;
    @BindView(R.id.msg)
    Button msg;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.rePassword)
    EditText rePassword;
    @BindView(R.id.btn)
    Button btn;

    private ActivityPresenter activityPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_password_forget;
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
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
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
     * Shows a toast and returns false for an empty number, then for a number that
     * MyUtil.isChinaPhoneLegal rejects. Both getCaptcha and reset run this check first.
     */
    private boolean checkPhone() {
        if (MyUtil.isEmptyText(phone)) {
            ShowToast.makeText(context, getResources().getString(R.string.phone_no));
            return false;
        }
        if (!MyUtil.isChinaPhoneLegal(phone.getText().toString())) {
            ShowToast.makeText(context, getResources().getString(R.string.phone_error));
            return false;
        }
        return true;
    }

    private void getCaptcha() {
        if (!checkPhone())
            return;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone.getText().toString());
        activityPresenter.postData(Constant.CAPTCHA, map, 3);
    }

    private void reset() {
        if (!checkPhone())
            return;
        if (MyUtil.isEmptyText(captcha)) {
            ShowToast.makeText(context, getResources().getString(R.string.captcha_no));
            return;
        }
        if (MyUtil.isEmptyText(password)) {
            ShowToast.makeText(context, getResources().getString(R.string.password_no));
            return;
        }
        // Uses plain string equality, so an empty repeat field with a non-empty password fails
        // here as a mismatch.
        if (!password.getText().toString().equals(rePassword.getText().toString())) {
            ShowToast.makeText(context, "两次输入的密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("account", phone.getText().toString());
        map.put("captcha", captcha.getText().toString());
        map.put("password", password.getText().toString());
        // The loading indicator is shown only after every check passes, just before the request is
        // sent.
        showLoading();
        activityPresenter.postData(Constant.PASSWORD_PHONE_FORGET, map, 2);
    }

    @Override
    public void onSuccessData3(Object t) {
        if (t instanceof String) {
            CaptchaBean captchaBean = GsonUtil.jsonToBean((String) t, CaptchaBean.class);
            if (captchaBean != null) {
                // The countdown starts whenever the reply parses, whatever its message says. It
                // runs 60 * 1000 ms in total and ticks every 1000 ms.
                new CaptchaCountDownTimer(msg, 60 * 1000, 1000).start();
                ShowToast.makeText(context, captchaBean.getMsg());
            }
        }
    }

    @Override
    public void onSuccessData2(Object t) {
        super.onSuccessData2(t);
        if (t instanceof String) {
            ResponseBean bean = GsonUtil.jsonToBean((String) t, ResponseBean.class);
            // After showing the server's message the screen closes. Unlike the reset and
            // pay-password screens, it sets no result code.
            if (bean != null) {
                ShowToast.makeText(context, bean.getMsg());
                finish();
            }
        }
    }
}
