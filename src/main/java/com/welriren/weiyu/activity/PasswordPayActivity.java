/*
 * Sets the payment password for the logged-in user. The number shown on screen and the number the
 * code is sent to both come from MyDataUtil.getPhone, not from user input. The code request uses
 * tag 3 and starts the resend countdown. The submit request uses tag 2 and, once its reply parses,
 * sets a result code and closes the screen.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.CaptchaBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.Constant;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.CaptchaCountDownTimer;
import com.welriren.weiyu.view.ShowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码：验证码发到登录手机号，6位数字密码输两次
 */
public class PasswordPayActivity extends BaseActivity {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    /**
     * Only displays the stored number. The requests take the number from MyDataUtil, not from this
     * view.
     */
    @BindView(R.id.phone)
    TextView phone;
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
        return R.layout.activity_password_pay;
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
                setPayPassword();
            }
        });
    }

    @Override
    protected void initData() {
        phone.setText(MyDataUtil.getPhone(context));
    }

    @Override
    protected BasePresenter createPresenter() {
        return activityPresenter = new ActivityPresenter(this);
    }

    /**
     * No phone validation runs, because the number comes from stored data. It posts through
     * postHeadData to Constant.PHONE, unlike the forgot-password screen's captcha request.
     */
    private void getCaptcha() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", MyDataUtil.getPhone(context));
        activityPresenter.postHeadData(Constant.PHONE, map, 3);
    }

    private void setPayPassword() {
        if (MyUtil.isEmptyText(captcha)) {
            ShowToast.makeText(context, getResources().getString(R.string.captcha_no));
            return;
        }
        // Only the length is checked: exactly 6 characters, so 5 or 7 are refused. The repeat
        // field must then match exactly.
        if (password.getText().toString().length() != 6) {
            ShowToast.makeText(context, "请输入6位数字支付密码");
            return;
        }
        if (!password.getText().toString().equals(rePassword.getText().toString())) {
            ShowToast.makeText(context, "两次输入的密码不一致");
            return;
        }
        // The body carries only the code and the new pay password; no phone number is sent.
        Map<String, String> map = new HashMap<>();
        map.put("captcha", captcha.getText().toString());
        map.put("pay_pwd", password.getText().toString());
        showLoading();
        activityPresenter.postHeadData(Constant.PASSWORD_PAY, map, 2);
    }

    @Override
    public void onSuccessData3(Object t) {
        if (t instanceof String) {
            CaptchaBean captchaBean = GsonUtil.jsonToBean((String) t, CaptchaBean.class);
            if (captchaBean != null) {
                // Starts a 60 * 1000 ms countdown on the send button with one-second ticks,
                // whenever the reply parses.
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
            if (bean != null) {
                ShowToast.makeText(context, bean.getMsg());
                // OrderDetailActivity(NINE) 与 SetActivity(ONE) 都按 ONE 刷新
                setResult(ConstantCode.ONE);
                finish();
            }
        }
    }
}
