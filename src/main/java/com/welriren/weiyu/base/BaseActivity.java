/*
 * Base for screens: onCreate loads the layout from setLayout(), binds views, creates and attaches
 * the presenter, then runs init() and initData(), and onDestroy releases the presenter and
 * binding. As the MvpDispatch view it owns one progress dialog, built on first use. Each result
 * path (no data, failure, login expired) closes that dialog before acting. Subclasses supply the
 * four abstract hooks and override only the numbered callbacks their requests use.
 */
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
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.view.ShowToast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/*
 *  描述：activity基类：加载布局、绑定控件、创建presenter，再 init() 与 initData()
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpDispatch {
    /**
     * Set to this activity in onCreate, so it is null only before that call.
     */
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
        // Binding must follow setContentView, because it finds the annotated views in the content
        // just set.
        unbinder = ButterKnife.bind(this);
        // May be null for screens that make no requests; then nothing is attached and detachView
        // is skipped later.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // init() runs after the presenter is attached, so it may start requests; initData() always
        // comes last.
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Closed while the window still exists, so the dialog is not left attached to a destroyed
        // activity.
        dismissLoading();
        if (mPresenter != null) {
            // Clears the presenter's view reference so it stops holding this activity.
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    //登录失效：清除token并去登录
    public void onOutLogin(BaseActivity activity) {
        dismissLoading();
        MyDataUtil.setUserToken(activity, "");
        // The login screen's result comes back to the given activity's onActivityResult with
        // request code ConstantCode.ONE.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), ConstantCode.ONE);
    }

    //收起软键盘
    public void hideSoftInput() {
        View view = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With nothing focused there is no window token to pass, so the call is skipped.
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showLoading() {
        // Built once and reused by every later call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        // A finishing activity's window may already be going, and showing a dialog on it can fail.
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
}
