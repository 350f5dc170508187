/*
 * Declares the Retrofit endpoints behind ImRetrofitRequest. Every method takes its path through
 * @Url, so callers choose the endpoint per call; a relative value resolves against
 * RetrofitHelper's base URL, while an absolute one replaces it. Each method returns a cold
 * Observable<ResponseBody>, and nothing is sent until it is subscribed. Overloads differ only in
 * which parts they carry: headers, query parameters, form fields, a raw body or multipart file
 * parts.
 */
package com.welriren.weiyu.model;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitService {


    //----------------------post(无参数)--------（无头文件）----

    @POST()
    Observable<ResponseBody> postData(@Url String url);

    //----------------------post（headers，有参数 ）--------（有头文件）----------------

    @POST()
    @FormUrlEncoded
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> headers, @Url String url, @FieldMap Map<String, Object> map);

     //----------------------post(无参数)--------（有头文件）----
    @POST()
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> headers, @Url String url);

    //----------------------post（有参数 ）---------（无头文件）---------------

    @POST()
    @FormUrlEncoded
    Observable<ResponseBody> postData(@Url String url, @FieldMap Map<String, Object> map);

    //----------------------post-----------  （headers ， body）---------------

    @POST()
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> headers, @Url String url, @Body RequestBody body);

    //----------------------get(无参数)--------（有头文件）----
    @GET()
    Observable<ResponseBody> getData(@HeaderMap Map<String, Object> headers, @Url String url);


    //----------------------get-----------（无头文件）----------普通---------

    @GET()
    Observable<ResponseBody> getData(@Url String url);


    //----------------------get-----------（有头文件）----------包含参数---------------

    @GET()
    Observable<ResponseBody> getData(@HeaderMap Map<String, Object> headers, @Url String url, @QueryMap Map<String, Object> map);


    //----------------------get-----------（无头文件）----------包含参数---------------

    @GET()
    Observable<ResponseBody> getData(@Url String url, @QueryMap Map<String, Object> map);


    //----------- 多文件--------- 无头文件 --------------

    @POST()
    @Multipart
    Observable<ResponseBody> uploadFile(@Url String url, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> file);

    //----------- 单文件--------- 带PartMap参数 --------------

    @POST()
    @Multipart
    Observable<ResponseBody> uploadFile(@Url String url, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    //---------------------多文件--有头文件---------------------

    @POST()
    @Multipart
    Observable<ResponseBody> uploadFile(@HeaderMap Map<String, Object> headers, @Url String url, @Part List<MultipartBody.Part> file);
    //---------------------单文件--有头文件---------------------

    @POST()
    @Multipart
    Observable<ResponseBody> uploadFile(@HeaderMap Map<String, Object> headers, @Url String url, @Part MultipartBody.Part file);
    //---------------------单文件--无头文件---------------------

    @POST()
    @Multipart
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);

    //---------------------表单提交----------（无头文件）---------------------

    @FormUrlEncoded
    @POST()
    Observable<ResponseBody> uploadFile(@Url String url, @FieldMap Map<String, String> map);


    //----------------------下载（带字段）------------------

    @Streaming
    @GET()
    Observable<ResponseBody> download(@Url String url, @Query("0") String user);


    /**
     * 下载文件
     *
     * @param url
     */
    @Streaming//大文件下载需要加入这个判断，防止下载过程中写入到内存中
    @GET()//使用了@Streaming注解，那么响应体的处理就不会在这里执行了，会直接返回给我们，避免大文件一下子被加到内存中。
    Observable<ResponseBody> downloadFile(@Url String url);

}
