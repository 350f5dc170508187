/*
 * Shows a recycler list plus a banner, loaded from the api/groom/list endpoint for the id passed
 * in the starting Intent. initData calls requestData, and the presenter's reply reaches
 * onSuccessData1. That method parses the reply into list and bannerBean, and showData hands both
 * to a single HardwareAdapter. A reply in onSuccessData2, or a REHOME result from a child screen,
 * runs requestData again, so the same adapter is refilled rather than replaced. Touches outside a
 * focused text field also hide the soft keyboard.
 */
package com.welriren.weiyu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.HardwareAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.HardwareBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;

import java.util.List;

public class HardwareActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ActivityPresenter activityPresenter;
    private HardwareAdapter adapter;
    /**
     * Rows for the adapter. This is null until the first parsed reply, and it keeps its old value
     * when a later reply fails to parse.
     */
    private List<HardwareBean.ListBean> list;
    private HardwareBean.BannerBean bannerBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_hardware;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, false);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked. super still receives every event, so
        // the touch reaches its view whether or not the keyboard was hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (MyUtil.isClickEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // A missing "id" extra is joined as the text null, because string concatenation turns a
        // null reference into that word.
        String id = getIntent().getStringExtra("id");
        activityPresenter.getData("api/groom/list/" + id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result REHOME reloads the list; any other positive result is forwarded and closes this
        // screen.
        if (resultCode > 0 && resultCode != ConstantCode.REHOME) {
            setResult(resultCode);
            finish();
        } else if (resultCode == ConstantCode.REHOME) {//刷新列表
            setResult(resultCode);
            requestData();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    public void onSuccessData1(Object data) {
        if (data instanceof String) {
            // The raw JSON is replaced by the parsed bean. If parsing yields null or no data, list
            // and bannerBean keep their earlier values and showData still runs with them.
            data = GsonUtil.jsonToBean(((String) data), HardwareBean.class);
            if (data != null) {
                HardwareBean.DataBean dataBean = ((HardwareBean) data).getData();
                if (dataBean != null) {
                    bannerBean = dataBean.getBanner();
                    list = dataBean.getList();
                }
            }
        }
        showData();
    }

    @Override
    public void onNoneData1(String data) {
        super.onNoneData1(data);
    }

    @Override
    public void onSuccessData2(Object data) {
        if (data instanceof String) {
            ResponseBean responseBean = GsonUtil.jsonToBean((String) data, ResponseBean.class);
            if (responseBean != null) {
                // Any reply that parses as a ResponseBean triggers a fresh list request, whatever
                // its content.
                requestData();
            }
        }
    }

    private void showData() {
        // The first call creates and attaches the adapter; later calls reuse it, push the new list
        // and banner, and redraw every row.
        if (adapter == null) {
            adapter = new HardwareAdapter(context);
            adapter.setData(list);
            adapter.setData(bannerBean);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.setData(list);
            adapter.setData(bannerBean);
            adapter.notifyDataSetChanged();
        }

    }

}
