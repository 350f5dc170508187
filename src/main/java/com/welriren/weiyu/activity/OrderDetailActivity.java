/*
 * Shows one order's details and the actions its state allows: paying through WeChat, paying with a
 * pay password, cancelling or confirming receipt. initData loads the order and the user; requests
 * go through ActivityPresenter with a numeric code, and the numbered onSuccessData handlers deal
 * with the replies. The order reply rebuilds the list and picks which button bar is visible from
 * status, paid and order_type. The user reply fills meBean, whose pay password decides whether
 * buying asks to set a password first or opens the password sheet. Actions that change the order
 * set result ONE for the caller; cancel and confirm also close the screen.
 */
package com.welriren.weiyu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.OrderDetailAdapter;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.MainMeBean;
import com.welriren.weiyu.bean.OrderDetailBean;
import com.welriren.weiyu.bean.WetChatBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.PwdInputView;
import com.welriren.weiyu.view.ShowToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.evaluate)
    Button evaluate;
    @BindView(R.id.look)
    Button look;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private ActivityPresenter activityPresenter;
    /**
     * Taken from the intent and used by every order request, under different keys: a path segment
     * for detail, "id" for cancel, "uni" for pay and take, and "order_id" for WeChat pay.
     */
    private String orderId;
    private OrderDetailAdapter adapter;
    private OrderDetailBean.DataBean dataBean;
    /**
     * Stays null until the code 5 or code 6 reply arrives; its pay password tells buy3 which
     * dialog to open.
     */
    private MainMeBean.DataBean meBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, false);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Needed because R.id.confirm is not in the @OnClick list; without this listener the
        // confirm-receipt button would do nothing.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String wetChat = MyDataUtil.getWetChatPay(context);
        // A non-empty stored WeChat pay value means a payment finished while away: toast, reload
        // the order, then clear it so the next resume does not toast again.
        if (!MyUtil.isEmptyString(wetChat)) {
            String s = getResources().getString(R.string.pay) + getResources().getString(R.string.success);
            ShowToast.makeText(context, s);
            requestData();
            MyDataUtil.removeWetChatPay(context);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request ONE returns from the review: a positive result closes this screen with it.
        // Request NINE returns from setting a pay password. Both the order and the user are
        // reloaded so the next purchase sees the new password.
        if (requestCode == ConstantCode.ONE) {
            if (resultCode > 0) {
                setResult(resultCode);
                finish();
            }
        } else if (requestCode == ConstantCode.TWO) {
            if (resultCode == ConstantCode.ONE) {
                requestData();
            }
        }else if (requestCode == ConstantCode.NINE){//设置支付密码回来
            if (resultCode == ConstantCode.ONE){//刷新
                requestData();
                requestData5();
            }
        }
    }

    @OnClick({R.id.cancel, R.id.buy, R.id.cancel3, R.id.buy3, R.id.evaluate})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.buy://购买
                requestData4();
                break;
            case R.id.buy3://购买
                // meBean is still null if the user reply has not arrived; requestData6 fetches it
                // again and its handler makes the same dialog choice.
                if (meBean == null){
                    requestData6();
                }else{
                    if (MyUtil.isEmptyString(meBean.getPay_pwd()))
                        showConfirm();
                    else
                        showDialog();
                }
                break;
            case R.id.cancel3://取消
            case R.id.cancel://取消
                showDialog2();
                break;
            case R.id.confirm://确认收货
                requestData7();
                break;
        }
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // Both requests go out together, so meBean may still be null when buy3 is first pressed.
        requestData();
        requestData5();
    }

    private void requestData() {
        String url = "api/order/detail/" + orderId;
        activityPresenter.getHeadData(url);
    }

    /**
     * Cancels the order; the code 2 reply sets result ONE and finishes the screen.
     */
    private void requestData2() {
        String url = "api/order/cancel";
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        activityPresenter.postHeadData(url, params, 2);
    }

    /**
     * Confirms receipt. The reply shares code 2 with the cancel: the order changed, so the screen
     * closes with result 1.
     */
    private void requestData7() {
        Map<String, Object> params = new HashMap<>();
        params.put("uni", orderId);
        activityPresenter.postHeadData("api/order/take", params, 2);
    }

    /**
     * Pays with the pay password typed into showDialog; the loading view is shown until the code 3
     * reply comes back.
     */
    private void requestData3(String payPwd) {
        String url = "api/order/pay";
        Map<String, Object> params = new HashMap<>();
        params.put("uni", orderId);
        params.put("pay_pwd", payPwd);
        params.put("paytype", "jifen");
        params.put("from", "");
        showLoading();
        activityPresenter.postHeadData(url, params, 3);
    }


    /**
     * Asks the server for WeChat payment parameters; the code 4 reply hands them to the WeChat
     * SDK.
     */
    private void requestData4() {
        String url = "index.php/api/wxh5pay";
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("type", 1);
        showLoading();
        activityPresenter.getPayData(url, params, 4);
    }

    /**
     * Same URL as requestData6; only the reply code differs: 5 just stores the user, while 6 also
     * opens a pay dialog.
     */
    private void requestData5() {
        String url = "api/user";
        activityPresenter.getHeadData(url, 5);
    }

    private void requestData6() {
        String url = "api/user";
        activityPresenter.getHeadData(url, 6);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the WeChat pay value so it cannot trigger a toast on another screen later.
        MyDataUtil.removeWetChatPay(context);
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }


    /**
     * A parse failure or missing data leaves the previous list and bars unchanged. On success, a
     * new adapter is built on every reload. getStatus must not be null, because the switch is on a
     * String.
     */
    @Override
    public void onSuccessData1(Object data) {
        OrderDetailBean orderDetailBean = GsonUtil.jsonToBean((String) data, OrderDetailBean.class);
        if (orderDetailBean == null)
            return;
        dataBean = orderDetailBean.getData();
        if (dataBean == null)
            return;
        adapter = new OrderDetailAdapter(context);
        adapter.setData(dataBean);
        recyclerview.setAdapter(adapter);

        String status = dataBean.getStatus();
        // Example: status "0", paid not one and order_type one shows ll2 only; the same status
        // with another order_type shows ll3 only. Status "1" shows only confirm; "2" and "3" hide
        // all three; any other status keeps the current visibility.
        switch (status) {
            case "0":
                if (!MyUtil.isIntegerOne(dataBean.getPaid())) {//没支付
                    if (MyUtil.isIntegerOne(dataBean.getOrder_type())) {
                        ll3.setVisibility(View.GONE);
                        confirm.setVisibility(View.GONE);
                        ll2.setVisibility(View.VISIBLE);
                    } else {
                        ll2.setVisibility(View.GONE);
                        confirm.setVisibility(View.GONE);
                        ll3.setVisibility(View.VISIBLE);
                    }
                } else {//支付了
                    ll3.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);
                }
                break;
            case "1":
                ll3.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
                break;
            case "2":
                ll3.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                break;
            case "3":
                ll3.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSuccessData2(Object data) {
        super.onSuccessData2(data);
        // Cancel and confirm receipt both end here, so the caller learns the order changed and
        // this screen closes.
        setResult(ConstantCode.ONE);
        finish();
    }

    @Override
    public void onSuccessData3(Object data) {//通过密码支付成功
        super.onSuccessData3(data);
        // Stays open after a password payment and reloads, so the bars switch to the paid layout.
        setResult(ConstantCode.ONE);
        requestData();
    }

    @Override
    public void onSuccessData4(Object data) {//微信支付
        if (data instanceof WetChatBean) {
            WetChatBean wetChatBean = (WetChatBean) data;
            if (wetChatBean != null) {
                // Builds the SDK pay request from the server fields; "Sign=WXPay" is the fixed
                // package value the WeChat SDK expects for app payments.
                IWXAPI api = WXAPIFactory.createWXAPI(context, MyDataUtil.getAppId(context), false);
                PayReq request = new PayReq();
                request.appId = wetChatBean.getAppid();
                request.partnerId = wetChatBean.getPartnerid();
                request.prepayId = wetChatBean.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = wetChatBean.getNoncestr();
                request.timeStamp = wetChatBean.getTimestamp();
                request.sign = wetChatBean.getSign();
                // true only means the request was handed to WeChat; the payment outcome is picked
                // up later in onResume.
                boolean flag = api.sendReq(request);
                if (flag)
                    setResult(ConstantCode.ONE);
            }
        }
    }


    @Override
    public void onSuccessData5(Object data) {
        // Replies that are not a String, or that fail to parse, leave meBean as it was.
        if (data instanceof String){
            MainMeBean meBean1 = GsonUtil.jsonToBean((String) data, MainMeBean.class);
            if (meBean1 != null)
                meBean = meBean1.getData();
        }
    }

    @Override
    public void onSuccessData6(Object data) {
        // Same parse as code 5, then the same dialog choice buy3 makes once the user is known.
        if (data instanceof String) {
            MainMeBean meBean1 = GsonUtil.jsonToBean((String) data, MainMeBean.class);
            if (meBean1 != null) {
                meBean = meBean1.getData();
                if (meBean != null){
                    if (MyUtil.isEmptyString(meBean.getPay_pwd()))
                        showConfirm();
                    else
                        showDialog();
                }
            }
        }
    }


    /**
     * Offered when the user has no pay password. Confirm starts PasswordPayActivity with request
     * NINE, whose result ONE reloads the order and the user; touching outside does not close the
     * dialog.
     */
    private void showConfirm() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_set_pay_pwd, null);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, PasswordPayActivity.class), ConstantCode.NINE);
                dialog.dismiss();
            }
        });

        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }


    /**
     * Full-width password sheet at the bottom, with the decor padding removed so it reaches the
     * screen edges; send pays with the typed password and closes the sheet.
     */
    private void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        PwdInputView pwdInputView = new PwdInputView(context);
        pwdInputView.setInputClickListener(new PwdInputView.InputClickListener() {
            @Override
            public void send(String pwd) {
                requestData3(pwd);
                dialog.dismiss();
            }

            @Override
            public void dismiss() {
                dialog.dismiss();
            }

            @Override
            public void setBackgroundColor(View view) {
                view.setBackgroundColor(getResources().getColor(R.color.color_grey_DDDDDD));
            }
        });
        dialog.setView(pwdInputView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }



    /**
     * Asks before cancelling; define sends the cancel request. The width is the screen width minus
     * 80dp: if dip2px gives 240px at density 3, a 1080px screen yields 840px.
     */
    private void showDialog2() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_order, null);
        TextView define = view.findViewById(R.id.define);
        TextView cancel = view.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData2();
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        // Unlike the two pay dialogs, this one closes when touched outside, which counts as not
        // cancelling.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//设置中间
        //设置宽高
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int width = getWindowManager().getDefaultDisplay().getWidth();//获取屏幕的宽度
        params.width = width - MyUtil.dip2px(context, 80.0F);//与屏幕左右两边的距离
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(params.width, params.height);
        dialog.show();
    }
}
