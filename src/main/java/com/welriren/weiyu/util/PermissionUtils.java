/*
 * Checks runtime permissions and requests them when they are missing, and opens the system image
 * picker. Each method only starts an asynchronous step: the caller gets the outcome later in
 * onRequestPermissionsResult or onActivityResult, matched by the request codes below.
 */
package com.welriren.weiyu.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welriren.weiyu.constant.ConstantCode;

/**
 * 描述：权限检查与相册
 */
public class PermissionUtils {

    public static final int REQUEST_STORAGE = 10001;
    public static final int REQUEST_CAMERA = 10002;

    /**
     * 有存储权限返回 true；没有则申请（结果回到 onRequestPermissionsResult，请求码 10001）并返回 false
     */
    public static boolean checkExternalStoragePermission(Activity activity) {
        // Only the write permission is checked, though read and write are requested together. A
        // false return means the request was started and the caller should wait for the permission
        // callback.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        return false;
    }

    /**
     * 有相机权限返回 true；没有则申请（请求码 10002）并返回 false
     */
    public static boolean checkCameraPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        return false;
    }

    /**
     * 打开相册选一张图片，结果回到 onActivityResult，请求码 ConstantCode.NINE
     */
    public static void startImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, ConstantCode.NINE);
    }
}
