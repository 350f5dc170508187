package com.welriren.weiyu.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.welriren.weiyu.activity.LoginActivity;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.model.ImMvpView;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.view.ShowToast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/*
 *  描述：activity基类：加载布局、绑定控件、创建presenter，再 init() 与 initData()
 */
public abstract class BaseActivity extends AppCompatActivity implements ImMvpView<Object> {
    protected Context context;
    protected BasePresenter mPresenter;
    private Unbinder unbinder;
    protected ProgressDialog progressDialog;

    protected abstract int setLayout();

    protected abstract BasePresenter createPresenter();

    protected abstract void init();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(setLayout());
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    //登录失效：清除token并去登录
    public void onOutLogin(BaseActivity activity) {
        dismissLoading();
        MyDataUtil.setUserToken(activity, "");
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), ConstantCode.ONE);
    }

    //收起软键盘
    public void hideSoftInput() {
        View view = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //按请求码分发
    public void onSuccessData(int code, Object data) {
        switch (code) {
            case 1: onSuccessData1(data); break;
            case 2: onSuccessData2(data); break;
            case 3: onSuccessData3(data); break;
            case 4: onSuccessData4(data); break;
            case 5: onSuccessData5(data); break;
            case 6: onSuccessData6(data); break;
        }
    }

    public void onNoneData(int code, String msg) {
        switch (code) {
            case 1: onNoneData1(msg); break;
            case 2: onNoneData2(msg); break;
            case 3: onNoneData3(msg); break;
            case 4: onNoneData4(msg); break;
            case 5: onNoneData5(msg); break;
            case 6: onNoneData6(msg); break;
        }
    }

    public void onFailData(int code, String msg) {
        switch (code) {
            case 1: onFailData1(msg); break;
            case 2: onFailData2(msg); break;
            case 3: onFailData3(msg); break;
            case 4: onFailData4(msg); break;
            case 5: onFailData5(msg); break;
            case 6: onFailData6(msg); break;
        }
    }

    //无数据：取消加载并提示
    public void onNoneData(String msg) {
        dismissLoading();
        ShowToast.makeText(context, msg);
    }

    //请求失败：取消加载并提示
    public void onFailData(String msg) {
        dismissLoading();
        ShowToast.makeText(context, msg);
    }

    @Override
    public void onSuccessData1(Object t) {
        dismissLoading();
    }

    @Override
    public void onNoneData1(String msg) {
        onNoneData(msg);
    }

    @Override
    public void onFailData1(String msg) {
        onFailData(msg);
    }

    @Override
    public void onSuccessData2(Object t) {
        dismissLoading();
    }

    @Override
    public void onNoneData2(String msg) {
        onNoneData(msg);
    }

    @Override
    public void onFailData2(String msg) {
        onFailData(msg);
    }

    @Override
    public void onSuccessData3(Object t) {
        dismissLoading();
    }

    @Override
    public void onNoneData3(String msg) {
        onNoneData(msg);
    }

    @Override
    public void onFailData3(String msg) {
        onFailData(msg);
    }

    @Override
    public void onSuccessData4(Object t) {
        dismissLoading();
    }

    @Override
    public void onNoneData4(String msg) {
        onNoneData(msg);
    }

    @Override
    public void onFailData4(String msg) {
        onFailData(msg);
    }

    @Override
    public void onSuccessData5(Object t) {
        dismissLoading();
    }

    @Override
    public void onNoneData5(String msg) {
        onNoneData(msg);
    }

    @Override
    public void onFailData5(String msg) {
        onFailData(msg);
    }

    @Override
    public void onSuccessData6(Object t) {
        dismissLoading();
    }

    @Override
    public void onNoneData6(String msg) {
        onNoneData(msg);
    }

    @Override
    public void onFailData6(String msg) {
        onFailData(msg);
    }
}
