package com.welriren.weiyu.model;

/**
 * One view serves up to six request codes. Each code n has its own success, fail and no-data
 * callback, so a request with any other code has nowhere to report. showLoading and dismissLoading
 * bracket a request.
 */
public interface ImMvpView<T> {
    /**
     * 请求数据 code 1
     * @param response
     */
    void onSuccessData1(T response);

    /**
     * 请求失败  code 1
     * @param error
     */
    void onFailData1(String error);

    /**
     * 请求无数据  code 1
     * @param error
     */
    void onNoneData1(String error);


    /**
     * 请求数据 code 2
     * @param response
     */
    void onSuccessData2(T response);

    /**
     * 请求失败  code 2
     * @param error
     */
    void onFailData2(String error);

    /**
     * 请求无数据  code 2
     * @param error
     */
    void onNoneData2(String error);

    /**
     * 请求数据 code 3
     * @param response
     */
    void onSuccessData3(T response);

    /**
     * 请求失败  code 3
     * @param error
     */
    void onFailData3(String error);

    /**
     * 请求无数据  code 3
     * @param error
     */
    void onNoneData3(String error);

    /**
     * 请求数据 code 4
     * @param response
     */
    void onSuccessData4(T response);

    /**
     * 请求失败  code 4
     * @param error
     */
    void onFailData4(String error);

    /**
     * 请求无数据  code 4
     * @param error
     */
    void onNoneData4(String error);

    /**
     * 请求数据 code 5
     * @param response
     */
    void onSuccessData5(T response);

    /**
     * 请求失败  code 5
     * @param error
     */
    void onFailData5(String error);

    /**
     * 请求无数据  code 5
     * @param error
     */
    void onNoneData5(String error);


    /**
     * 请求数据 code 6
     * @param response
     */
    void onSuccessData6(T response);

    /**
     * 请求失败  code 6
     * @param error
     */
    void onFailData6(String error);

    /**
     * 请求无数据  code 6
     * @param error
     */
    void onNoneData6(String error);

    /**
     *   显示加载
     */
    void showLoading();

    /**
     * 取消加载
     */
    void dismissLoading();
}
