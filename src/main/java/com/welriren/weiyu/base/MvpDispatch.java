/*
 * Routes each request result by its code: 1 to 6 pick onSuccessDataN, onNoneDataN or onFailDataN,
 * after loading is closed. Success slots do nothing by default. The numbered none and fail slots
 * fall back to the single onNoneData(msg) and onFailData(msg), which the activity and fragment
 * bases implement as close-and-toast.
 */
package com.welriren.weiyu.base;

import com.welriren.weiyu.model.ImMvpView;

/*
 *  描述：按请求码把结果分发到 onSuccessData1..6 / onNoneData1..6 / onFailData1..6；
 *  分发前先取消加载；无数据和失败默认交给 onNoneData(msg) / onFailData(msg)
 */
public interface MvpDispatch extends ImMvpView<Object> {

    void onNoneData(String msg);

    void onFailData(String msg);

    //按请求码分发
    default void onSuccessData(int code, Object data) {
        dismissLoading();
        // A code outside 1 to 6 matches no case: e.g. code 7 only closes the dialog and the data
        // is dropped.
        switch (code) {
            case 1: onSuccessData1(data); break;
            case 2: onSuccessData2(data); break;
            case 3: onSuccessData3(data); break;
            case 4: onSuccessData4(data); break;
            case 5: onSuccessData5(data); break;
            case 6: onSuccessData6(data); break;
        }
    }

    default void onNoneData(int code, String msg) {
        dismissLoading();
        switch (code) {
            case 1: onNoneData1(msg); break;
            case 2: onNoneData2(msg); break;
            case 3: onNoneData3(msg); break;
            case 4: onNoneData4(msg); break;
            case 5: onNoneData5(msg); break;
            case 6: onNoneData6(msg); break;
        }
    }

    default void onFailData(int code, String msg) {
        dismissLoading();
        // Example: onFailData(3, "timeout") closes loading, calls onFailData3, which calls
        // onFailData("timeout"); the base classes then close loading again (no effect, as it
        // checks isShowing) and show the toast.
        switch (code) {
            case 1: onFailData1(msg); break;
            case 2: onFailData2(msg); break;
            case 3: onFailData3(msg); break;
            case 4: onFailData4(msg); break;
            case 5: onFailData5(msg); break;
            case 6: onFailData6(msg); break;
        }
    }

    /**
     * Empty by default, so a code used without overriding its slot drops its data.
     */
    default void onSuccessData1(Object t) {
    }

    default void onNoneData1(String msg) {
        onNoneData(msg);
    }

    default void onFailData1(String msg) {
        onFailData(msg);
    }

    default void onSuccessData2(Object t) {
    }

    default void onNoneData2(String msg) {
        onNoneData(msg);
    }

    default void onFailData2(String msg) {
        onFailData(msg);
    }

    default void onSuccessData3(Object t) {
    }

    default void onNoneData3(String msg) {
        onNoneData(msg);
    }

    default void onFailData3(String msg) {
        onFailData(msg);
    }

    default void onSuccessData4(Object t) {
    }

    default void onNoneData4(String msg) {
        onNoneData(msg);
    }

    default void onFailData4(String msg) {
        onFailData(msg);
    }

    default void onSuccessData5(Object t) {
    }

    default void onNoneData5(String msg) {
        onNoneData(msg);
    }

    default void onFailData5(String msg) {
        onFailData(msg);
    }

    default void onSuccessData6(Object t) {
    }

    default void onNoneData6(String msg) {
        onNoneData(msg);
    }

    default void onFailData6(String msg) {
        onFailData(msg);
    }
}
