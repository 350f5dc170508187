/*
 * Settings screen that routes taps on its rows to other screens, shows or hides a mark by the
 * real-name state in cartState, and handles logout. cartState arrives through the launching intent
 * and is re-read from a user-info response after a real-name screen returns; the mark is hidden
 * only when it is "1". Some child-screen results are passed up with setResult so the caller can
 * react, and logout finishes the screen only after onSuccessData4 receives a String.
 */
package com.welriren.weiyu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.MainMeBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.ShowAlertDialog;
import com.welriren.weiyu.view.ShowToast;

public class SetActivity extends BaseActivity {
    private ActivityPresenter activityPresenter;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.safe)
    LinearLayout safe;
    @BindView(R.id.name)
    LinearLayout name;
    @BindView(R.id.bankCart)
    LinearLayout bankCart;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.address)
    LinearLayout address;
    @BindView(R.id.passwordLogin)
    LinearLayout passwordLogin;
    @BindView(R.id.passwordPay)
    LinearLayout passwordPay;
    @BindView(R.id.mark)
    ImageView mark;
    @BindView(R.id.out)
    Button out;
    /**
     * Real-name state as a string: the click handler knows "-1", "0", "1" and "2"; this default is
     * replaced in init by the intent extra.
     */
    private String cartState="-1";

    @Override
    protected int setLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void init() {
      StateUtil.setLightStatusBar(this,true);
        cartState=getIntent().getStringExtra("cartState");
        // Mark is visible for every state except "1"; for example "2" shows it.
        mark.setVisibility("1".equals(cartState)?View.GONE:View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    /**
     * All nine clickable views share this handler, and the view id selects the action.
     */
    @OnClick({R.id.fanhui, R.id.address, R.id.passwordLogin,R.id.name, R.id.bankCart, R.id.passwordPay, R.id.safe, R.id.phone,R.id.out})
    public void setClick(View v){
            switch (v.getId()){
                case R.id.fanhui:
                    finish();
                    break;
                case R.id.safe:
                    // Request code 4 has no branch in onActivityResult, so results from this
                    // screen are ignored.
                    startActivityForResult(new Intent(context,MeActivity.class),4);
                    break;
                case R.id.name:
                    // The request code depends on the state: screens opened with TWO cause a
                    // refresh of cartState when they return ONE or TWO, while the success screen
                    // uses ONE and only its HOME, ME or 11 results matter.
                    switch (cartState){
                        case "-1":
                            startActivityForResult(new Intent(context,RealNameActivity.class), ConstantCode.TWO);
                            break;
                        case "0":
                            // State "0" opens nothing; it only shows the real_name toast and hides
                            // the mark until init or a refresh sets it again.
                            ShowToast.makeText(context, getResources().getString(R.string.real_name));
                            mark.setVisibility(View.GONE);
                            break;
                        case "1":
                            startActivityForResult(new Intent(context,RealNameSuccessActivity.class),ConstantCode.ONE);
                            break;
                        case "2":
                            startActivityForResult(new Intent(context,RealNameFailActivity.class),ConstantCode.TWO);
                            break;
                    }

                    break;
                case R.id.bankCart:
                    startActivity(new Intent(context,BankCardActivity.class));
                    break;
                case R.id.phone:
                    startActivityForResult(new Intent(context,PhoneUpdateActivity.class),ConstantCode.ONE);
                    break;
                case R.id.address:
                    startActivity(new Intent(context,AddressActivity.class));
                    break;
                case R.id.passwordLogin:
                    startActivityForResult(new Intent(context,PasswordResetActivity.class),ConstantCode.ONE);
                    break;
                case R.id.passwordPay:
                    startActivityForResult(new Intent(context,PasswordPayActivity.class),ConstantCode.ONE);
                    break;
                case R.id.out:
                    outLoad();
                    break;

                default:break;
            }
    }

    /**
     * Asks for confirmation first; only the confirm button starts the logout request.
     */
    private void outLoad() {
        ShowAlertDialog dialog = new ShowAlertDialog(context);
        dialog.setMessage(getResources().getString(R.string.tuichudenglu));
        // Dialog width is the screen width minus 66 dp as converted by MyUtil.dip2px; for example,
        // if that gives 198 px on a 1080 px screen, the dialog is 882 px wide.
        dialog.setWidths(getWindowManager().getDefaultDisplay().getWidth()-MyUtil.dip2px(context,66));
        dialog.setOnDialogClickListener(new ShowAlertDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
            @Override
            public void onDefineClick() {
                // The request is sent before the dialog closes; this screen finishes only when
                // onSuccessData4 gets a String.
                requestData4();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code ONE: HOME becomes REHOME for the caller, ME just closes, and 11 is passed
        // up unchanged; any other result keeps this screen open.
        if (requestCode==ConstantCode.ONE){
            if (resultCode==ConstantCode.HOME){
                setResult(ConstantCode.REHOME);
                finish();
            }else if(resultCode==ConstantCode.ME){
                finish();
            }else if(resultCode==11){
                setResult(11);
                finish();
            }
        }else if (requestCode==ConstantCode.TWO){
            // ONE from RealNameActivity, TWO from RealNameFailActivity's retry: refresh cartState.
            if (resultCode==ConstantCode.ONE||resultCode==ConstantCode.TWO){
                //未实名认证 返回时 再次请求一次数据 判断是否实名认证  状态
                requestData();
                // "我的"也重新加载，下次进设置带上新的 cartState
                setResult(ConstantCode.REME);
            }
        }
    }
    /**
     * Builds a bottom-anchored dialog from dialog_set; tapping outside it or the quxiao view
     * dismisses it.
     */
    private void showPop(){   //弹窗
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_set, null);
        TextView used = v.findViewById(R.id.used);
        TextView phone = v.findViewById(R.id.phone);
        TextView quxiao = v.findViewById(R.id.quxiao);
        used.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field because requestData and requestData4 call it directly.
        activityPresenter=new ActivityPresenter(this);
        return activityPresenter;
    }


    //退出登录
    private void requestData4(){
        activityPresenter.getHeadData("api/logout",4);
    }
    @Override
    public void onSuccessData4(Object t) {
        // Only a String result counts as success: the local logout is left to MyDataUtil.outLoad,
        // FIVE is reported to the caller, and the screen closes.
        if (t instanceof String){
            MyDataUtil.outLoad(context);
            setResult(ConstantCode.FIVE);
            finish();
        }
    }
    //获取用户信息
    private void requestData(){
        activityPresenter.getHeadData("api/user");
    }
    @Override
    public void onSuccessData1(Object t) {
        if (t instanceof String){
            // A null bean or null data leaves cartState and the mark unchanged.
            MainMeBean bean= GsonUtil.jsonToBean((String) t,MainMeBean.class);
            if (bean!=null){
                MainMeBean.DataBean data=bean.getData();
                if (data!=null){
                    // An id card value of at least six characters counts as verified: "123456"
                    // gives "1" and hides the mark, while "12345" or an empty value gives "-1" and
                    // shows it. States "0" and "2" are never set here.
                    if (!MyUtil.isEmptyString(data.getCard_id())&&data.getCard_id().length()>=6){
                        cartState="1";
                    }else {
                        cartState="-1";
                    }
                    mark.setVisibility("1".equals(cartState)?View.GONE:View.VISIBLE);
                }

            }
        }
    }
}
