/*
 * Loads category data for a fragment in two forms. The one-argument getData shows loading, parses
 * the reply into SortBean, reports through onSuccessData1, onNoneData1 or onFailData1, and
 * dismisses loading after each. The three-argument getData parses SortListBean and reports through
 * the code-keyed callbacks without touching the loading indicator. Both check ResponseBean for
 * status 200 first and send no custom headers.
 */
package com.welriren.weiyu.presenter;

import com.welriren.weiyu.base.BaseFragment;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.bean.SortBean;
import com.welriren.weiyu.bean.SortListBean;
import com.welriren.weiyu.model.ImRetrofitRequest;
import com.welriren.weiyu.util.GsonUtil;

import io.reactivex.observers.ResourceObserver;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class FragmentSortPresenter<T extends BaseFragment> extends BasePresenter {
    /**
     * The observers read this field when each reply arrives.
     */
    private BaseFragment fragment;

    public FragmentSortPresenter(T fragment) {
        this.fragment = fragment;
    }

    public void getData(String url) {
        fragment.showLoading();
        // No query map or headers are sent for the category request.
        ImRetrofitRequest.getData(url, null, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // A null ResponseBean makes getStatus throw, and that is reported through
                    // onFailData1.
                    ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                    // Success needs status 200, a parsable SortBean, a non-null data field and a
                    // non-empty categoray list. The early return skips the onNoneData1 call below,
                    // which handles every other case; for example, status 200 with an empty list
                    // reaches onNoneData1 with the server message.
                    if (responseBean.getStatus() == 200) {//result is true scene
                        SortBean sortBean = GsonUtil.jsonToBean(result, SortBean.class);
                        if (sortBean != null) {
                            SortBean.DataBean dataBean = sortBean.getData();
                            if (dataBean != null) {
                                List<SortBean.CategorayBean> categorayBeans = dataBean.getCategoray();
                                if (categorayBeans != null && categorayBeans.size() > 0) {
                                    fragment.onSuccessData1(dataBean);
                                    fragment.dismissLoading();
                                    return;
                                }
                            }
                        }
                    }
                    fragment.onNoneData1(responseBean.getMsg());
                    fragment.dismissLoading();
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

    public void getData(String url, Map map, final int code) {
        // This path shows no loading indicator and sends no headers.
        ImRetrofitRequest.getData(url, map, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                    if (responseBean.getStatus() == 200) {//result is true scene
                        // Here any parsable SortListBean counts as success; its contents are not
                        // checked for emptiness.
                        SortListBean listBean = GsonUtil.jsonToBean(result, SortListBean.class);
                        if (listBean != null) {
                            fragment.onSuccessData(code, listBean);
                        } else {
                            fragment.onNoneData(code, responseBean.getMsg());
                        }
                    } else {
                        fragment.onNoneData(code, responseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures and exceptions from the fragment's callbacks are reported
                    // with the request's code.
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
