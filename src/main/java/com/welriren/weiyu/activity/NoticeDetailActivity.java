/*
 * Shows one announcement. initData requests its details using the "id" extra, and the reply fills
 * the title, the time and a WebView holding the content.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.NoticeBean;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.DateUtil;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;

/**
 * 公告详情：extra "id"
 */
public class NoticeDetailActivity extends BaseActivity {
    private TextView title;
    private TextView time;
    private WebView webview;
    private ActivityPresenter activityPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        title = findViewById(R.id.title);
        time = findViewById(R.id.time);
        webview = findViewById(R.id.webview);
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The id is appended to the path as text. If the extra is absent, string concatenation
        // inserts the word null into the path.
        activityPresenter.getData("api/article/details/" + getIntent().getStringExtra("id"));
    }

    @Override
    public void onSuccessData1(Object data) {
        super.onSuccessData1(data);
        NoticeBean bean = GsonUtil.jsonToBean((String) data, NoticeBean.class);
        // Nothing is filled if the reply fails to parse or carries no data object, so the views
        // stay as laid out.
        if (bean != null && bean.getData() != null) {
            NoticeBean.DataBean dataBean = bean.getData();
            title.setText(dataBean.getTitle());
            // 数字视为秒级时间戳
            if (MyUtil.isInteger(dataBean.getAdd_time())) {
                time.setText(DateUtil.getY_M_Dhms(dataBean.getAdd_time()));
            } else {
                time.setText(dataBean.getAdd_time());
            }
            // The content string goes to the WebView through MyUtil.loadWebContent rather than to
            // a TextView, so the WebView renders it.
            MyUtil.loadWebContent(webview, dataBean.getContent());
        }
    }
}
