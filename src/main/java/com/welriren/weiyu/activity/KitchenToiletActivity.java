/*
 * Shows a kitchen or bathroom package page made of a banner and a list. requestData fetches
 * "api/groom/list/" plus the "id" extra, onSuccessData1 takes the banner and list out of
 * KitchenToiletBean, and showData hands both to KitchenToiletAdapter. onSuccessData2 reloads the
 * page once its ResponseBean parses. Results from child screens either reload this page or close
 * it and pass the code back. Touches may also hide the soft keyboard.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.KitchenToiletAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.KitchenToiletBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;

import java.util.List;

/**
 * 首页-整体厨房/整体卫浴
 */
public class KitchenToiletActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ActivityPresenter activityPresenter;
    private KitchenToiletAdapter adapter;
    private KitchenToiletBean.BannerBean bannerBean;
    /**
     * The banner and list keep their values from the last successful parse, and a failed parse
     * leaves them unchanged.
     */
    private List<KitchenToiletBean.ListBean> list;

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this,false);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down, if MyUtil.isClickEditText reports true for the focused view and this
        // event, the keyboard is hidden from that view's window. The touch is then dispatched as
        // usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (MyUtil.isClickEditText(view, event)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any positive code other than REHOME is forwarded and the screen closes. REHOME is
        // forwarded and the page reloads. RESULT_OK (-1) and RESULT_CANCELED (0) do neither unless
        // one equals REHOME.
        if (resultCode > 0 && resultCode != ConstantCode.REHOME) {
            setResult(resultCode);
            finish();
        } else if (resultCode == ConstantCode.REHOME) {
            setResult(resultCode);
            requestData();
        }
    }

    @Override
    protected void initData() {
       requestData();
    }

    private void requestData(){
        String id = getIntent().getStringExtra("id");
        activityPresenter.getData("api/groom/list/"+id);
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    public void onSuccessData1(Object object) {
        if (object instanceof String){
            KitchenToiletBean bean = GsonUtil.jsonToBean((String) object, KitchenToiletBean.class);
            if (bean!=null){
                KitchenToiletBean.DataBean dataBean = bean.getData();
                if (dataBean!=null){
                    bannerBean=dataBean.getBanner();
                    list=dataBean.getList();
                }
            }
        }
        // showData is called even when nothing parsed, so the first response creates the adapter
        // whatever its content.
        showData();
    }

    @Override
    public void onNoneData1(String message) {
        super.onNoneData1(message);
    }

    @Override
    public void onSuccessData2(Object object) {
        if (object instanceof String) {
            ResponseBean bean = GsonUtil.jsonToBean((String) object, ResponseBean.class);
            if (bean != null) {
                // Any parsable response triggers a full reload of the page.
                requestData();
            }
        }
    }

    private void showData(){
        if (adapter==null){
            adapter = new KitchenToiletAdapter(context);
            adapter.setData(list);
            adapter.setData(bannerBean);
            recyclerview.setAdapter(adapter);
        }else {
            adapter.setData(list);
            adapter.setData(bannerBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_kitchen_toilet;
    }

}
