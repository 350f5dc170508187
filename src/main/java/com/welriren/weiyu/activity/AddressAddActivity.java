/*
 * A form screen for adding a delivery address: on start it requests an area list, builds an area
 * picker from it, and posts the filled-in form to the server. The picker callback writes the
 * chosen province, city, city id and district both into saBean and into the address text, and
 * addAddress later reads saBean, so an address can only be sent after the list has arrived and a
 * selection has been made. Replies come back through onSuccessData2 for the area list and through
 * onSuccessData1 for the save, which sets result ONE and closes the screen.
 */
package com.welriren.weiyu.activity;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.address.AddressBean;
import com.welriren.weiyu.address.AreaPickerView;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.AddressListBean;
import com.welriren.weiyu.bean.PassBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.ShowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAddActivity extends BaseActivity   {
    @BindView(R.id.fanhui)
    ImageView fanhui;

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.detail)
    EditText detail;

    @BindView(R.id.box)
    CheckBox box;

    @BindView(R.id.btn)
    Button btn;
    /**
     * Created in createPresenter and used for both the area list request and the save request.
     */
    private ActivityPresenter activityPresenter;
    private AreaPickerView areaPickerView;
    /**
     * Area tree from the server: each node has a name (getN) and children (getC), and a city's
     * getV is what is sent as the city id.
     */
    private List<AddressBean> addressBeans;
    /**
     * Last indexes chosen in the picker, fed back through setSelect so that reopening the picker
     * restores the selection; null before the first choice.
     */
    private int[] selectedAreaIndexes;
    /**
     * Null until the area list arrives; addAddress treats a null object or a null province as no
     * area chosen.
     */
    private PassBean saBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_address_add;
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
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is null until the area list has loaded, so taps before then are
                // ignored.
                if (areaPickerView != null) {
                    areaPickerView.setSelect(selectedAreaIndexes);
                    areaPickerView.show();
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddress();
            }
        });
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activated flag, not the checked state, is toggled here, and it is what
                // addAddress sends as is_default.
                if (box.isActivated()) {
                    box.setActivated(false);
                } else {
                    box.setActivated(true);
                }
            }
        });
        MyUtil.setEditTextClearFocus(this, name, phone, detail);
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // The area list in this reply is what onSuccessData2 parses to build the picker.
        activityPresenter.getData(null, "api/city_list", null, 2);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // On each press, the keyboard is hidden only when MyUtil.isClickEditText returns true
            // for the focused view and for all three inputs; the event is passed on to super
            // either way.
            if (MyUtil.isClickEditText(view, ev) && MyUtil.isClickEditText(phone, ev) && MyUtil.isClickEditText(name, ev) && MyUtil.isClickEditText(detail, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    @Override
    public void onSuccessData1(Object json) {
        // Only a non-null parse counts as success.
        ResponseBean responseBean = GsonUtil.jsonToBean((String) json, ResponseBean.class);
        if (responseBean != null) {
            // Result code ONE tells the calling screen that an address was added.
            setResult(ConstantCode.ONE);
            ShowToast.makeText(context, getString(R.string.address_add));
            finish();
        }
    }

    @Override
    public void onSuccessData2(Object json) {
        AddressListBean addressListBean = GsonUtil.jsonToBean((String) json, AddressListBean.class);
        if (addressListBean != null) {
            addressBeans = addressListBean.getData();
            showAddress();
        }
    }

    private void showAddress() {
        saBean = new PassBean();
        // Rebuilt on each successful list reply, and saBean is replaced just above, so any earlier
        // selection is dropped.
        areaPickerView = new AreaPickerView(context, R.style.dialog_address, addressBeans);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... selectedAreaIndexes) {
                AddressAddActivity.this.selectedAreaIndexes = selectedAreaIndexes;
                // Three indexes mean province, city and district. Any other length is read as
                // province and city only, so the district is cleared.
                if (selectedAreaIndexes.length == 3) {
                    // For indexes {1, 2, 0}, the province is addressBeans entry 1, the city is its
                    // child 2, and the district is that city's child 0; the shown text joins the
                    // three names with spaces.
                    String province = addressBeans.get(selectedAreaIndexes[0]).getN();
                    String city = addressBeans.get(selectedAreaIndexes[0]).getC().get(selectedAreaIndexes[1]).getN();
                    String area = addressBeans.get(selectedAreaIndexes[0]).getC().get(selectedAreaIndexes[1]).getC().get(selectedAreaIndexes[2]).getN();
                    address.setText(province + " " + city + " " + area);
                    saBean.setProv(addressBeans.get(selectedAreaIndexes[0]).getN());
                    saBean.setCity(addressBeans.get(selectedAreaIndexes[0]).getC().get(selectedAreaIndexes[1]).getN());
                    saBean.setCityId(addressBeans.get(selectedAreaIndexes[0]).getC().get(selectedAreaIndexes[1]).getV());
                    saBean.setDist(addressBeans.get(selectedAreaIndexes[0]).getC().get(selectedAreaIndexes[1]).getC().get(selectedAreaIndexes[2]).getN());
                } else {
                    String province = addressBeans.get(selectedAreaIndexes[0]).getN();
                    String city = addressBeans.get(selectedAreaIndexes[0]).getC().get(selectedAreaIndexes[1]).getN();
                    address.setText(province + " " + city);
                    saBean.setProv(addressBeans.get(selectedAreaIndexes[0]).getN());
                    saBean.setCity(addressBeans.get(selectedAreaIndexes[0]).getC().get(selectedAreaIndexes[1]).getN());
                    saBean.setCityId(addressBeans.get(selectedAreaIndexes[0]).getC().get(selectedAreaIndexes[1]).getV());
                    // An empty district is still sent, so the request always carries the district
                    // key.
                    saBean.setDist("");
                 }
            }
        });
    }

    private void addAddress() {
        // Checks run in order, and the first failure shows its toast and stops; nothing is sent
        // until the name, the phone, a valid phone number, a chosen area and the detail all pass.
        if (MyUtil.isEmptyText(name)) {
            ShowToast.makeText(context, getResources().getString(R.string.qingshurushouhuorenxingming));
        } else if (MyUtil.isEmptyText(phone)) {
            ShowToast.makeText(context, getResources().getString(R.string.qingshurushoujihao));
        } else if (!MyUtil.isChinaPhoneLegal(phone.getText().toString())) {
            ShowToast.makeText(context, getResources().getString(R.string.phone_error));
        } else if (saBean == null || saBean.getProv() == null) {
            ShowToast.makeText(context, getResources().getString(R.string.address));
        } else if (MyUtil.isEmptyText(detail)) {
            ShowToast.makeText(context, getResources().getString(R.string.qingshuruxiangxidizhi));
        } else {
            // Address parts use bracketed keys, id is sent as 0, and is_default is 1 when the box
            // is activated, else 0.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone.getText().toString());
            map.put("detail", detail.getText().toString());
            map.put("address[province]", saBean.getProv());
            map.put("address[city]", saBean.getCity());
            map.put("address[district]",saBean.getDist());
            map.put("real_name", name.getText().toString());
            map.put("is_default", box.isActivated() ? 1 : 0);
            map.put("id", 0);
            map.put("address[city_id]", saBean.getCityId());
            Log.e("11111111111",map.toString());
            activityPresenter.postHeadData("api/address/edit", map);
        }
    }

}
