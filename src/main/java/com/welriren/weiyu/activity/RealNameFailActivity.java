/*
 * Offers a retry after a failed verification. Confirm opens RealNameActivity with request code
 * ONE, while the back image and cancel just finish. When that screen comes back with result ONE,
 * this one sets result TWO and closes, which passes success on to whatever opened it.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;

public class RealNameFailActivity extends BaseActivity {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.cancel)
    TextView cancel;

    @Override
    protected int setLayout() {
        return R.layout.activity_real_name_fail;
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

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private ActivityPresenter activityPresenter;

    @Override
    protected BasePresenter createPresenter() {
        return activityPresenter = new ActivityPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal ONE. Any other request or result code leaves this screen open, so
        // the user can retry or cancel.
        if (requestCode == ConstantCode.ONE && resultCode == ConstantCode.ONE) {
            setResult(ConstantCode.TWO);
            finish();
        }
    }

    private void confirm() {
        // Opened for a result so that onActivityResult above can see whether verification went
        // through.
        startActivityForResult(new Intent(context, RealNameActivity.class), ConstantCode.ONE);
    }
}
