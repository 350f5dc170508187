/*
 * Sends HTTP requests on behalf of a fragment and routes each reply back to it by an integer
 * request code. Convenience overloads default to null headers and code 1, or add a single token
 * header taken from the fragment's host activity, and then delegate to the four-argument postData
 * and getData. Those parse the body into ResponseBean: status 200 sends the raw JSON to
 * onSuccessData, 410001 goes to onOutLogin, and other statuses go to onNoneData. Exceptions and
 * transport errors go to onFailData. The single-file upload uses the token header and the same
 * routing, minus the 410001 case.
 */
package com.welriren.weiyu.presenter;

import com.welriren.weiyu.base.BaseFragment;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.model.ImRetrofitRequest;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyDataUtil;

import io.reactivex.observers.ResourceObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/*
 *  描述：fragment请求
 */
public class FragmentPresenter<T extends BaseFragment> extends BasePresenter {
    /**
     * The anonymous observers read this field when each reply arrives.
     */
    private BaseFragment fragment;

    public FragmentPresenter(T fragment) {
        this.fragment = fragment;
    }
    //post
    public void postData(String url, Map map) {
        // Only overloads without a code call showLoading. For example, getData(url) shows loading
        // and replies with code 1, while getData(url, map, 3) shows nothing and replies with code
        // 3.
        fragment.showLoading();
        this.postData(null, url, map, 1);
    }
    public void postData(String url, Map map, int code) {
        this.postData(null, url, map, code);
    }
    public void postHeadData(String url, Map map, int code) {
        Map<String, String> headMap = new HashMap<>();
        // Only the token header is set, with no form Content-Type. getActivity() returns null for
        // a detached fragment, and MyDataUtil.getUserToken then receives that null.
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(fragment.getActivity()));
        this.postData(headMap, url, map, code);
    }
    //get
    public void getData(String url) {
        fragment.showLoading();
        this.getData(null, url, null, 1);
    }
    public void getData(String url, Map map) {
        fragment.showLoading();
        this.getData(null, url, map, 1);
    }
    public void getData(String url, Map map, int code) {
        this.getData(null, url, map, code);
    }

    public void getHeadData(String url) {
        fragment.showLoading();
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(fragment.getActivity()));
        this.getData(headMap, url, null, 1);
    }
    public void getHeadData(String url, int code) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(fragment.getActivity()));
        this.getData(headMap, url, null, code);
    }
    public void getHeadData(String url, Map map) {
        fragment.showLoading();
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(fragment.getActivity()));
        this.getData(headMap, url, map, 1);
    }
    public void getHeadData(String url, Map map, int code) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(fragment.getActivity()));
        this.getData(headMap, url, map, code);
    }

    /**
     * Core POST. The body is read once as text, parsed for the status, and the same text is passed
     * raw to onSuccessData.
     */
    @Override
    public void postData(Map headMap, String url, Map map, final int code) {
        ImRetrofitRequest.postData(headMap, url, map, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                    // A null ResponseBean throws at getStatus and is reported as onFailData
                    // through the catch below.
                    if (responseBean.getStatus() == 200) {//result is true scene
                        fragment.onSuccessData(code, result);
                    } else if (responseBean.getStatus() == 410001) {
                        // Status 410001 calls onOutLogin with the fragment and skips the
                        // code-specific callbacks.
                        fragment.onOutLogin(fragment);
                    } else {
                        fragment.onNoneData(code, responseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This catch also receives exceptions thrown by the fragment's own success or
                    // no-data handlers.
                    fragment.onFailData(code, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors arrive here; only the message, which may be null, reaches the
                // fragment.
                fragment.onFailData(code, e.getMessage());
            }

            // Every outcome is already delivered in onNext or onError, so completion needs no
            // action.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * GET counterpart of postData with the same status routing.
     */
    @Override
    public void getData(Map headMap, String url, Map map, final int code) {
        ImRetrofitRequest.getData(headMap, url, map, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                    if (responseBean.getStatus() == 200) {//result is true scene
                        fragment.onSuccessData(code, result);
                    } else if (responseBean.getStatus() == 410001) {
                        fragment.onOutLogin(fragment);
                    } else {
                        fragment.onNoneData(code, responseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    //上传单个文件
    public void uploadFile(String url, String filePath, final int code) {
        Map<String,Object> headMap=new HashMap<>();
        // Only the token header is sent for the upload.
        headMap.put("Authori-zation","Bearer "+MyDataUtil.getUserToken(fragment.getActivity()));//token
        ImRetrofitRequest.uploadFile(headMap, url, filePath, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                    // There is no 410001 branch here, so every non-200 status, including 410001,
                    // goes to onNoneData.
                    if (responseBean.getStatus() == 200) {//result is true scene
                        fragment.onSuccessData(code, result);
                    } else {
                        fragment.onNoneData(code, responseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
