/*
 * Builds one Retrofit instance over an OkHttp client with BASIC logging, 8‑second connect and read
 * timeouts and retry on connection failure. The RxJava2 adapter lets service methods return
 * Observables. No converter is added, so bodies stay raw ResponseBody and RequestBody. getmHelper
 * lazily creates the single shared helper, and getRetrofitService makes service proxies on it.
 */
package com.welriren.weiyu.model;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitHelper {

    static final String BASE_URL = "https://www.mall.example/";

    private Retrofit mRetrofit;
    private static RetrofitHelper mHelper;

    private RetrofitHelper(){
        initRetrofit();
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        //okHttp中提供了拦截器Interceptor来进行拦截、过滤操作
        //为了方便调试我们可以添加日志拦截器，可以看到http的日志信息,是okhttp提供的一个拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //设置retrofit网络访问
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(8000, TimeUnit.MILLISECONDS)    //连接超时
                .readTimeout(8000, TimeUnit.MILLISECONDS)//读取超时
                .retryOnConnectionFailure(true)//错误重连
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)//基础链接
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * The whole method is synchronized, so at most one helper, and with it one Retrofit and OkHttp
     * client, is ever built.
     */
    public static synchronized RetrofitHelper getmHelper(){
        if (mHelper == null) {
            synchronized (RetrofitHelper.class) {
                if (mHelper == null) {
                    mHelper = new RetrofitHelper();
                }
            }
        }
        return mHelper;
    }

    public RetrofitService getRetrofitService(){
        // Each call returns a new proxy, but all of them share mRetrofit and its single
        // OkHttpClient.
        return mRetrofit.create(RetrofitService.class);
    }
}
