/*
 * Shows an identity that has been verified. initData requests the user record, and onSuccessData1
 * masks the ID number and the name through MyUtil before showing them. Confirm returns result HOME
 * and closes, while the back image closes without setting a result.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.MainMeBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;

public class RealNameSuccessActivity extends BaseActivity {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.IDCard)
    TextView IDCard;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.confirm)
    Button confirm;

    @Override
    protected int setLayout() {
        return R.layout.activity_real_name_success;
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
    }

    @Override
    protected void initData() {
        // Runs after createPresenter has set the field. The reply is read in onSuccessData1 as a
        // MainMeBean user record.
        activityPresenter.getHeadData("api/user");
    }

    private ActivityPresenter activityPresenter;

    @Override
    protected BasePresenter createPresenter() {
        return activityPresenter = new ActivityPresenter(this);
    }

    @Override
    public void onSuccessData1(Object t) {
        if (t instanceof String) {
            MainMeBean mainMeBean = GsonUtil.jsonToBean((String) t, MainMeBean.class);
            if (mainMeBean != null) {
                MainMeBean.DataBean dataBean = mainMeBean.getData();
                if (dataBean != null) {
                    // Only the first entry of the switch-user list is used. Its card_id and
                    // real_name feed the two text views.
                    MainMeBean.UserInfoBean userInfoBean = dataBean.getSwitchUserInfo().get(0);
                    if (userInfoBean != null) {
                        // The values go through hideNumber and hideName, so they are never shown
                        // in full here.
                        IDCard.setText(MyUtil.hideNumber(userInfoBean.getCard_id()));
                        name.setText(MyUtil.hideName(userInfoBean.getReal_name()));
                    }
                }
            }
        }
    }

    private void confirm() {
        // Unlike the back image, confirm sets result HOME before finishing, so the caller can tell
        // the two exits apart.
        setResult(ConstantCode.HOME);
        finish();
    }
}
