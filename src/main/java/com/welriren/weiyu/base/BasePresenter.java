/*
 * Holds the view between attachView and detachView; the two request methods do nothing here and
 * are filled in by subclasses.
 */
package com.welriren.weiyu.base;

import com.welriren.weiyu.model.IMvpPresenter;

import java.util.Map;

/*
 *  描述：presenter基类，ActivityPresenter/FragmentPresenter 各自实现请求
 */
public class BasePresenter<T> implements IMvpPresenter<T> {
    /**
     * Null before attachView and after detachView, so a reply arriving then must check it before
     * use.
     */
    protected T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    //子类按需实现
    @Override
    public void getData(Map header, String url, Map map, int code) {
    }

    @Override
    public void postData(Map header, String url, Map map, int code) {
    }
}
