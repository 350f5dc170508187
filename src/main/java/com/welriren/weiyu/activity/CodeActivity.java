/*
 * Shows the promotion code passed in the "code" extra and, below it, a column of promotion images
 * fetched from api/spread/banner. The request has no tag, so it is answered in onSuccessData1,
 * which rebuilds the image list from the reply.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.SpreadBannerBean;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.StateUtil;

import java.util.List;

/**
 * 我的推广码：extra "code" 为用户 uid，下面是推广图
 */
public class CodeActivity extends BaseActivity {
    private LinearLayout llImg;
    private ActivityPresenter activityPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_code;
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        llImg = findViewById(R.id.llImg);
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.code)).setText(getIntent().getStringExtra("code"));
        // Runs after the code text is set, so the code shows even when the image request fails.
        activityPresenter.getHeadData("api/spread/banner");
    }

    @Override
    public void onSuccessData1(Object data) {
        super.onSuccessData1(data);
        SpreadBannerBean bean = GsonUtil.jsonToBean((String) data, SpreadBannerBean.class);
        // A reply without data leaves any images already shown in place.
        if (bean != null && bean.getData() != null) {
            List<SpreadBannerBean.DataBean> list = bean.getData();
            // Clearing first keeps repeated replies from stacking images.
            llImg.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ImageView img = new ImageView(context);
                // With full width and wrap-content height, adjustViewBounds lets each image take
                // the height its aspect ratio needs.
                img.setAdjustViewBounds(true);
                llImg.addView(img, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                LoadImgUtil.loadImgHeight(context, list.get(i).getPic(), img);
            }
        }
    }
}
