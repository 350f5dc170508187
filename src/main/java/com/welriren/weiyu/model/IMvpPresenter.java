/*
 * Presenter contract: attach or detach a view, and issue GET or POST requests tagged with an int
 * code.
 */
package com.welriren.weiyu.model;

import java.util.Map;

public interface IMvpPresenter<T> {

     void attachView(T view);

     void detachView();

     void getData(Map header, String url, Map map , int code);

     void postData(Map header, String url, Map map , int code);
}
