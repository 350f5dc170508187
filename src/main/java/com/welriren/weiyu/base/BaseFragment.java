/*
 * Runs the same layout, binding, presenter, init() and initData() sequence as the activity base,
 * but tied to the fragment's view lifecycle (onCreateView and onDestroyView). Its dialog is built
 * on the host activity and closed before any result path or re-login. Because setup runs once per
 * view, a fragment whose view is recreated gets a fresh binding and a fresh presenter each time.
 */
package com.welriren.weiyu.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welriren.weiyu.activity.LoginActivity;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.view.ShowToast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/*
 *  描述：fragment基类：加载布局、绑定控件、创建presenter，再 init() 与 initData()
 */
public abstract class BaseFragment extends Fragment implements MvpDispatch {
    protected Context context;
    protected BasePresenter mPresenter;
    private Unbinder unbinder;
    protected ProgressDialog progressDialog;

    protected abstract int setLayout();

    protected abstract BasePresenter createPresenter();

    protected abstract void init();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity at view creation; null until the first onCreateView.
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(setLayout(), container, false);
        // The two-argument bind is needed because a fragment is not a view; its views live in the
        // inflated tree.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        init();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs when only the view goes, so binding and presenter are released even if the fragment
        // object is kept.
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    //登录失效：清除token并去登录，登录页的结果（REHOME、HOME）交给宿主activity
    public void onOutLogin(BaseFragment fragment) {
        dismissLoading();
        MyDataUtil.setUserToken(getActivity(), "");
        // Started from the host, so the login result goes to the host activity's onActivityResult
        // with request code ConstantCode.ONE, not to this fragment.
        fragment.getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), ConstantCode.ONE);
    }

    @Override
    public void showLoading() {
        // A detached fragment has no activity to own a dialog, so the call is ignored.
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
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
