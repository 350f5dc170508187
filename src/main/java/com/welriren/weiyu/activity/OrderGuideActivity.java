/*
 * Shows one fixed article with its title, time and body. initData asks for the article with id 7
 * once the presenter exists. onSuccessData1 parses the reply into a NoticeBean and fills the title
 * and time fields. It loads the content into the web view through MyUtil. A back icon closes the
 * screen. A reply that does not parse, or has no data, leaves every view empty.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.NoticeBean;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.DateUtil;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;

public class OrderGuideActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    private ActivityPresenter activityPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_order_guide;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The article id is fixed, so this screen always shows the same article.
        activityPresenter.getData("api/article/details/" + 7);
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    public void onSuccessData1(Object data) {
        if (data instanceof String) {
            // A reply that does not parse as the article gives null and shows nothing.
            NoticeBean noticeBean = GsonUtil.jsonToBean((String) data, NoticeBean.class);
            NoticeBean.DataBean dataBean = noticeBean == null ? null : noticeBean.getData();
            if (dataBean != null) {
                title.setText(dataBean.getTitle());
                // If MyUtil.isInteger accepts add_time, it is formatted by DateUtil.getY_M_Dhms.
                // Any other text is shown exactly as received.
                if(MyUtil.isInteger(dataBean.getAdd_time()))
                time.setText(DateUtil.getY_M_Dhms(dataBean.getAdd_time()));
                else
                    time.setText(dataBean.getAdd_time());
                // The body goes through MyUtil.loadWebContent and is not set as plain text, so
                // markup in the content is rendered by the web view.
                MyUtil.loadWebContent(webview, dataBean.getContent());
            }
        }
    }
}
