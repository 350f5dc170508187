/*
 * Runs a camera preview on a SurfaceView and decodes barcodes from it with ZXing, one frame at a
 * time. The camera opens only when the surface exists and camera permission is granted.
 * surfaceCreated and the permission result each call openCamera, and whichever arrives second does
 * the work. Each frame is requested with a one-shot callback, wrapped in SourceData and decoded. A
 * hit returns the text under SCAN_RESULT with RESULT_OK, a miss requests the next frame, and the
 * camera is released when the surface is destroyed or the activity ends.
 */
package com.welriren.weiyu.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.camera.FitXYStrategy;
import com.welriren.weiyu.camera.PreviewCallback;
import com.welriren.weiyu.camera.integration.IntentIntegrator;
import com.welriren.weiyu.camera.view.Size;
import com.welriren.weiyu.camera.view.SourceData;
import com.welriren.weiyu.util.PermissionUtils;
import com.welriren.weiyu.view.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码界面：IntentIntegrator 打开，逐帧识别，扫到后带 SCAN_RESULT 返回；返回键取消
 */
public class CustomScanActivity extends BaseActivity implements SurfaceHolder.Callback {
    private SurfaceView surface;
    /**
     * Non-null exactly while a camera is open; it also decides whether the frame callback is
     * re-armed.
     */
    private Camera camera;
    /**
     * Size, format and rotation are recorded at open so each raw frame can be described to
     * SourceData.
     */
    private Size previewSize;
    private int previewFormat;
    private int rotation;
    /**
     * Follows the surface lifetime from the holder callbacks; openCamera refuses to run without
     * it.
     */
    private boolean surfaceReady;

    /**
     * 一帧没有码就再取下一帧
     */
    private final PreviewCallback previewCallback = new PreviewCallback() {
        @Override
        public void onPreview(SourceData data) {
            String text = decode(data);
            if (text != null) {
                Intent intent = new Intent();
                intent.putExtra(IntentIntegrator.SCAN_RESULT, text);
                setResult(RESULT_OK, intent);
                finish();
            } else if (camera != null) {
                camera.setOneShotPreviewCallback(cameraCallback);
            }
        }

        @Override
        public void onPreviewError(Exception error) {
            // Reached both for a missing frame and for any failure while opening; either way the
            // screen closes.
            ShowToast.makeText(context, "相机打开失败");
            finish();
        }
    };

    private final Camera.PreviewCallback cameraCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            // A null buffer is treated as a camera error.
            if (data == null) {
                previewCallback.onPreviewError(new Exception("no preview data"));
            } else {
                previewCallback.onPreview(new SourceData(data, previewSize.width, previewSize.height, previewFormat, rotation));
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_custom_scan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // Defaults to locked; only an explicit false lets the screen rotate.
        if (getIntent().getBooleanExtra(IntentIntegrator.ORIENTATION_LOCKED, true)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        surface = findViewById(R.id.surface);
        surface.getHolder().addCallback(this);
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The permission answer comes back in onRequestPermissionsResult under REQUEST_CAMERA.
        PermissionUtils.checkCameraPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.REQUEST_CAMERA) {
            // An empty results array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ShowToast.makeText(context, "没有相机权限");
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    /**
     * Size changes do not reselect the preview size; it is fixed when the camera opens.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Releasing here frees the camera while the surface is gone; surfaceCreated reopens it on
        // return.
        closeCamera();
    }

    /**
     * 有权限且画面已就绪时打开相机，按 FitXY 选预览尺寸，开始取帧
     */
    private void openCamera() {
        // Returns without opening if a camera is already open, so the second of the two triggers
        // does not open it twice.
        if (camera != null || !surfaceReady
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Camera id 0 is used when the extra is absent.
        int cameraId = getIntent().getIntExtra(IntentIntegrator.CAMERA_ID, 0);
        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            rotation = getDisplayRotation(info);
            camera.setDisplayOrientation(rotation);

            Camera.Parameters parameters = camera.getParameters();
            List<Size> sizes = new ArrayList<>();
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                sizes.add(new Size(size.width, size.height));
            }
            // 相机尺寸是横向的，竖屏时把界面宽高对调再比
            Size surfaceSize = rotation % 180 == 0 ? new Size(surface.getWidth(), surface.getHeight())
                    : new Size(surface.getHeight(), surface.getWidth());
            // Example: with rotation 90 and a 1080x1920 surface, the strategy compares the
            // supported sizes against 1920x1080.
            previewSize = new FitXYStrategy().getBestPreviewSize(sizes, surfaceSize);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
            // Read back after setParameters so the recorded format is the one the camera reports
            // in use.
            previewFormat = camera.getParameters().getPreviewFormat();

            camera.setPreviewDisplay(surface.getHolder());
            camera.startPreview();
            // Only one frame is requested here; each later frame is requested from previewCallback
            // after a failed decode.
            camera.setOneShotPreviewCallback(cameraCallback);
        } catch (Exception e) {
            // Releases a partly opened camera before reporting the error, which closes the screen.
            closeCamera();
            previewCallback.onPreviewError(e);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The pending callback is cleared before release so no frame arrives for a released
            // camera; nulling the field lets openCamera run again.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    //相机画面需要顺时针转的角度
    private int getDisplayRotation(Camera.CameraInfo info) {
        // Display rotation in degrees, 0 when the display is at its natural rotation.
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: add, then mirror. Example: sensor 270 with display 0 gives 270, then
            // (360-270)%360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: subtract, wrapping with +360. Example: sensor 90 gives 90 at display 0 and
        // 0 at display 90.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 用亮度（Y）平面识别，没有码返回 null
     */
    private String decode(SourceData data) {
        // The whole frame is used, with no crop and no mirroring; only the first width×height
        // bytes, the luminance plane, are read, and the frame stays in the camera's own
        // orientation.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data.getData(), data.getDataWidth(),
                data.getDataHeight(), 0, 0, data.getDataWidth(), data.getDataHeight(), false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Covers the activity ending before the surface is destroyed; if surfaceDestroyed already
        // ran, camera is null and this does nothing.
        closeCamera();
        super.onDestroy();
    }
}
