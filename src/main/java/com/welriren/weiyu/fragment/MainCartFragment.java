/*
 * Shows the shopping cart as a pull-to-refresh list and keeps two lists in step: goodsBeans holds
 * every cart row from the server, and goodsList holds the subset the user has ticked. Requests go
 * through FragmentPresenter with a numeric tag, and each tag's reply comes back in the matching
 * onSuccessDataN, onNoneDataN or onFailDataN callback, which updates those lists and the views.
 * Ticks, quantity changes and deletes from CartAdapter flow through its listener into goodsList or
 * into a request, and setCartData recomputes the price total after each selection change. The edit
 * toggle swaps the ll1 and ll2 panels and tells the adapter which mode is on, and checkout asks
 * the server to check the selection before GoodsOrderActivity opens.
 */
package com.welriren.weiyu.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.activity.GoodsOrderActivity;
import com.welriren.weiyu.adapter.CartAdapter;
import com.welriren.weiyu.base.BaseFragment;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.CartBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.FragmentPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.ShowToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车fragment
 */
public class MainCartFragment extends BaseFragment {

    @BindView(R.id.nodata)
    LinearLayout nodata;

    @BindView(R.id.ll)
    FrameLayout ll;

    @BindView(R.id.ll1)
    LinearLayout ll1;

