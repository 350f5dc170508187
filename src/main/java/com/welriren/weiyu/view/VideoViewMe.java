/*
 * A VideoView that measures itself to the size its parent offers, using its current size only
 * where a measure spec is unspecified.
 */
package com.welriren.weiyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoViewMe extends VideoView {
    public VideoViewMe(Context context) {
        super(context);
        // Only the constructor used from code requests focus.
        requestFocus();
    }

    public VideoViewMe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoViewMe(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size does not depend on the video being played.
        int width = getDefaultSize(getWidth(), widthMeasureSpec);
        int height = getDefaultSize(getHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
