package com.welriren.weiyu.camera;

import android.graphics.Rect;

import com.welriren.weiyu.camera.view.Size;

import java.util.List;

/**
 * 描述：预览缩放策略：给每个相机预览尺寸打分，选出最合适的，并算出预览在界面上的位置
 */
public abstract class PreviewScalingStrategy {

    /**
     * Score of a preview size for the surface, higher is better; 0 means unusable.
     */
    protected float getScore(Size previewSize, Size surfaceSize) {
        // The base score ranks every size the same, so getBestPreviewSize keeps the first size.
        // Subclasses override this to rank sizes.
        return 0.5f;
    }

    /**
     * Where the preview is drawn on the surface.
     */
    public abstract Rect scalePreview(Size previewSize, Size surfaceSize);

    /**
     * The best scoring size, or the first one when none scores above 0.
     */
    public Size getBestPreviewSize(List<Size> sizes, Size surfaceSize) {
        // sizes must not be empty, or get(0) throws. The first size is the fallback when no score
        // is above 0.
        Size best = sizes.get(0);
        float bestScore = 0;
        for (Size size : sizes) {
            float score = getScore(size, surfaceSize);
            // The strict > keeps the earliest of equal scores.
            if (score > bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }
}
