/*
 * Scores camera preview sizes for a stretch-to-fill preview: getScore rewards sizes close to the
 * surface in each dimension and penalises aspect-ratio mismatch heavily, and scalePreview always
 * fills the whole surface whatever the preview size.
 */
package com.welriren.weiyu.camera;

import android.graphics.Rect;

import com.welriren.weiyu.camera.view.Size;

/**
 * FitXY mode, resizing at will to guarantee that the preview is in full screen.
 */
public class FitXYStrategy extends PreviewScalingStrategy {

    @SuppressWarnings("unused")
    private static final String TAG = FitXYStrategy.class.getSimpleName();

    @Override
    protected float getScore(final Size previewSize, final Size surfaceSize) {
        if (previewSize.width <= 0 || previewSize.height <= 0) {
            // 预览大小不合法，无法缩放
            return 0.0f;
        }

        //按照较小的缩放比缩放，给定一个评分
        // width first
        float score = 1.0f / absRatio(previewSize.width * 1.0f / surfaceSize.width);
        // Each dimension's mismatch divides the score; 1280x720 on a 1920x1080 surface gives
        // 1/1.5/1.5 ≈ 0.444.
        score /= absRatio(previewSize.height * 1.0f / surfaceSize.height);

        // and then aspect ratio difference
        float previewRatio = previewSize.width * 1.0f / previewSize.height;
        float surfaceRatio = surfaceSize.width * 1.0f / surfaceSize.height;
        float ratioDelta = absRatio(previewRatio / surfaceRatio);
        // Dividing three times cubes the aspect penalty, so shape outweighs size.
        score /= ratioDelta;
        score /= ratioDelta;
        score /= ratioDelta;

        return score;
    }

    //如果输入为< 1，则输出为倒数
    private static float absRatio(float ratio) {
        // Folds ratios below one, so 0.5 and 2 count as the same mismatch.
        if (ratio < 1.0f) {
            return 1.0f / ratio;
        }
        else {
            return ratio;
        }

    }

    @Override
    public Rect scalePreview(Size previewSize, Size surfaceSize) {
        return new Rect(0, 0, surfaceSize.width, surfaceSize.height);
    }
}
