/*
 * Edits one saved delivery address. It loads the address by the id passed in the intent and fills
 * the form. The user can pick a province, a city and an optional district from a city-list tree,
 * then post the edit or a delete. initData sends the detail request and the city-list request
 * together, and their replies can arrive in either order; both feed the shared saBean, which
 * saving reads. Replies come back through numbered callbacks that match the number given to the
 * presenter: 2 for edit, 3 for delete, 4 for the city list. After a successful edit or delete the
 * screen returns the address id with a distinct result code and closes.
 */
package com.welriren.weiyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.welriren.weiyu.bean.AddressInfoBean;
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

/**
 * 编辑地址
 * */
public class AddressEditActivity extends BaseActivity {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.deletename)
    TextView deletename;
    @BindView(R.id.deletephone)
    TextView deletephone;
    @BindView(R.id.deleteaddress)
    TextView deleteaddress;
    @BindView(R.id.detail)
    EditText detail;
    @BindView(R.id.box)
    CheckBox box;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.delete)
    Button delete;

    /**
     * Built in createPresenter and used for every request here; the trailing number of each call
     * picks which onSuccessDataN receives the reply.
     */
    private ActivityPresenter activityPresenter;
    /**
     * Last address detail parsed from the server, kept after the form is filled from it.
     */
    private AddressInfoBean.ResultBean resultBean;
    /**
     * Province list from the city-list reply: each province holds its cities in getC(), and each
     * city holds its districts in getC(). Null until onSuccessData4 runs.
     */
    private List<AddressBean> addressBeans;
    /**
     * Holds the province, city, city id and district sent on save. Whichever reply comes first
     * creates it, so null means neither the detail nor the city list has arrived yet.
     */
    private PassBean saBean;
    private AreaPickerView areaPickerView;
    /**
     * Indices of the last pick, handed back to the picker on its next open so it starts there;
     * null until the user picks.
     */
    private int[] selectedArea;
    /**
     * Read from the launching intent in initData; used in the detail URL, in both posts and in the
     * result intent.
     */
    private String addressId;

    @Override
    protected int setLayout() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this,true);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // areaPickerView is only created once the city list arrives, so a tap on the
                // address before then does nothing.
                if (areaPickerView != null) {
                    // Passes selectedArea as it stands, which is still null on the first open.
                    areaPickerView.setSelect(selectedArea);
                    areaPickerView.show();
                }
            }
        });


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddress();
            }
        });

        deletename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each clear button empties only its own field; the field's text watcher then
                // hides the button because the text is now empty.
                name.setText("");
            }
        });

        deletephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone.setText("");
            }
        });

        deleteaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail.setText("");
            }
        });

        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button shows only while the field has focus and holds text. Losing
                // focus uses INVISIBLE, which keeps the button's space, while the text watchers
                // below use GONE for empty text.
                if (hasFocus&&!MyUtil.isEmptyText(name)){
                    deletename.setVisibility(View.VISIBLE);
                }else {
                    deletename.setVisibility(View.INVISIBLE);
                }
            }
        });

        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus&&!MyUtil.isEmptyText(phone)){
                    deletephone.setVisibility(View.VISIBLE);
                }else {
                    deletephone.setVisibility(View.INVISIBLE);
                }
            }
        });

        detail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus&&!MyUtil.isEmptyText(detail)){
                    deleteaddress.setVisibility(View.VISIBLE);
                }else {
                    deleteaddress.setVisibility(View.INVISIBLE);
                }
            }
        });

        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default flag lives in the activated state, not the checked state; addAddress
                // reads isActivated() and onSuccessData1 sets it from is_default.
                if (box.isActivated()){
                    box.setActivated(false);
                }else {
                    box.setActivated(true);
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddress();
            }
        });

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the button whatever the focus. Non-empty text shows it only
                // when the field is focused, so the fill in onSuccessData1 leaves it hidden on
                // unfocused fields.
                if (TextUtils.isEmpty(s.toString())) {
                    deletename.setVisibility(View.GONE);
                } else {
                    if (name.hasFocus()) {
                        deletename.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    deletephone.setVisibility(View.GONE);
                } else {
                    if (phone.hasFocus()) {
                        deletephone.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    deleteaddress.setVisibility(View.GONE);
                } else {
                    if (detail.hasFocus()) {
                        deleteaddress.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        MyUtil.setEditTextClearFocus(this,phone,name,detail);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is tested, so moves and lifts always take normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // The keyboard is dropped only when every MyUtil test on the focused view, the three
            // fields and the listed buttons passes.
            if (MyUtil.isClickEditText(view,ev) && MyUtil.isClickEditText(phone,ev)&&MyUtil.isClickEditText(name,ev)&&MyUtil.isClickEditText(detail,ev)
                    && MyUtil.isClickView(btn,ev)&&MyUtil.isClickView(delete,ev)&&MyUtil.isClickView(deletename,ev)&&MyUtil.isClickView(deletephone,ev)
                    &&MyUtil.isClickView(deleteaddress,ev)&&MyUtil.isClickView(fanhui,ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Uses the focused view's token. Clearing focus from all three fields also
                    // hides their clear buttons through the focus listeners. Returning true
                    // consumes this down event, so no child view receives it.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    phone.clearFocus();
                    name.clearFocus();
                    detail.clearFocus();
                    return true;
                }
            }
        }
        // Otherwise, including when no InputMethodManager is available, the event takes normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initData() {
        addressId = getIntent().getStringExtra("addressId");
        // Both requests start here, one after the other, without waiting for each other's reply.
        activityPresenter.getHeadData("api/address/detail/"+addressId);
        requestData4();
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter=new ActivityPresenter<>(this);
        return activityPresenter;
    }

    private void requestData4(){
        // Request code 4 routes the city-list reply to onSuccessData4.
        activityPresenter.getData(null,"api/city_list",null,4);
    }

    @Override
    public void onSuccessData1(Object data) {
        // The reply arrives as a JSON string. A parse that yields null, or a missing data object,
        // leaves the form untouched.
        AddressInfoBean addressInfoBean=GsonUtil.jsonToBean((String) data, AddressInfoBean.class);
        if (addressInfoBean!=null){
            resultBean =addressInfoBean.getData();
            if (resultBean!=null){
                name.setText(resultBean.getReal_name());
                phone.setText(resultBean.getPhone());
                // The names are joined with no separator, whereas a pick from the picker joins
                // them with spaces.
                address.setText(resultBean.getProvince()+resultBean.getCity()+resultBean.getDistrict());
                detail.setText(resultBean.getDetail());
                // The city list may have created saBean already. Either way the loaded values
                // overwrite it, so save sends the server's area until the user picks again.
                if (saBean==null){
                    saBean=new PassBean();
                }
                saBean.setProv(resultBean.getProvince());
                saBean.setDist(resultBean.getDistrict());
                saBean.setCity(resultBean.getCity());
                saBean.setCityId(resultBean.getCity_id());
                // Any is_default value that MyUtil.isIntegerOne rejects marks the address as not
                // default.
                if (MyUtil.isIntegerOne(resultBean.getIs_default())){
                    box.setActivated(true);
                }else {
                    box.setActivated(false);
                }
            }
        }
    }


    @Override
    public void onSuccessData2(Object data) {
        // Any non-null parsed reply counts as success. Result code TWO tells the caller the
        // address was edited, and the id is attached.
        ResponseBean responseBean=GsonUtil.jsonToBean((String) data, ResponseBean.class);
        if (responseBean!=null){
            Intent intent=new Intent();
            intent.putExtra("addressId",addressId);
            setResult(ConstantCode.TWO,intent);
            finish();
        }
    }

    @Override
    public void onSuccessData3(Object data) {
        // Same as the edit reply but with result code THREE, so the caller can tell a delete from
        // an edit.
        ResponseBean responseBean=GsonUtil.jsonToBean((String) data, ResponseBean.class);
        if (responseBean!=null){
            Intent intent=new Intent();
            intent.putExtra("addressId",addressId);
            setResult(ConstantCode.THREE,intent);
            finish();
        }
    }

    @Override
    public void onSuccessData4(Object data) {
        // A reply that parses to null leaves areaPickerView null, so taps on the address field
        // keep doing nothing.
        AddressListBean addressListBean=GsonUtil.jsonToBean((String) data, AddressListBean.class);
        if (addressListBean!=null){
            addressBeans=addressListBean.getData();
            showAddress();
        }
    }

    private void showAddress(){
        // Keeps saBean when the detail loaded first, so its province, city and district are sent
        // unless the user picks an area again.
        if (saBean == null) {
            saBean = new PassBean();
        }
        // A new picker is built from the whole tree on each city-list reply; its callback looks up
        // names in the same addressBeans by the indices it returns.
        areaPickerView=new AreaPickerView(context,R.style.dialog_address,addressBeans);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... selectedArea) {
                // Saved so the next open of the picker starts from this pick.
                AddressEditActivity.this.selectedArea=selectedArea;
                // A three-index pick fills the district too. The two-index branch clears the
                // earlier district in saBean. Example: {2,5,1} means province 2, its city 5, that
                // city's district 1.
                if (selectedArea.length==3){
                    String provinceName = addressBeans.get(selectedArea[0]).getN();//得到省份名称
                    String cityName = addressBeans.get(selectedArea[0]).getC().get(selectedArea[1]).getN();//得到城市名称
                    String districtName = addressBeans.get(selectedArea[0]).getC().get(selectedArea[1]).getC().get(selectedArea[2]).getN();
                    address.setText(provinceName+" "+cityName+" "+districtName);

                    saBean.setProv(addressBeans.get(selectedArea[0]).getN());
                    saBean.setCity(addressBeans.get(selectedArea[0]).getC().get(selectedArea[1]).getN());
                    // The id comes from the city's getV(), so only the city, not the district, is
                    // sent as an id.
                    saBean.setCityId(addressBeans.get(selectedArea[0]).getC().get(selectedArea[1]).getV());
                    saBean.setDist(addressBeans.get(selectedArea[0]).getC().get(selectedArea[1]).getC().get(selectedArea[2]).getN());
                }else{
                    String provinceName = addressBeans.get(selectedArea[0]).getN();//得到省份名称
                    String cityName = addressBeans.get(selectedArea[0]).getC().get(selectedArea[1]).getN();//得到城市名称
                    address.setText(provinceName+" "+cityName);

                    saBean.setProv(addressBeans.get(selectedArea[0]).getN());
                    saBean.setCity(addressBeans.get(selectedArea[0]).getC().get(selectedArea[1]).getN());
                    saBean.setCityId(addressBeans.get(selectedArea[0]).getC().get(selectedArea[1]).getV());
                    // An empty string, not null, is what save then sends as address[district].
                    saBean.setDist("");
                }
            }
        });
    }

    /**
     * Checks fields in order: name, phone (present and a valid mainland number), detail, area. It
     * stops at the first failure with a toast. The area is checked only for having loaded (saBean
     * made by the detail or the city list), so saBean values may be null.
     */
    private void addAddress() {
        if (MyUtil.isEmptyText(name)) {
            ShowToast.makeText(context, getResources().getString(R.string.qingshurushouhuorenxingming));
            return;
        }
        if (MyUtil.isEmptyText(phone)) {
            ShowToast.makeText(context, getResources().getString(R.string.qingshurushoujihao));
            return;
        }
        if (!MyUtil.isChinaPhoneLegal(phone.getText().toString())) {
            ShowToast.makeText(context, getResources().getString(R.string.phone_error));
            return;
        }

        if (MyUtil.isEmptyText(detail)) {
            ShowToast.makeText(context, getResources().getString(R.string.qingshuruxiangxidizhi));
            return;
        }

        if (saBean == null) {
            ShowToast.makeText(context, getResources().getString(R.string.address));
            return;
        }

        // The bracketed keys nest the area fields under address. is_default is 1 when the box is
        // activated and 0 otherwise. Example: after a two-index pick {2,5}, address[district] goes
        // out as an empty string.
        Map<String,Object> map=new HashMap<>();
        map.put("phone",phone.getText().toString());
        map.put("detail",detail.getText().toString());
        map.put("address[province]",saBean.getProv());
        map.put("address[city]",saBean.getCity());
        map.put("address[district]",saBean.getDist());
        map.put("real_name",name.getText().toString());
        map.put("is_default",box.isActivated()?1:0);
        map.put("id",addressId);
        map.put("address[city_id]",saBean.getCityId());
        // Request code 2 sends the reply to onSuccessData2, which sets the result and closes the
        // screen.
        activityPresenter.postHeadData("api/address/edit",map,2);
    }

    private void deleteAddress(){
        Map<String,Object> map=new HashMap<>();
        // Only the id is posted; request code 3 routes the reply to onSuccessData3.
        map.put("id",addressId);
        activityPresenter.postHeadData("api/address/del",map,3);
    }

}
