/*
 * Loads home-screen data for a fragment and delivers parsed beans rather than raw JSON. The
 * three-argument getData shows the loading indicator, reports through onSuccessData1, onNoneData1
 * or onFailData1, and dismisses loading after every outcome. The four-argument getData reports
 * through the code-keyed callbacks and picks the bean type by code. Both paths first parse the
 * body into ResponseBean to check for status 200, then parse the same text again into the specific
 * bean.
 */
package com.welriren.weiyu.presenter;

import com.welriren.weiyu.base.BaseFragment;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.HomeDiscountBean;
import com.welriren.weiyu.bean.HomeIndexBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.model.ImRetrofitRequest;
import com.welriren.weiyu.util.GsonUtil;

import io.reactivex.observers.ResourceObserver;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class FragmentHomePresenter<T extends BaseFragment> extends BasePresenter {
    /**
     * The anonymous observers read this field at reply time.
     */
    private BaseFragment fragment;

    public FragmentHomePresenter(T fragment) {
        this.fragment = fragment;
    }

    public void getData(String url) {
        // Passing null for both maps resolves to the three-argument getData(Map, String, Map), the
        // loading-indicator path, because a null third argument cannot match an int parameter.
        getData(null, url, null);
    }
    public void getData(String url, int code) {
        // Overloads that carry a code go to the four-argument getData and never show loading.
        getData(null, url, null, code);
    }
    public void getData(String url, Map map, int code) {
        this.getData(null, url, map, code);
    }
    public void getData(Map headMap, String url, Map map) {
        // Loading is shown here, and each branch below, including errors, calls dismissLoading
        // after its data callback.
        fragment.showLoading();
        ImRetrofitRequest.getData(headMap, url, map, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                    // If GsonUtil returns null, getStatus throws a NullPointerException, and the
                    // catch below reports it as onFailData1.
                    if (responseBean.getStatus() == 200) {//result is true scene
                        HomeIndexBean indexBean= GsonUtil.jsonToBean(result, HomeIndexBean.class);
                        // A 200 reply still counts as no data when the body does not parse into
                        // HomeIndexBean or its data field is null. In that case the fragment gets
                        // the server message.
                        if (indexBean == null) {
                            fragment.onNoneData1(responseBean.getMsg());
                            fragment.dismissLoading();
                        } else {
                            HomeIndexBean.DataBean dataBean=indexBean.getData();
                            if (dataBean == null) {
                                fragment.onNoneData1(responseBean.getMsg());
                                fragment.dismissLoading();
                            } else {
                                fragment.onSuccessData1(dataBean);
                                fragment.dismissLoading();
                            }
                        }
                    } else {
                        fragment.onNoneData1(responseBean.getMsg());
                        fragment.dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.onFailData1(e.getMessage());
                    fragment.dismissLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                fragment.onFailData1(e.getMessage());
                fragment.dismissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getData(Map headMap, String url, Map map, final int code) {
        // headMap is not forwarded here. The header-less ImRetrofitRequest.getData(url, map,
        // observer) overload is used, so this path sends no custom headers.
        ImRetrofitRequest.getData(url, map, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                    if (responseBean.getStatus() == 200) {//result is true scene
                        // Code 4 parses HomeIndexBean and delivers its inner DataBean; every other
                        // code parses HomeDiscountBean and delivers the whole bean. For example,
                        // code 4 with data present gives onSuccessData(4, dataBean), and code 5
                        // with an empty data list gives onNoneData(5, msg).
                        if (code == 4) {//home
                            HomeIndexBean indexBean= GsonUtil.jsonToBean(result, HomeIndexBean.class);
                            if (indexBean == null) {
                                fragment.onNoneData(code, responseBean.getMsg());
                            } else {
                                HomeIndexBean.DataBean dataBean=indexBean.getData();
                                if (dataBean == null) {
                                    fragment.onNoneData(code, responseBean.getMsg());
                                } else {
                                    fragment.onSuccessData(code, dataBean);
                                }
                            }
                        } else {
                            HomeDiscountBean discountBean = GsonUtil.jsonToBean(result, HomeDiscountBean.class);
                            if (discountBean == null) {
                                fragment.onNoneData(code, responseBean.getMsg());
                            } else {
                                List<HomeDiscountBean.DataBean> dataBeans = discountBean.getData();
                                // An empty discount list is reported as no data, the same as a
                                // missing one.
                                if (dataBeans == null || dataBeans.size() == 0) {
                                    fragment.onNoneData(code, responseBean.getMsg());
                                } else {
                                    fragment.onSuccessData(code, discountBean);
                                }
                            }
                        }
                    } else {
                        fragment.onNoneData(code, responseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors, a null ResponseBean, and exceptions thrown by the fragment's
                    // callbacks all end here with the request's code.
                    fragment.onFailData(code, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                fragment.onFailData(code, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
