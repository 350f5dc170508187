package com.welriren.weiyu.camera;

import com.welriren.weiyu.camera.view.SourceData;

/**
 * Receives preview frames as SourceData, or the failure raised instead.
 */
public interface PreviewCallback {

    /**
     * Preview data in the hardware camera.
     *
     * @param data preview data
     */
    void onPreview(SourceData data);

    /**
     * Error.
     *
     * @param error error
     */
    void onPreviewError(Exception error);
}
