/*
 * Signs a user in with a phone number and password. The login button and the Enter key both call
 * login, which checks the fields in order and posts the account, the password and, when present,
 * the application's client id to "api/login". On success, onSuccessData1 stores the phone,
 * password and token, calls MyDataUtil.setMeRefresh and returns REHOME to the caller. Leaving by
 * the back icon or the back key returns ConstantCode.ONE instead. The other links open the
 * password-reset and registration screens.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.base.MyApplication;
import com.welriren.weiyu.bean.LoginBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.ShowToast;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.tips2)
    TextView tips2;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    private TranslateAnimation animation, animation2, animation5;
    private ActivityPresenter activityPresenter;

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PasswordForgetActivity.class));
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, RegisterActivity.class));
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ConstantCode.ONE is the same result the back key sends, so the caller sees both
                // exits the same way.
                setResult(ConstantCode.ONE);
                finish();
            }
        });
        MyUtil.setEditTextClearFocus(this, phone, password);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // The keyboard is hidden only when MyUtil.isClickEditText returns true for all three
            // checks: the focused view, the phone field and the password field, each with this
            // touch-down.
            if (MyUtil.isClickEditText(view, event) && MyUtil.isClickEditText(phone, event)
                    && MyUtil.isClickEditText(password, event)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter submits on key release and the event is consumed. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            login();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    //重写此方法，监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the caller gets ConstantCode.ONE rather than the default
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(ConstantCode.ONE);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    private void login() {
        // The checks run in order and stop at the first problem: empty phone, then phone format
        // via MyUtil.isChinaPhoneLegal, then empty password. Each failure shows its own toast, and
        // nothing is sent.
        if (MyUtil.isEmptyText(phone)) {
            ShowToast.makeText(context, getResources().getString(R.string.qingshurushoujihao));
        } else {
            if (MyUtil.isChinaPhoneLegal(phone.getText().toString())) {
                if (MyUtil.isEmptyText(password)) {
                    ShowToast.makeText(context, getResources().getString(R.string.qingshurumima));
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("account", phone.getText().toString());
                    map.put("password", password.getText().toString());
                    // clientid is left out of the request when the application has no client id.
                    if (MyApplication.getInstance().getClientId() != null) {
                        map.put("clientid", MyApplication.getInstance().getClientId());
                    }
                    activityPresenter.postData("api/login", map);
                }
            } else {
                ShowToast.makeText(context, getResources().getString(R.string.phone_error));
            }
        }
    }

    @Override
    public void onSuccessData1(Object object) {
        if (object instanceof String) {
            LoginBean bean = GsonUtil.jsonToBean((String) object, LoginBean.class);
            // The credentials are saved from the input fields as they stand now. If the response
            // has no data object, no token is written, but login still completes.
            if (bean != null) {
                MyDataUtil.putPhone(context, phone.getText().toString());
                MyDataUtil.putPhonePassword(context, password.getText().toString());
                LoginBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    MyDataUtil.setUserToken(context, dataBean.getToken());
                }
                MyDataUtil.setMeRefresh(context);
                // REHOME makes the caller reload, matching how the other screens' onActivityResult
                // handle that code.
                setResult(ConstantCode.REHOME);
                ShowToast.makeText(context, bean.getMsg());
                finish();
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

}
