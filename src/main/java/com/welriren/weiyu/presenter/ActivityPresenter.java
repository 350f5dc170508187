/*
 * Sends HTTP requests on behalf of an activity through ImRetrofitRequest and routes each JSON
 * reply back to that activity, tagged with an integer request code. The short overloads fill in
 * defaults (no headers, code 1) or build a header map with a form content type and the user token.
 * They then delegate to the two four-argument methods. Those read the body once as text, parse it
 * into ResponseBean and branch on its status: 200 hands the raw JSON to onSuccessData, 410001
 * calls onOutLogin, and any other status calls onNoneData with the server message. Read or parse
 * exceptions and transport errors both end in onFailData with the same code, and uploads and the
 * payment call reuse this callback path with their own header and parsing rules.
 */
package com.welriren.weiyu.presenter;

import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.bean.WetChatBean;
import com.welriren.weiyu.model.ImRetrofitRequest;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyDataUtil;

import io.reactivex.observers.ResourceObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/*
 *  描述：activity请求
 */
public class ActivityPresenter<T extends BaseActivity> extends BasePresenter {
    /**
     * Every observer below reads this field when its reply arrives, not when the request is sent;
     * callbacks use only the BaseActivity API.
     */
    private BaseActivity activity;

    public ActivityPresenter(T activity) {
        this.activity = activity;
    }
    //post
    public void postData(String url, Map map) {
        // Overloads without a code show the loading indicator and reply with code 1. Those taking
        // a code skip showLoading, so postData(url, map, 7) sends without a loading indicator and
        // replies with code 7.
        activity.showLoading();
        this.postData(null, url, map, 1);
    }
    public void postData(String url, Map map, int code) {
        this.postData(null, url, map, code);
    }

    public void postHeadData(String url) {
        activity.showLoading();
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/x-www-form-urlencoded");
        // The value is "Bearer " plus the token MyDataUtil returns for this activity. Both headers
        // go into a fresh map on every call, so requests share no header state.
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(activity));
        this.postData(headMap, url, null, 1);
    }
    public void postHeadData(String url, Map map) {
        activity.showLoading();
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/x-www-form-urlencoded");
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(activity));
        this.postData(headMap, url, map, 1);
    }
    public void postHeadData(String url, Map map, int code) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/x-www-form-urlencoded");
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(activity));
        this.postData(headMap, url, map, code);
    }
    //get
    public void getData(String url) {
        activity.showLoading();
        // Null headers and null params are passed to ImRetrofitRequest.getData unchanged; code 1
        // is the default reply code.
        this.getData(null, url, null, 1);
    }
    public void getData(String url, Map map) {
        activity.showLoading();
        this.getData(null, url, map, 1);
    }
    public void getData(String url, Map map, int code) {
        this.getData(null, url, map, code);
    }

    public void getHeadData(String url) {
        activity.showLoading();
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/x-www-form-urlencoded");
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(activity));
        this.getData(headMap, url, null, 1);
    }
    public void getHeadData(String url, int code) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/x-www-form-urlencoded");
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(activity));
        this.getData(headMap, url, null, code);
    }
    public void getHeadData(String url, Map map) {
        activity.showLoading();
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/x-www-form-urlencoded");
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(activity));
        this.getData(headMap, url, map, 1);
    }
    public void getHeadData(String url, Map map, int code) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/x-www-form-urlencoded");
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(activity));
        this.getData(headMap, url, map, code);
    }

    /**
     * Core POST. The body is consumed once with string(), so the same text is parsed here for the
     * status and also forwarded raw to onSuccessData.
     */
    @Override
    public void postData(Map headMap, String url, Map map, final int code) {
        ImRetrofitRequest.postData(headMap, url, map, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if(result instanceof String){//result is String
                        ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                        // When GsonUtil returns null, no callback fires for this reply.
                        if (responseBean != null) {
                            if (responseBean.getStatus() == 200) {
                                activity.onSuccessData(code, result);
                            } else if (responseBean.getStatus() == 410001) {
                                activity.onOutLogin(activity);
                            } else {
                                activity.onNoneData(code, responseBean.getMsg());
                            }
                        }
                    }
                } catch (Exception e) {
                    // This catch receives exceptions from reading the body, from parsing, and from
                    // the activity's own onSuccessData or onNoneData handlers. All of them are
                    // reported as onFailData with the same code.
                    e.printStackTrace();
                    activity.onFailData(code, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures reported by the observable also arrive here. Only the
                // throwable's message, which may be null, reaches the activity.
                activity.onFailData(code, e.getMessage());
            }

            // Nothing happens on completion, because every outcome was already delivered in onNext
            // or onError.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * GET counterpart of postData with the same status routing; only the ImRetrofitRequest call
     * differs.
     */
    @Override
    public void getData(Map headMap, String url, Map map, final int code) {
        ImRetrofitRequest.getData(headMap, url, map, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                    // A null ResponseBean again produces no callback for this reply.
                    if (responseBean != null) {
                        if (responseBean.getStatus() == 200) {//result is true scene
                            activity.onSuccessData(code, result);
                        } else if (responseBean.getStatus() == 410001) {
                            activity.onOutLogin(activity);
                        } else {
                            activity.onNoneData(code, responseBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.onFailData(code, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.onFailData(code, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //上传单个文件
    public void uploadFile(String url, String filePath, final int code) {
        Map<String,Object> headMap=new HashMap<>();
        // Only the token header is sent for uploads; no Content-Type is set here.
        headMap.put("Authori-zation","Bearer "+MyDataUtil.getUserToken(activity));//token
        ImRetrofitRequest.uploadFile(headMap, url, filePath, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                    if (responseBean != null) {
                        // Upload replies have no 410001 branch, so any non-200 status, including
                        // 410001, goes to onNoneData.
                        if (responseBean.getStatus() == 200) {//result is true scene
                            activity.onSuccessData(code, result);
                        } else {
                            activity.onNoneData(code, responseBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.onFailData(code, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.onFailData(code, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //上传多个文件
    public void uploadFiles(String url, List<File> files, final int code) {
        Map<String,Object> headMap=new HashMap<>();
        // Same as uploadFile but sends a list of files in one request; the reply handling is
        // identical.
        headMap.put("Authori-zation","Bearer "+MyDataUtil.getUserToken(activity));//token
        ImRetrofitRequest.uploadFiles(headMap, url, files, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    ResponseBean responseBean = GsonUtil.jsonToBean(result, ResponseBean.class);
                    if (responseBean != null) {
                        if (responseBean.getStatus() == 200) {//result is true scene
                            activity.onSuccessData(code, result);
                        } else {
                            activity.onNoneData(code, responseBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.onFailData(code, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.onFailData(code, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //微信支付
    public void getPayData(String url, Map map, final int code) {
        // The payment request POSTs with the same form and token headers but never checks a
        // ResponseBean status.
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/x-www-form-urlencoded");
        headMap.put("Authori-zation", "Bearer " + MyDataUtil.getUserToken(activity));
        ImRetrofitRequest.postData(headMap, url, map, new ResourceObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is parsed straight into WetChatBean. For this code the activity
                    // receives that bean object, not the JSON text that the other requests
                    // deliver.
                    WetChatBean wetChatBean=GsonUtil.jsonToBean(responseBody.string(),WetChatBean.class);
                    // A null bean delivers nothing to the activity.
                    if (wetChatBean != null) {
                        activity.onSuccessData(code, wetChatBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.onFailData(code, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.onFailData(code, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
