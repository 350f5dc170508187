/*
 * Confirms an order for the "cartId" extra and then creates it. The confirmation reply (request 1)
 * becomes dataBean, the state every later step reads and changes. Picking an address or switching
 * points updates dataBean and asks the server to recompute prices (request 3), while submitting
 * sends the create request (request 4). A created order opens OrderDetailActivity and this screen
 * closes with result RECHARTS. Address screens return through onActivityResult, which falls back
 * to the default address (request 2) when the chosen one may have changed.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.GoodsOrderAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.AddressBean;
import com.welriren.weiyu.bean.GoodsAddressBean;
import com.welriren.weiyu.bean.GoodsOrderBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.ShowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单确认：extra "cartId"，确认后生成订单并打开订单详情
 */
public class GoodsOrderActivity extends BaseActivity {
    private RecyclerView recyclerview;
    private TextView money;
    private ActivityPresenter activityPresenter;
    private GoodsOrderAdapter adapter;
    /**
     * Null until the confirmation arrives. requestData3 and requestData4 read it without a null
     * check, so they only run after it is set.
     */
    private GoodsOrderBean.DataBean dataBean;
    private String cartId;
    /**
     * 0 until the adapter reports a change; it is sent with every recompute and create request.
     */
    private int useIntegral;

    @Override
    protected int setLayout() {
        return R.layout.activity_goods_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        recyclerview = findViewById(R.id.recyclerview);
        money = findViewById(R.id.money);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerview.clearFocus();//备注失去焦点时才写入
                // Taps made before the confirmation reply arrives do nothing.
                if (dataBean == null) {
                    return;
                }
                if (dataBean.getAddressInfo() == null) {
                    ShowToast.makeText(context, "请选择收货地址");
                } else {
                    requestData4();
                }
            }
        });
    }

    @Override
    protected void initData() {
        cartId = getIntent().getStringExtra("cartId");
        requestData();
    }

    //订单确认信息
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cartId", cartId);
        // Sent with no tag, so the reply goes to onSuccessData1.
        activityPresenter.postHeadData("api/order/confirm", map);
    }

    //默认地址
    private void requestData2() {
        // The reply is handled by onSuccessData2, which applies the address even when the server
        // has none.
        activityPresenter.getHeadData("api/address/default", 2);
    }

    //重新计算费用
    private void requestData3() {
        showLoading();
        // The order key from the confirmation reply identifies which order to recompute.
        activityPresenter.postHeadData("api/order/computed/" + dataBean.getOrderKey(), getOrderParams(), 3);
    }

    //生成订单
    private void requestData4() {
        showLoading();
        Map<String, Object> map = getOrderParams();
        // Payment fields come from dataBean; onSuccessData1 fills in a default when the server
        // sent none.
        map.put("payType", dataBean.getFrom());
        map.put("type", dataBean.getType());
        // A missing note is sent as an empty string.
        map.put("mark", dataBean.getMessage() == null ? "" : dataBean.getMessage());
        activityPresenter.postHeadData("api/order/create/" + dataBean.getOrderKey(), map, 4);
    }

    private Map<String, Object> getOrderParams() {
        Map<String, Object> map = new HashMap<>();
        AddressBean.DataBean address = dataBean.getAddressInfo();
        // With no address, the id is sent as an empty string.
        map.put("addressId", address == null ? "" : address.getId());
        map.put("useIntegral", useIntegral);
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ONE 选中了地址；TWO/THREE/FOUR 地址被修改、删除或新增，改用默认地址
        if (requestCode == ConstantCode.ONE && dataBean != null) {
            if (resultCode == ConstantCode.ONE && data != null) {
                // The extra named addressId carries the whole address object.
                setAddress((AddressBean.DataBean) data.getSerializableExtra("addressId"));
            } else if (resultCode == ConstantCode.TWO || resultCode == ConstantCode.THREE
                    || resultCode == ConstantCode.FOUR) {
                requestData2();
            }
        }
    }

    private void setAddress(AddressBean.DataBean address) {
        dataBean.setAddressInfo(address);
        // Position 0 is re-bound with the new address before prices are recomputed.
        adapter.setData(dataBean);
        adapter.notifyItemChanged(0);
        requestData3();
    }

    @Override
    public void onSuccessData1(Object data) {
        super.onSuccessData1(data);
        GoodsOrderBean bean = GsonUtil.jsonToBean((String) data, GoodsOrderBean.class);
        if (bean == null || bean.getData() == null) {
            return;
        }
        dataBean = bean.getData();
        // 底部默认显示微信支付
        if (dataBean.getFrom() == null) {
            dataBean.setFrom("weixin");
            dataBean.setType("0");
        }
        // A new adapter is built on each confirmation reply and replaces any earlier one.
        adapter = new GoodsOrderAdapter(context);
        adapter.setData(dataBean);
        adapter.setChangeListener(new GoodsOrderAdapter.ChangeListener() {
            @Override
            public void changed2(float integral, int type) {
                useIntegral = type;//1 使用积分
                // Prices are recomputed whenever the points choice changes.
                requestData3();
            }

            @Override
            public void selectAddress(int code) {
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("intentType", 1);
                // Request ONE is the code onActivityResult checks for address results.
                startActivityForResult(intent, ConstantCode.ONE);
            }
        });
        recyclerview.setAdapter(adapter);
        money.setText(dataBean.getPriceGroup().getTotalPrice());
    }

    @Override
    public void onSuccessData2(Object data) {
        GoodsAddressBean bean = GsonUtil.jsonToBean((String) data, GoodsAddressBean.class);
        if (bean != null) {
            setAddress(bean.getData());//data 为空：没有默认地址
        }
    }

    @Override
    public void onSuccessData3(Object data) {
        super.onSuccessData3(data);
        GoodsOrderBean bean = GsonUtil.jsonToBean((String) data, GoodsOrderBean.class);
        // Only the price group is replaced; the rest of dataBean, including the chosen address, is
        // kept.
        if (bean != null && bean.getData() != null && bean.getData().getPriceGroup() != null) {
            dataBean.setPriceGroup(bean.getData().getPriceGroup());
            // Only the last adapter row is re-bound.
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
            money.setText(dataBean.getPriceGroup().getTotalPrice());
        }
    }

    @Override
    public void onSuccessData4(Object data) {
        super.onSuccessData4(data);
        GoodsOrderBean bean = GsonUtil.jsonToBean((String) data, GoodsOrderBean.class);
        if (bean != null && bean.getData() != null) {
            // 购物车已变：主页刷新购物车，商品详情留在本页刷新
            setResult(ConstantCode.RECHARTS);
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderId", bean.getData().getOrderId());
            // The detail screen starts before this one finishes, so going back from it skips this
            // page.
            startActivity(intent);
            finish();
        }
    }
}
