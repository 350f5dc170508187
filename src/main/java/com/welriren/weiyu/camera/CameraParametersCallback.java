package com.welriren.weiyu.camera;

import android.hardware.Camera;

/**
 * 描述：配置相机
 */
public interface CameraParametersCallback {
    /**
     * 配置相机参数
     * @param parameters 相机参数
     * @return 配置后的相机参数
     */
    Camera.Parameters changeCameraParameters(Camera.Parameters parameters);
}
