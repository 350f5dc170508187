/*
 * Shows the user's profile (name, avatar, level, points and sales) and sends taps to the account
 * screens. Profile JSON arrives through onSuccessData1 on the first load and through
 * onSuccessData5 on a reload. showData parses both and also records uid and cartState for later
 * clicks. Pull-to-refresh, results from started screens and a refresh flag read from MyDataUtil
 * when the fragment is shown again all call requestData5. Picking a gallery image shows it at once
 * and uploads it, and onSuccessData4 saves the returned URL.
 */
package com.welriren.weiyu.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.AchievementActivity;
import com.welriren.weiyu.activity.AddressActivity;
import com.welriren.weiyu.activity.CodeActivity;
import com.welriren.weiyu.activity.FavoriteActivity;
import com.welriren.weiyu.activity.IntegralActivity;
import com.welriren.weiyu.activity.OrderActivity;
import com.welriren.weiyu.activity.OrderGuideActivity;
import com.welriren.weiyu.activity.PasswordPayActivity;
import com.welriren.weiyu.activity.SetActivity;
import com.welriren.weiyu.base.BaseFragment;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.LoadImageBean;
import com.welriren.weiyu.bean.MainMeBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.FragmentPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MainMeFragment extends BaseFragment {

    @BindView(R.id.achievement)
    TextView achievement;
    @BindView(R.id.headimg)
    ImageView headimg;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.integral)
    TextView integral;
    /**
     * showData sets this to "-1" when the profile has no card_id and to "1" otherwise, and it is
     * passed to SetActivity; it is null until a profile loads.
     */
    private String cartState;
    /**
     * Profile uid, passed as the "code" extra to CodeActivity and AchievementActivity; it is empty
     * until a profile loads.
     */
    private String uid = "";
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private FragmentPresenter presenter;


    @Override
    protected int setLayout() {
        return R.layout.fragment_main_me;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(getActivity(), false);
        // This screen only supports pull-to-refresh, which fetches the profile again with tag 5;
        // onSuccessData5, onFailData5 and onNoneData5 each close the header.
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData5();
            }
        });
    }

    private void startActivity(Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    private void startActivity(Class clazz, String key, String value) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    private void startActivity(Class clazz, String key, int value) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * Uses the fragment's own startActivityForResult, so the result comes back to this fragment's
     * onActivityResult with request code ONE.
     */
    private void startActivityForResult(Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivityForResult(intent, ConstantCode.ONE);
    }

    private void startActivityForResult(Class clazz, String key, String value) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra(key, value);
        startActivityForResult(intent, ConstantCode.ONE);
    }

    /**
     * Starts through the host activity, so the result goes to the activity's onActivityResult
     * rather than straight to this fragment's.
     */
    private void startActivityForResultHome(Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        getActivity().startActivityForResult(intent, ConstantCode.ONE);
    }

    private void startActivityForResultHome(Class clazz, String key, String value) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra(key, value);
        getActivity().startActivityForResult(intent, ConstantCode.ONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StateUtil.setLightStatusBar(getActivity(), false);
        // NINE is the gallery pick started in OnClickListener. The chosen URI is turned into a
        // file path, decoded into the avatar view right away, and uploaded with tag 4.
        if (requestCode == ConstantCode.NINE) {
            if (data != null) {
                String path = MyUtil.getFilePath(getActivity(), data.getData());
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                headimg.setImageBitmap(bitmap);
                presenter.uploadFile("api/upload/image", path, 4);
            }
        } else if (requestCode == ConstantCode.ONE) {
            if (resultCode == ConstantCode.ONE) {
                requestData5();
            } else if (resultCode == ConstantCode.FIVE) {
                requestData5();
            }
        } else {
            if (resultCode == ConstantCode.FIVE) {
                requestData5();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The stored refresh flag is cleared while the fragment is hidden. When it is shown again,
        // the profile is reloaded only if the flag was set in between.
        if (hidden) {
            MyDataUtil.removeMeRefresh(getActivity());
        } else {
            StateUtil.setLightStatusBar(getActivity(), false);
            boolean isRefresh = MyDataUtil.getMeRefresh(getActivity());
            if (isRefresh) {
                requestData5();
            }
        }
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        presenter.getHeadData("api/user");
    }

    private void requestData5() {
        presenter.getHeadData("api/user", 5);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new FragmentPresenter<>(this);
        return presenter;
    }

    @OnClick({R.id.headimg, R.id.set, R.id.code, R.id.order4, R.id.order5, R.id.llIntegral, R.id.llAchievement,
            R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7,
            R.id.button8})
    public void OnClickListener(View view) {
        // The order buttons differ only in the "type" extra: order5 sends "1", button5 sends "2"
        // and order4 sends "3". button3 and code both open CodeActivity with uid, and only code
        // waits for a result. button7 and set both open SetActivity with cartState.
        int id = view.getId();
        switch (id) {
            case R.id.headimg:
            case R.id.button1:
                // 选头像，结果回到 onActivityResult 的 NINE
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pick, ConstantCode.NINE);
                break;
            case R.id.order5:
                startActivityForResult(OrderActivity.class, "type", "1");
                break;
            case R.id.order4:
                startActivityForResult(OrderActivity.class, "type", "3");
                break;
            case R.id.button2:
                startActivity(OrderGuideActivity.class);
                break;
            case R.id.button3:
                startActivity(CodeActivity.class, "code", uid);
                break;
            case R.id.button4:
                startActivity(AddressActivity.class);
                break;
            case R.id.button5:
                startActivityForResult(OrderActivity.class, "type", "2");
                break;
            case R.id.button6:
                startActivityForResultHome(FavoriteActivity.class);
                break;
            case R.id.button7:
            case R.id.set:
                startActivityForResultHome(SetActivity.class, "cartState", cartState);
                break;
            case R.id.code:
                startActivityForResult(CodeActivity.class, "code", uid);
                break;
            case R.id.llAchievement:
                startActivity(AchievementActivity.class, "code", uid);
                break;
            case R.id.llIntegral:
                startActivity(IntegralActivity.class);
                break;
            case R.id.button8:
                startActivity(PasswordPayActivity.class);
                break;
        }
    }

    @Override
    public void onSuccessData1(Object data) {
        showData(data);
    }

    @Override
    public void onSuccessData5(Object data) {
        // The header is closed before parsing, so it stops even when the response cannot be shown.
        smart.finishRefresh();
        showData(data);
    }

    @Override
    public void onFailData5(String msg) {
        super.onFailData5(msg);
        smart.finishRefresh();
    }

    @Override
    public void onNoneData5(String msg) {
        super.onNoneData5(msg);
        smart.finishRefresh();
    }

    private void showData(Object data) {
        // Only String responses are parsed; any other type, or JSON for which GsonUtil returns
        // null, leaves the views unchanged.
        if (data instanceof String) {
            MainMeBean bean = GsonUtil.jsonToBean((String) data, MainMeBean.class);
            if (bean != null) {
                MainMeBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    name.setText(dataBean.getNickname());
                    if (MyUtil.isEmptyString(dataBean.getCard_id())) {
                        cartState = "-1";
                    } else {
                        cartState = "1";
                    }
                    uid = dataBean.getUid();
                    // Points and sales are shown as returned when MyUtil.isDaYuLing accepts them,
                    // and as "0.00" otherwise.
                    if (MyUtil.isDaYuLing(dataBean.getIntegral())) {
                        integral.setText(dataBean.getIntegral());
                    } else {
                        integral.setText("0.00");
                    }
                    if (MyUtil.isDaYuLing(dataBean.getSalesum())) {
                        achievement.setText(dataBean.getSalesum());
                    } else {
                        achievement.setText("0.00");
                    }
                    String myLevel = dataBean.getLevel();
                    // Only levels "0" and "1" have labels; any other value keeps whatever text the
                    // view already had.
                    switch (myLevel) {
                        case "0":
                            level.setText(getResources().getString(R.string.level_zero));
                            break;
                        case "1":
                            level.setText(getResources().getString(R.string.level_one));
                            break;
                    }
                    // The avatar URL is also stored through MyDataUtil.putUserHead, the same store
                    // that onSuccessData4 updates after an upload.
                    LoadImgUtil.loadImg(getActivity(), dataBean.getAvatar(), headimg);
                    MyDataUtil.putUserHead(getActivity(), dataBean.getAvatar());
                }
            }
        }
    }

    @Override
    public void onSuccessData4(Object data) {
        // Handles the upload started from onActivityResult. The local bitmap is already on screen,
        // so only the returned URL is saved; data is expected to be a JSON String.
        LoadImageBean bean = GsonUtil.jsonToBean((String) data, LoadImageBean.class);
        if (bean != null) {
            MyDataUtil.putUserHead(getActivity(), bean.getData().getUrl());
        }
    }
}