    @BindView(R.id.ll2)
    LinearLayout ll2;

    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.editTitle)
    TextView editTitle;


    @BindView(R.id.box)
    ImageView box;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.confirm)
    TextView confirm;

    private CartAdapter adapter;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * goodsBeans is every row of the current cart list; goodsList is the ticked subset, which
     * drives the total, the checkout ids and bulk delete.
     */
    private List<CartBean.ValidBean> goodsList,goodsBeans;

    private FragmentPresenter cartpresenter;

    /**
     * Label shown while not in edit mode.
     */
    @BindString(R.string.edit)
    String banji;

    /**
     * Label shown while in edit mode.
     */
    @BindString(R.string.complete)
    String wancheng;

    /**
     * Row targeted by the latest requestData2 or requestData3 call, read back when that reply
     * arrives.
     */
    private CartBean.ValidBean updateBean;
    /**
     * Whether that row was ticked when the request was made; only ticked rows affect goodsList and
     * the total.
     */
    private boolean updateFlag;
    /**
     * Quantity sent by requestData3, written into the bean only after the server accepts it.
     */
    private int updateNum;

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(getActivity(),false);

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        editTitle.setOnClickListener(new View.OnClickListener() {//编辑或完成的点击事件
            @Override
            public void onClick(View v) {
                // An activated title means edit mode; each tap flips the mode, swaps ll1 and ll2
                // and relabels the title.
                if(editTitle.isActivated()){
                    editTitle.setActivated(false);
                    editTitle.setText(banji);
                    ll2.setVisibility(View.GONE);
                    ll1.setVisibility(View.VISIBLE);
                }else{
                    editTitle.setText(wancheng);
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    editTitle.setActivated(true);
                }
                // The adapter exists only after the first non-empty list load, so taps before then
                // only switch the panels.
                if(adapter != null) {
                    adapter.setData(goodsBeans, editTitle.isActivated());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        box.setOnClickListener(new View.OnClickListener() {//全选或不选的点击事件
            @Override
            public void onClick(View v) {
                if(box.isActivated()){
                    box.setActivated(false);
                }else{
                    box.setActivated(true);
                }
                // Applies the new select-all state to every row at once.
                setSelect(box.isActivated());
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {//结算
            @Override
            public void onClick(View v) {
                // Both checks must pass: MyUtil.isDaYuLing on the row count shown in number, then
                // a positive summed quantity of ticked rows; each failure shows its own toast.
                if(MyUtil.isDaYuLing(number)){//至少大于0才能进入订单确认页
                    if(getNumber() > 0) {
                        // The server checks minimum buy counts before the order page opens; the
                        // reply is handled in onSuccessData6.
                        requestData6();
                    }else{
                        ShowToast.makeText(getActivity(),getString(R.string.goods_count));
                    }
                }else{
                    ShowToast.makeText(getActivity(),getString(R.string.goods_num));
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                // Delete in edit mode removes the selected rows; an empty selection sends no request.
                if(!MyUtil.isEmptyString(getSelectId())){
                    requestData5(getSelectId());
                }
            }
        });

        smart.setEnableLoadMore(false);//禁止上拉加载更多
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
                // The reply arrives in onSuccessData4, which stops the spinner and then reuses the
                // list handling.
                requestData4();
            }
        });

        smart.setOnTouchListener(new View.OnTouchListener() {//点击隐藏键盘
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard on touch down, when a focused view has a window token.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if (getActivity().getCurrentFocus()!=null&&getActivity().getCurrentFocus().getWindowToken()!=null) {
                        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Returning false leaves the event unconsumed, so scrolling and pull-to-refresh
                // still work.
                return false;
            }
        });
    }

    /**
     * Ticks or unticks every row, makes goodsList either all rows or none, then recomputes the
     * total and redraws; it expects goodsBeans and the adapter to be set by a list load.
     */
    private void setSelect(boolean mSelect){//设置是否选中
        for (int i = 0; i < goodsBeans.size(); i++) {
            goodsBeans.get(i).setSelect(mSelect);
        }
        goodsList.clear();
        if(mSelect){
            goodsList.addAll(goodsBeans);
        }
        setCartData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins every row id with commas, e.g. ids 3, 7, 9 give "3,7,9"; an empty list gives an empty
     * string.
     */
    private String getAllId(){
        String mStr = "";
        if(goodsBeans.size()>0){
            mStr = goodsBeans.get(0).getId();
        }
        for (int i = 1; i < goodsBeans.size(); i++) {
            mStr += ","+goodsBeans.get(i).getId();
        }
        return mStr;
    }

    /**
     * Same join over the ticked rows in goodsList order; delete and checkout send this string.
     */
    private String getSelectId(){
        String mStr = "";
        if(goodsList.size()>0){
            mStr = goodsList.get(0).getId();
        }
        for (int i = 1; i < goodsList.size(); i++) {
            mStr += ","+goodsList.get(i).getId();
        }
        return mStr;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab is shown again it leaves edit mode and reloads without the refresh
        // spinner.
        if(!hidden){
            //设置文字颜色
            StateUtil.setLightStatusBar(getActivity(), false);
            editTitle.setActivated(false);
            editTitle.setText(banji);
            ll2.setVisibility(View.GONE);
            ll1.setVisibility(View.VISIBLE);
            requestData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ConstantCode.ONE is the request code used to open GoodsOrderActivity, so returning from
        // it reloads the cart.
        if(requestCode == ConstantCode.ONE){
            requestData4();
        }
    }

    @Override
    protected void initData() {
        // Keeps an existing selection list across repeated calls.
        if(goodsList ==null) {
            goodsList = new ArrayList<>();
        }
        requestData();//刷新数据
    }

    /**
     * 购物车列表
     */
    private void requestData() {
        // Untagged list load; its reply is handled in onSuccessData1.
        cartpresenter.getHeadData("api/cart/list");
    }

    /**
     * 删除商品
     */
    private void requestData2(){
        Map<String,Object> map = new HashMap<>();
        // Sends one id for a single-row delete started from the adapter.
        map.put("ids",updateBean.getId());
        cartpresenter.postHeadData("api/cart/del",map,2);
    }

    /**
     * 修改商品的数量
     */
    private void requestData3(){
        Map<String,Object> map = new HashMap<>();
        // The new quantity goes to the server first; the local bean changes only in
        // onSuccessData3.
        map.put("number",updateNum);
        map.put("id",updateBean.getId());
        cartpresenter.postHeadData("api/cart/num",map,3);
    }

    /**
     * 购物车列表下拉刷新
     */
    private void requestData4() {
        cartpresenter.getHeadData("api/cart/list",4);
    }

    /**
     * 删除全部商品
     */
    private void requestData5(String ids){
        Map<String,Object> map = new HashMap<>();
        // ids is the comma-joined list from getSelectId.
        map.put("ids",ids);
        cartpresenter.postHeadData("api/cart/del",map,5);
    }

    /**
     * 检测是否是最小起批量
     */
    private void requestData6(){
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("cartId",getSelectId());
        cartpresenter.postHeadData("api/cart/min_buy_count",map,6);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Stores the presenter as well as returning it, so the request methods can use it.
        return cartpresenter = new FragmentPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_cart;
    }

    /**
     * 选中商品的总数量
     */
    private int getNumber(){
        // Sums cart_num over ticked rows, e.g. rows with 2 and 3 give 5; MyUtil.getInt turns each
        // string into an int.
        int number = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            number += MyUtil.getInt(goodsList.get(i).getCart_num());
        }
        return number;
    }

    /**
     * 新数据沿用旧数据的勾选状态，并重建已选列表
     */
    private void getBean(List<CartBean.ValidBean> mBeans){
        if(goodsList == null){
            goodsList = new ArrayList<>();
        }else{
            goodsList.clear();
        }
        for (int i = 0; i < goodsBeans.size(); i++) {
            for (int j = 0; j < mBeans.size(); j++) {
                if(goodsBeans.get(i).getId().equals(mBeans.get(j).getId())){
                    mBeans.get(j).setSelect(goodsBeans.get(i).isSelect());
                    if(goodsBeans.get(i).isSelect()){
                        goodsList.add(mBeans.get(j));
                    }
                    // Each old id is matched once; the first match ends the inner loop.
                    break;
                }
            }
        }
        goodsBeans = mBeans;
    }

    @Override
    public void onSuccessData1(Object t) {//加载数据的方法
        // Replies that are not strings or that fail to parse leave the screen unchanged.
        if(t instanceof String) {
            CartBean mData = GsonUtil.jsonToBean((String) t, CartBean.class);
            if (mData != null) {
                CartBean.DataBean mBean = mData.getData();
                if (mBean != null) {
                    // The first load takes the server list as it is; later loads keep the user's
                    // ticks.
                    if(goodsBeans!=null){
                        getBean(mBean.getValid());
                    }else {
                        goodsBeans = mBean.getValid();
                    }
                    if (goodsBeans != null && goodsBeans.size() > 0) {
                        nodata.setVisibility(View.GONE);
                        ll.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.VISIBLE);
                        // Shows the number of rows, not the summed quantity.
                        number.setText(String.valueOf(goodsBeans.size()));
                        // Select-all is on only when every row is ticked.
                        if(goodsList.size() == goodsBeans.size()){
                            box.setActivated(true);
                        }else{
                            box.setActivated(false);
                        }
                        setCartData();
                        // The adapter and its listener are created once and reused on later loads.
                        if (adapter == null) {
                            adapter = new CartAdapter(getActivity());
                            adapter.setCartClickListener(new CartAdapter.CartClickListener() {
                                @Override
                                public void update(CartBean.ValidBean bean, int number, boolean mIsChecked) {
                                    updateBean = bean;
                                    updateFlag = mIsChecked;
                                    updateNum = number;
                                    requestData3();
                                }

                                @Override
                                public void select(CartBean.ValidBean mBean) {
                                    goodsList.add(mBean);
                                    // Ticking the last unticked row turns select-all on.
                                    if(goodsList.size() == goodsBeans.size()){
                                        box.setActivated(true);
                                    }
                                    setCartData();
                                }

                                @Override
                                public void remove(CartBean.ValidBean mBean) {
                                    // The check runs before removal: if all rows were ticked,
                                    // unticking one turns select-all off.
                                    if(goodsList.size() == goodsBeans.size()){
                                        box.setActivated(false);
                                    }
                                    goodsList.remove(mBean);
                                    setCartData();
                                }

                                @Override
                                public void delete(CartBean.ValidBean bean, boolean mIsChecked) {
                                    updateBean = bean;
                                    updateFlag = mIsChecked;
                                    requestData2();
                                }
                            });
                            adapter.setData(goodsBeans, editTitle.isActivated());
                            recyclerview.setAdapter(adapter);
                        } else {
                            adapter.setData(goodsBeans, editTitle.isActivated());
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        ll.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                        number.setText("0");
                    }
                }
            }
        }
    }

    @Override
    public void onSuccessData2(Object t) {//删除成功的方法
        if(t instanceof String) {
            ResponseBean mBean = GsonUtil.jsonToBean((String) t, ResponseBean.class);
            if(mBean != null) {
                // Removes the row stored by the delete listener.
                goodsBeans.remove(updateBean);
                // When the last row is gone, the empty view shows and the selection is cleared.
                if (goodsBeans.size() == 0) {
                    editTitle.setText(banji);
                    ll.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    goodsList.clear();
                }else{
                    // An unticked row was never in goodsList, so only a ticked one is removed from
                    // it.
                    if(updateFlag){
                        goodsList.remove(updateBean);
                    }
                }
                setCartData();
                adapter.setData(goodsBeans, editTitle.isActivated());
                adapter.notifyDataSetChanged();
                number.setText(String.valueOf(goodsBeans.size()));
            }
        }
    }

    @Override
    public void onSuccessData5(Object t) {//删除全部成功的方法
        if(t instanceof String) {
            ResponseBean mBean = GsonUtil.jsonToBean((String) t, ResponseBean.class);
            if(mBean != null) {
                // Removes every ticked row from the list, then empties the selection.
                goodsBeans.removeAll(goodsList);
                goodsList.clear();
                if (goodsBeans.size() == 0) {
                    editTitle.setText(banji);
                    ll.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
                setCartData();
                adapter.notifyDataSetChanged();
                number.setText(String.valueOf(goodsBeans.size()));
            }
        }
    }

    @Override
    public void onSuccessData3(Object t) {//修改商品数量成功的方法
        // Commits the quantity only after the server accepts it.
        updateBean.setCart_num(String.valueOf(updateNum));
        // Only ticked rows count toward the total, so an unticked row needs no recalculation.
        if(updateFlag){
            setCartData();
        }
    }

    @Override
    public void onNoneData3(String errorMsg) {
        super.onNoneData3(errorMsg);
        // Redraws the rows from beans whose cart_num is unchanged, so the shown quantity returns
        // to the stored one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailData3(String errorMsg) {
        super.onFailData3(errorMsg);
        // Same redraw after a failed quantity change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessData4(Object t) {//下拉刷新的方法
        // The null check covers a reply that arrives after the views were unbound.
        if (smart != null) {
            smart.finishRefresh();
        }
        onSuccessData1(t);
    }

    @Override
    public void onSuccessData6(Object t) {
        // Opens the order page with the ticked ids, recomputed from goodsList at reply time; its
        // result comes back in onActivityResult.
        Intent intent = new Intent(getActivity(), GoodsOrderActivity.class);
        intent.putExtra("cartId",getSelectId());
        startActivityForResult(intent,ConstantCode.ONE);
    }

    @Override
    public void onNoneData1(String errorMsg) {
        super.onNoneData1(errorMsg);
        // Shows the empty view without hiding the list views.
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailData1(String errorMsg) {
        super.onFailData1(errorMsg);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoneData4(String errorMsg) {
        super.onNoneData4(errorMsg);
        // Stops the spinner even when the refresh returns nothing.
        if (smart != null) {
            smart.finishRefresh();
        }
    }

    @Override
    public void onFailData4(String errorMsg) {
        super.onFailData4(errorMsg);
        if (smart != null) {
            smart.finishRefresh();
        }
    }

    private void setCartData(){
        // The total is price times quantity summed over ticked rows, e.g. 12.5 x 2 plus 3 x 1
        // gives 28.0, formatted by MyUtil.getTwoFloat; each ticked row needs a non-null
        // productInfo.
        float money1 = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            CartBean.ValidBean mBean = goodsList.get(i);
            CartBean.ProductInfoBean mProduct = mBean.getProductInfo();
            int number = MyUtil.getInt(mBean.getCart_num());
            money1 += MyUtil.getFloat(mProduct.getPrice())*number;
        }
        money.setText(MyUtil.getTwoFloat(money1));
    }
}
