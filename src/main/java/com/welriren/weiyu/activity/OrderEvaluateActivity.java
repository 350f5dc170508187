/*
 * Rates an order and submits a comment with optional photos. initData fetches the order detail,
 * and onSuccessData1 puts it in an OrderEvaluateAdapter, whose callbacks drive deletion and
 * submission. Each picked image arrives in onActivityResult. Its path is appended to the bean's
 * path list, and an upload starts whose reply appends a URL to the bean's url list. The two lists
 * match by position, so an image at index i has its URL at index i once uploaded. confirm posts
 * only when both lists are the same size. The pos field drops the upload reply of an image deleted
 * while pending, and loadFlag blocks a second comment post while one is in flight.
 */
package com.welriren.weiyu.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.OrderEvaluateAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.LoadImageBean;
import com.welriren.weiyu.bean.OrderDetailBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.ShowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价
 */
public class OrderEvaluateActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ActivityPresenter activityPresenter;
    private OrderEvaluateAdapter adapter;
    /**
     * The loaded order, replaced on every detail reply; it also carries the picked paths, the
     * uploaded URLs and the comment fields. It is null until the first reply, and onActivityResult
     * and the callbacks assume it is set.
     */
    private OrderDetailBean.DataBean dataBean;
    private String orderId;
    /**
     * For the image last deleted while its upload was pending: how many upload replies still come
     * before its own, which is dropped; -1 means none is pending.
     */
    private int pos=-1;
    /**
     * True from the moment confirm sends the comment until a comment reply arrives (success, none
     * or fail), so taps in between only show a toast.
     */
    private boolean loadFlag;

    @Override
    protected int setLayout() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
    }

    @OnClick(R.id.back)
    public void setBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NINE returns a picked image. Its path is listed at once, before any upload, so the path
        // list can be longer than the url list until every upload reply has arrived.
        if (requestCode == ConstantCode.NINE) {
            if (data != null) {
                String path = MyUtil.getFilePath(context, data.getData());
                List<String> paths = dataBean.getPath();
                if (paths == null) {
                    List paths2 = new ArrayList();
                    paths2.add(path);
                    dataBean.setPath(paths2);
                } else {
                    paths.add(path);
                }
                adapter.notifyDataSetChanged();
                // Each image is uploaded alone. Its URL is appended when the reply comes, which
                // keeps URLs in pick order as long as replies come back in that order.
                requestData3(path);
            }
        } else if (requestCode == ConstantCode.ONE) {
            if (resultCode == ConstantCode.ONE) {
                setResult(ConstantCode.ONE);
                finish();
            }
        } else if (requestCode == ConstantCode.TWO) {
            if (resultCode == ConstantCode.ONE) {
                requestData();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on touch down: if MyUtil.isClickEditText reports true for the focused view and this
        // event, the soft keyboard is hidden. The event is still passed on unchanged either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (MyUtil.isClickEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        requestData();
    }

    private void requestData() {
        activityPresenter.getHeadData("api/order/detail/" + orderId);
    }

    /**
     * Sends the comment. A missing comment or pics becomes an empty string, and a missing product
     * or service score becomes "5". Tag 2 matches the onSuccessData2 handler below.
     */
    private void requestData2() {
        Map map = new HashMap();
        map.put("unique", dataBean.getUnique());
        map.put("comment", dataBean.getComment() == null ? "" : dataBean.getComment());
        map.put("pics", dataBean.getPics() == null ? "" : dataBean.getPics());
        map.put("product_score", dataBean.getProduct_score() == null ? "5" : dataBean.getProduct_score());
        map.put("service_score", dataBean.getService_score() == null ? "5" : dataBean.getService_score());
        activityPresenter.postHeadData("api/order/comment", map, 2);
    }

    private void requestData3(String path) {
        // Tag 3 matches the onSuccessData3, onNoneData3 and onFailData3 handlers, which keep the
        // url list and pos in step.
        activityPresenter.uploadFile("api/upload/image", path, 3);
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    public void onSuccessData1(Object data) {
        // A reply that does not parse leaves the old adapter and dataBean in place. A parsed reply
        // builds a fresh adapter, and any images picked into the old bean are left behind with it.
        OrderDetailBean orderDetailBean = GsonUtil.jsonToBean((String) data, OrderDetailBean.class);
        if (orderDetailBean != null) {
            dataBean = orderDetailBean.getData();
            adapter = new OrderEvaluateAdapter(context);
            adapter.setOnClickListener(new OrderEvaluateAdapter.OnClickListener() {
                @Override
                public void confirm() {
                    List<String> pick = dataBean.getPath();
                    if (pick != null) {
                        // Submission with images needs every picked path to have its URL, and no
                        // post in flight. Example: 3 picked and 2 uploaded gives sizes 3 and 2, so
                        // only the load_img toast is shown.
                        if (!loadFlag && (dataBean.getUrl() != null) && (pick.size() == dataBean.getUrl().size())) {
                            loadFlag = true;
                            List<String> url = dataBean.getUrl();
                            // URLs are joined with commas in pick order. For example, "a" and "b"
                            // give pics "a,b".
                            String pics = url.get(0);
                            for (int i = 1; i < url.size(); i++) {
                                pics += ("," + url.get(i));
                            }
                            dataBean.setPics(pics);
                            requestData2();
                        } else {
                            Log.e("111111111", (pick.size()) + ",,,");
                            Log.e("111111111", ",,," + (dataBean.getUrl() == null ? 0 : dataBean.getUrl().size()));
                            ShowToast.makeText(context, getResources().getString(R.string.load_img));
                        }
                    } else {
                        // With no image ever picked, the comment is posted without pics, still
                        // guarded by loadFlag.
                        if (!loadFlag) {
                            loadFlag = true;
                            requestData2();
                        } else {
                            ShowToast.makeText(context, getResources().getString(R.string.load_img));
                        }
                    }
                }

                @Override
                public void delete(int p) {
                    // Replies come in pick order: first those of the images before it that still
                    // wait for a URL.
                    pos = p - (dataBean.getUrl() == null ? 0 : dataBean.getUrl().size());
                }
            });
            adapter.setData(dataBean);
            recyclerview.setAdapter(adapter);
        }
    }

    @Override
    public void onSuccessData2(Object data) {
        // Cleared before parsing, so even an unparsable reply lets the user submit again.
        loadFlag = false;
        if (data instanceof String) {
            ResponseBean responseBean = GsonUtil.jsonToBean((String) data, ResponseBean.class);
            if (responseBean != null) {
                ShowToast.makeText(context, responseBean.getMsg());
                // Result ONE is the same code this screen reacts to for its own request ONE, so a
                // caller handling it the same way would close too.
                setResult(ConstantCode.ONE);
                finish();
            }
        }
    }

    @Override
    public void onSuccessData3(Object data) {
        if (data instanceof String) {
            LoadImageBean loadImageBean = GsonUtil.jsonToBean((String) data, LoadImageBean.class);
            if (loadImageBean != null) {
                // An upload result is kept only if its image was not deleted meanwhile; when pos
                // is 0 the reply is the deleted image's, so the URL is dropped and pos is reset.
                List<String> url = dataBean.getUrl();
                // Trace with pos 1: the first reply is kept and pos drops to 0. The second reply
                // hits pos 0, its URL is dropped and pos returns to -1.
                if (url == null) {
                    List list = new ArrayList();
                    if(pos==0){
                        pos=-1;
                    }else {
                        list.add(loadImageBean.getData().getUrl());
                        dataBean.setUrl(list);
                    }
                } else {
                    if(pos==0){
                        pos=-1;
                    }else {
                        url.add(loadImageBean.getData().getUrl());
                    }
                }
                // Counting down only after a kept reply means that pos reaches 0 exactly when the
                // deleted image's reply is next.
                if (pos > 0) {
                    pos--;
                }
                // The server's message is shown for every parsed reply, including dropped ones.
                ShowToast.makeText(context, loadImageBean.getMsg());
            }
        }
    }

    @Override
    public void onNoneData3(String data) {
        // An upload that returns no data is treated the same as a failed one.
        super.onNoneData3(data);
        uploadFailed();
    }

    @Override
    public void onFailData3(String data) {
        super.onFailData3(data);
        uploadFailed();
    }

    /**
     * An upload failed: the reply is the deleted image's when pos is 0; otherwise the oldest image
     * still waiting for a URL is taken out of the list, so it can be picked again.
     */
    private void uploadFailed() {
        if (pos == 0) {
            pos = -1;
        } else {
            if (pos > 0) {
                pos--;
            }
            // The first path without a URL sits at index url size. Example: 2 URLs and 4 paths
            // removes path index 2. This assumes the path list exists, which holds once an image
            // has been picked.
            dataBean.getPath().remove(dataBean.getUrl() == null ? 0 : dataBean.getUrl().size());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNoneData(String data) {
        super.onNoneData(data);
        // A detail or comment request that came back empty or failed clears loadFlag, so confirm
        // can be tried again.
        loadFlag = false;
    }

    @Override
    public void onFailData(String data) {
        super.onFailData(data);
        loadFlag = false;
    }
}
