/*
 * Carries one preview frame together with what is needed to read it: the raw bytes, their width
 * and height, the image format and the rotation. All fields are final and set once in the
 * constructor.
 */
package com.welriren.weiyu.camera.view;

/**
 * 描述：相机的一帧预览数据
 */
public class SourceData {

    //原始数据（通常是 NV21）
    private final byte[] data;
    /**
     * The width and height describe the bytes as captured, before the rotation is applied. The
     * data array is stored as given, not copied, so the caller's buffer is shared.
     */
    private final int dataWidth;
    private final int dataHeight;
    //ImageFormat 中的格式
    private final int imageFormat;
    //需要顺时针旋转的角度：0、90、180、270
    private final int rotation;

    public SourceData(byte[] data, int dataWidth, int dataHeight, int imageFormat, int rotation) {
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.imageFormat = imageFormat;
        this.rotation = rotation;
    }

    public byte[] getData() {
        return data;
    }

    public int getDataWidth() {
        return dataWidth;
    }

    public int getDataHeight() {
        return dataHeight;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public int getRotation() {
        return rotation;
    }
}
