/*
 * Receives WeChat payment results through the OpenSDK: init creates the API with the stored app id
 * and hands it the launching intent, onNewIntent hands over later intents, and onResp acts on pay
 * responses. Success stores a value through MyDataUtil and closes the screen; failure and cancel
 * show a toast and close it.
 */
package com.welriren.weiyu.wxapi;

import android.content.Intent;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.view.ShowToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private final String TAG = WXPayEntryActivity.class.getSimpleName();
	
    private IWXAPI api;
	
	@Override
    protected int setLayout() {
        return R.layout.activity_wx_pay_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

	@Override
	protected void init() {
		 // onNewIntent reuses this instance, so it must be created here first.
		 api = WXAPIFactory.createWXAPI(context, MyDataUtil.getAppId(context));
         api.handleIntent(getIntent(), this);
	}

	@Override
	protected void initData() {
	}

	 @Override
	    protected void onNewIntent(Intent intent) {
	        super.onNewIntent(intent);
	        // Stores the new intent so later getIntent calls return it rather than the launching
	        // one.
	        setIntent(intent);
	        api.handleIntent(intent, this);
	    }

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other type are ignored.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Other codes than success, failure and user cancel leave the activity open.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				MyDataUtil.setWetChatPay(context, "5");
				finish();
				//支付成功的操作
			}
			else if(resp.errCode == BaseResp.ErrCode.ERR_COMM)
			{
				// The message joins the pay and fail strings with no separator.
				ShowToast.makeText(context,getResources().getString(R.string.pay)+getResources().getString(R.string.fail));
				finish();
				//支付失败的操作
			}else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				ShowToast.makeText(context,getResources().getString(R.string.cancel)+getResources().getString(R.string.pay));
				finish();	
			}
		}
		
	}

}
