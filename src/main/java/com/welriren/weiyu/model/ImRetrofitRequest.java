/*
 * Static helpers that send a request through the shared RetrofitHelper. Each one picks the
 * RetrofitService method whose annotations match the header and parameter maps that actually hold
 * entries. Every call subscribes on the io scheduler and delivers to the caller's Observer on the
 * Android main thread. Upload helpers wrap files as multipart parts named "file". Two instance
 * methods adapt a GET to an OkHttp Callback or start a streamed download, while saveFile and
 * getFile write and read bitmaps under an external-storage "bitmap" folder, keyed by the last path
 * segment.
 */
package com.welriren.weiyu.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImRetrofitRequest{

    /*-----无参数的--post--------*/

    public static  void postData(String url, Observer<ResponseBody>  observer){
        RetrofitHelper.getmHelper()
                .getRetrofitService()
                .postData(url)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(observer);
    }

    /*--------postData有参数（无头部）-----------*/

    public static void postData(String url, Map<String,Object> map , Observer<ResponseBody>  observer){
        // A null or empty map falls back to the plain POST, so the form‑encoded variant is used
        // only when there is at least one field.
        if(map == null ||map.size()==0){
            postData(url,observer);
        }else{
            RetrofitHelper.getmHelper()
                    .getRetrofitService()
                    .postData(url,map)
                    .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                    .subscribe(observer);
        }
    }

    public static void postData(Map<String,Object> header,String url,Observer<ResponseBody>  observer){
        // A null or empty header map falls back to the plain POST with no @HeaderMap.
        if(header == null ||header.size() ==0){
            postData(url, observer);
        }else{
            RetrofitHelper.getmHelper()
                    .getRetrofitService()
                    .postData(header,url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    public static  void postData(Map<String,Object> header ,String url,Map<String,Object> map,Observer<ResponseBody>  observer){
        // Routing by which maps hold entries: header {token=x} with map {id=1} takes the full
        // header-plus-form call; header {token=x} with an empty map goes to the header-only POST;
        // a null header, or an empty header with map {id=1}, goes to the else branch below (form
        // POST or plain POST); an empty header with a null map ends in the plain POST.
        if(header != null && (header.size() != 0 || map == null)){
            // Reached with a non-empty header, or with an empty header and a null map; the latter
            // has nothing to send and drops to the plain POST.
            if((header != null && header.size() != 0) || (map != null && map.size() != 0)){
                // A non-empty header with no fields uses the header-only overload, so the
                // form-encoded call always gets both a header and at least one field.
                if(header != null && header.size() > 0 && (map == null || map.size() == 0)){
                    postData(header,url,observer);
                } else {
                    RetrofitHelper.getmHelper()
                            .getRetrofitService()
                            .postData(header,url,map)
                            .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                            .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                            .subscribe(observer);
                }
            }else{
                postData(url,observer);
            }
        }else{
            postData(url,map,observer);
        }
    }


    /*--------getData无参的-----------*/

    public static void getData(String url , Observer<ResponseBody> observer){
        RetrofitHelper.getmHelper()
                .getRetrofitService()
                .getData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*--------getData有头部（无参数）-----------*/

    public static void getData(Map<String,Object> header,String url,Observer<ResponseBody>  observer){
        if(header == null ||header.size() ==0){
            getData(url, observer);
        }else{
            RetrofitHelper.getmHelper()
                    .getRetrofitService()
                    .getData(header,url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /*--------getData(参数)无头部--------------*/

    public static void getData(String url,Map<String,Object> map , Observer<ResponseBody> observer){
        if(map == null || map.size() == 0){
            getData(url,observer);
        }else{
            RetrofitHelper.getmHelper()
                    .getRetrofitService()
                    .getData(url, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

    }
    /*----------------getData （有参数与头部）------------*/

    public static void getData(Map<String,Object> header ,String url,Map<String,Object> map,Observer<ResponseBody> observer){
        // Same routing as the four-argument postData: only a non-empty header together with a
        // non-empty map reaches the @HeaderMap plus @QueryMap call, and every other mix falls back
        // to a narrower overload.
        if(header != null && (header.size() != 0 || map == null)){
            if((header != null && header.size() != 0) || (map != null && map.size() != 0)){
                if(header != null && header.size() > 0 && (map == null || map.size() == 0)){
                    getData(header,url,observer);
                } else {
                    RetrofitHelper.getmHelper()
                            .getRetrofitService()
                            .getData(header,url,map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
            }else{
                getData(url,observer);
            }
        }else{
            getData(url,map,observer);
        }

    }

    /**
     * Unlike the static overloads, this makes no null or empty checks and passes both maps
     * straight to the header-plus-query service method. Both callback methods run on the main
     * thread and receive null as their Call argument.
     */
    public  void getData( Map<String,Object> header,final String url,Map<String,Object> map ,final Callback callback){
        RetrofitHelper.getmHelper()
                .getRetrofitService()
                .getData(header,url,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws IOException {
                        // Retrofit hands on only a successful reply's body
                        callback.onResponse(null, new Response.Builder().request(new Request.Builder().url(RetrofitHelper.BASE_URL + url).build())
                                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body).build());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A non-2xx reply reaches here as the RxJava2 adapter's HttpException,
                        // which is not an IOException, so it and any other non-IO error is wrapped
                        // to fit onFailure's signature.
                        callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
                    }
                });
    }


    /*----------单文件上传------------*/

    public static void uploadFile(String url, File file,final Observer<ResponseBody> observer){

        // The part is always labelled image/png under the form name "file", with the file's own
        // name. RequestBody.create reads the file only when the request is written, so a missing
        // file fails on the io thread and reaches observer.onError.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        RetrofitHelper.getmHelper()
                .getRetrofitService()
                .uploadFile(url,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /*----------单文件上传（有头文件）------------*/
    public static void uploadFile(Map<String,Object>  header, String url, String filePath,final Observer<ResponseBody> observer){
        // The path is turned into a File here without an existence check; a bad path surfaces as
        // an error when the request is written.
        File file = new File(filePath);

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
        RetrofitHelper.getmHelper()
                .getRetrofitService()
                .uploadFile(header,url,part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    /*----------多文件上传（有头文件）------------*/
    public static void uploadFiles(Map<String,Object>  header, String url, List<File> files, final Observer<ResponseBody> observer){
        // One part is built per file, in list order, and all of them share the form name "file"
        // and the image/png type.
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
        for(int i=0;i<files.size();i++){
            File file = files.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(body);
        }
        RetrofitHelper.getmHelper()
                .getRetrofitService()
                .uploadFile(header,url,parts)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(observer);

    }


    public void downloadFile(String url, final Observer<ResponseBody> observer){

        RetrofitHelper.getmHelper()
                .getRetrofitService()
                .downloadFile(url)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(observer);

    }

    /**
     * 保存图片
     * @param file 图片名称
     * @param bitmap 保存的图片
     */
    public static void saveFile(String file, Bitmap bitmap) {
        // Only the last '/'-separated segment names the stored file: "img/cat/a.png" gives
        // "a.png", and a name with no '/' is used whole.
        String[] string=file.split("/");
        //获取图片名称
        String imageName=string[string.length-1];
        // The same folder path is rebuilt in getFile, so the two methods agree on where images
        // live.
        String path = Environment.getExternalStorageDirectory() + "/bitmap/";
        File dirFile=new File(path);
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        // Checked again after mkdirs, so if the folder could not be created nothing is written.
        if(dirFile.exists()) {
            File myTem = new File(dirFile + "/" + imageName);
            Log.e("file:", imageName);
            // Try-with-resources closes the stream after the write. The bytes are JPEG at quality
            // 100 whatever extension the name carries.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myTem))) {
                //压缩格式，图片质量，输出流
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                bos.flush();
            } catch (IOException e) {
                // Write failures are only printed; the caller gets no return value or exception to
                // detect them.
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取文件
     * @param file 文件名称
     */
    public static Bitmap getFile(String file) {
        String[] string=file.split("/");
        String imageName=string[string.length-1];
        String path = Environment.getExternalStorageDirectory() + "/bitmap/";
        File dirFile=new File(path);
        if(!dirFile.exists()){
            // With no folder there can be no saved image, so null is returned without touching the
            // file.
            return null;
        }
        Bitmap bitmap;
        File myTem = new File(dirFile + "/" + imageName);
        Log.e("file:", imageName);
        try {
            BufferedInputStream bis=new BufferedInputStream(new FileInputStream(myTem));
            // decodeStream returns null for data it cannot decode, so a null result can mean an
            // unreadable file as well as a missing one.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.read();
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing file raises FileNotFoundException, an IOException, so it also ends here
            // with null.
            return null;
        }
        return bitmap;
     }

}
