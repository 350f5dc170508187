/*
 * Registers a shop account. A captcha request (number 3) first checks the phone, and its reply
 * starts a 60-second countdown on the send button. Area data from api/city_list is fetched at
 * start (number 4) so the picker is built ahead of time. If the user taps the address before that
 * picker exists, a second fetch (number 5) builds it and opens it. The picker callback writes the
 * chosen names into the address text and into saBean, which register() requires before it posts
 * the form (number 2). A parsed reply shows its message and closes the screen.
 */
package com.welriren.weiyu.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.address.AddressBean;
import com.welriren.weiyu.address.AreaPickerView;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.AddressListBean;
import com.welriren.weiyu.bean.CaptchaBean;
import com.welriren.weiyu.bean.PassBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.CaptchaCountDownTimer;
import com.welriren.weiyu.view.ShowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.captcha)
    EditText captcha;
    @BindView(R.id.rePassword)
    EditText rePassword;
    @BindView(R.id.shopName)
    EditText shopName;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.shopAddress)
    TextView shopAddress;
    @BindView(R.id.msg)
    Button msg;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.login)
    TextView login;

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this,true);

        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        shopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // areaPickerView is set only in showAddress, so a non-null picker means the area
                // data has already arrived. Restoring selectedIndexes reopens the picker at the
                // last choice.
                if (areaPickerView != null) {
                    areaPickerView.setSelect(selectedIndexes);
                    areaPickerView.show();
                } else {
                    //请求地址数据
                    requestData5();
                }
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login and back both just finish, which returns to the screen that opened
                // registration.
                finish();
            }
        });

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //编辑框获焦/失焦事件监听回调
        MyUtil.setEditTextClearFocus(this, phone, password, captcha, rePassword, shopName, code);
    }

    //解决editText失去焦点隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // All seven checks must pass before the keyboard is hidden. A new edit field in the
            // layout has to be added here and to setEditTextClearFocus above.
            if (MyUtil.isClickEditText(v, ev) && MyUtil.isClickEditText(phone, ev) && MyUtil.isClickEditText(password, ev)
                    && MyUtil.isClickEditText(captcha, ev) && MyUtil.isClickEditText(rePassword, ev) &&
                    MyUtil.isClickEditText(shopName, ev) && MyUtil.isClickEditText(code, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        // The event is always passed on, so the views still get the touch.
        return super.dispatchTouchEvent(ev);
    }

    private void getCaptcha() {
        // Uses the same two phone checks as register(), so a code is only requested for a
        // non-empty number that passes isChinaPhoneLegal.
        if (MyUtil.isEmptyText(phone)) {
            ShowToast.makeText(context, getResources().getString(R.string.phone_no));
            return;
        }

        if (!MyUtil.isChinaPhoneLegal(phone.getText().toString())) {
            ShowToast.makeText(context, getResources().getString(R.string.phone_error));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone.getText().toString());
        // Uses the plain post, and 3 matches onSuccessData3.
        activityPresenter.postData("api/register/mobile_verify", map, 3);
    }

    /**
     * Holds the picked area. It is null until showAddress first runs, and its province stays null
     * until the user picks something, which register() checks.
     */
    private PassBean saBean;

    private void register() {

        // The checks run in form order and stop at the first failure, so only one message shows
        // per tap. For example, a valid phone with an empty captcha shows only the captcha
        // message.
        if (MyUtil.isEmptyText(phone)) {
            ShowToast.makeText(context, getResources().getString(R.string.phone_no));
            return;
        }

        if (!MyUtil.isChinaPhoneLegal(phone.getText().toString())) {
            ShowToast.makeText(context, getResources().getString(R.string.phone_error));
            return;
        }

        if (MyUtil.isEmptyText(captcha)) {
            ShowToast.makeText(context, getResources().getString(R.string.captcha_no));
            return;
        }

        if (MyUtil.isEmptyText(password)) {
            ShowToast.makeText(context, getResources().getString(R.string.password_no));
            return;
        }

        // This is an exact string compare, so "abc" against "abc " fails. Because an empty
        // password was rejected above, an empty repeat always fails here.
        if (!password.getText().toString().equals(rePassword.getText().toString())) {
            ShowToast.makeText(context, getResources().getString(R.string.password_differ));
            return;
        }

        // Both conditions are needed. saBean is created as soon as area data arrives, before any
        // choice, so a non-null bean alone does not mean an area was picked.
        if (saBean == null || saBean.getProv() == null) {
            ShowToast.makeText(context, getResources().getString(R.string.shop_address_no));
            return;
        }

        if (MyUtil.isEmptyText(shopName)) {
            ShowToast.makeText(context, getResources().getString(R.string.shop_name_no));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("account", phone.getText().toString());
        map.put("captcha", captcha.getText().toString());
        map.put("password", password.getText().toString());
        // The invite field is not validated, so an empty string is sent when it is left blank.
        map.put("spread", code.getText().toString());
        // Sends the displayed text, the names joined by single spaces, and not the cityId kept in
        // saBean.
        map.put("store_address", shopAddress.getText().toString());
        map.put("store_name", shopName.getText().toString());
        activityPresenter.postData("api/register", map, 2);
    }

    @Override
    protected void initData() {
        //请求地址数据
        requestData4();
    }

    /**
     * 请求地址数据
     */
    private void requestData4() {
        // Same endpoint as requestData5. Only the request number differs, and 4 sends the reply to
        // onSuccessData4, which builds the picker without showing it.
        activityPresenter.getData(null, "api/city_list", null, 4);
    }

    private void requestData5() {
        // Number 5 sends the reply to onSuccessData5, which builds the picker and opens it at
        // once.
        activityPresenter.getData(null, "api/city_list", null, 5);
    }

    private ActivityPresenter activityPresenter;

    @Override
    protected BasePresenter createPresenter() {
        return activityPresenter = new ActivityPresenter(this);
    }

    @Override
    public void onSuccessData3(Object t) {
        if (t instanceof String) {
            CaptchaBean captchaBean = GsonUtil.jsonToBean((String) t, CaptchaBean.class);
            if (captchaBean != null) {
                // 60 * 1000 gives 60000 ms in total, with a tick every 1000 ms, so 60 ticks run on
                // the msg button. A new timer is made for each successful reply.
                CaptchaCountDownTimer countDownTimer = new CaptchaCountDownTimer(msg, 60 * 1000, 1000);
                countDownTimer.start();
                ShowToast.makeText(context, captchaBean.getMsg());
            }
        }
    }

    @Override
    public void onSuccessData2(Object t) {
        if (t instanceof String) {
            ResponseBean bean = GsonUtil.jsonToBean((String) t, ResponseBean.class);
            if (bean != null) {
                ShowToast.makeText(context, bean.getMsg());
                // Success closes registration without setting a result.
                finish();
            }
        }
    }

    private List<AddressBean> addressBeans;
    private AreaPickerView areaPickerView;
    private int[] selectedIndexes;

    @Override
    public void onSuccessData4(Object t) {
        AddressListBean bean = GsonUtil.jsonToBean((String) t, AddressListBean.class);
        if (bean != null) {
            // Replaces the list that the picker and its callback index into.
            addressBeans = bean.getData();

            showAddress();
        }
    }

    @Override
    public void onSuccessData5(Object t) {
        AddressListBean bean = GsonUtil.jsonToBean((String) t, AddressListBean.class);
        if (bean != null) {
            addressBeans = bean.getData();
            showAddress();
            // On the first open, selectedIndexes is still null. After a choice, it restores the
            // last indexes.
            areaPickerView.setSelect(selectedIndexes);
            areaPickerView.show();

        }
    }

    /**
     * Each call replaces the picker; saBean (the area picked before) is kept, as the text still shows it.
     */
    private void showAddress() {
        if (saBean == null)
            saBean = new PassBean();
        // The callback reads the addressBeans field when it runs, so a later fetch that replaces
        // the list changes what stored indexes map to.
        areaPickerView = new AreaPickerView(context, R.style.dialog_address, addressBeans);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... index) {
                selectedIndexes = index;
                // Three indexes mean province, city and district. Any other length is read as
                // province and city only, so at least two indexes are expected. For example,
                // indexes {2, 0, 5} give the names of province 2, its city 0 and that city's
                // district 5.
                if (index.length == 3) {
                    String pro = addressBeans.get(index[0]).getN();
                    String cit = addressBeans.get(index[0]).getC().get(index[1]).getN();
                    String dis = addressBeans.get(index[0]).getC().get(index[1]).getC().get(index[2]).getN();

                    shopAddress.setText(pro + " " + cit + " " + dis);

                    saBean.setProv(addressBeans.get(index[0]).getN());
                    saBean.setCity(addressBeans.get(index[0]).getC().get(index[1]).getN());
                    // cityId comes from the city entry's getV value and is kept alongside the
                    // names.
                    saBean.setCityId(addressBeans.get(index[0]).getC().get(index[1]).getV());
                    saBean.setDist(addressBeans.get(index[0]).getC().get(index[1]).getC().get(index[2]).getN());
                } else {
                    // Only province, city and cityId are rewritten here, so a district left from
                    // an earlier three-level choice stays in saBean.
                    String pro = addressBeans.get(index[0]).getN();
                    String cit = addressBeans.get(index[0]).getC().get(index[1]).getN();

                    shopAddress.setText(pro + " " + cit);

                    saBean.setProv(addressBeans.get(index[0]).getN());
                    saBean.setCity(addressBeans.get(index[0]).getC().get(index[1]).getN());
                    saBean.setCityId(addressBeans.get(index[0]).getC().get(index[1]).getV());
                }
            }
        });
    }

}
