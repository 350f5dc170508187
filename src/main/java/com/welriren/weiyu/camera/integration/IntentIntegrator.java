/*
 * Builds and sends the intent that opens the scan screen. Each setter changes the target activity,
 * the orientation lock or the camera, and returns this so calls can chain. initiateScan then puts
 * the lock flag and camera id into the intent as extras and starts the screen for a result.
 */
package com.welriren.weiyu.camera.integration;

import android.app.Activity;
import android.content.Intent;

import com.welriren.weiyu.activity.CustomScanActivity;

/**
 * 描述：启动扫码界面。扫码界面读取下面的 extra，扫到后 setResult(RESULT_OK, 带 SCAN_RESULT 的 intent)，
 * 结果回到发起的 activity 的 onActivityResult，请求码 REQUEST_CODE。
 */
public class IntentIntegrator {

    /**
     * Results come back under this code, so it must not clash with any other request code used by
     * the same activity.
     */
    public static final int REQUEST_CODE = 0x0000c0de;
    //扫码结果（String）
    public static final String SCAN_RESULT = "SCAN_RESULT";
    //是否锁定屏幕方向（boolean）
    public static final String ORIENTATION_LOCKED = "SCAN_ORIENTATION_LOCKED";
    //使用的摄像头（int）
    public static final String CAMERA_ID = "SCAN_CAMERA_ID";

    private final Activity activity;
    /**
     * If no setter is called, the defaults are CustomScanActivity, a locked orientation and camera
     * 0.
     */
    private Class<?> captureActivity = CustomScanActivity.class;
    private boolean orientationLocked = true;
    private int cameraId = 0;

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
    }

    public IntentIntegrator setCaptureActivity(Class<?> captureActivity) {
        this.captureActivity = captureActivity;
        return this;
    }

    public IntentIntegrator setOrientationLocked(boolean locked) {
        this.orientationLocked = locked;
        return this;
    }

    public IntentIntegrator setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    //打开扫码界面
    public void initiateScan() {
        Intent intent = new Intent(activity, captureActivity);
        intent.putExtra(ORIENTATION_LOCKED, orientationLocked);
        intent.putExtra(CAMERA_ID, cameraId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
