/*
 * Loads network images into ImageViews through Glide, using one placeholder drawable while loading
 * and on failure. loadImg lets Glide fit the picture to the view as it is. loadImgHeight takes the
 * finished drawable in a custom target and first changes the view's height so the picture keeps
 * its aspect ratio at the view's width.
 */
package com.welriren.weiyu.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welriren.weiyu.R;

/**
 * 描述：Glide 加载图片
 */
public class LoadImgUtil {

    //加载图片，加载中和失败显示占位图
    public static void loadImg(Context context, String url, ImageView img) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.placeholder_img)
                .error(R.drawable.placeholder_img)
                .into(img);
    }

    /**
     * 加载图片，宽度不变，高度按图片比例调整（宽度未量出时用屏幕宽度）
     */
    public static void loadImgHeight(Context context, String url, final ImageView img) {
        // The screen width is read before the request starts because the view may not have been
        // measured yet when the image arrives; in that case it stands in for the view's width.
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The placeholder is set by hand because this request gives Glide no placeholder or error
        // drawable.
        img.setImageResource(R.drawable.placeholder_img);
        Glide.with(context)
                .load(url)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int width = img.getWidth() > 0 ? img.getWidth() : screenWidth;
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();
                        ViewGroup.LayoutParams params = img.getLayoutParams();
                        // Sizing is skipped when the view has no layout params or the drawable
                        // reports no positive intrinsic size, so the division below never divides
                        // by zero.
                        if (params != null && w > 0 && h > 0) {
                            // Integer arithmetic truncates: at width 1080, an 800x600 picture
                            // gives 1080 * 600 / 800 = 810.
                            params.height = width * h / w;
                            img.setLayoutParams(params);
                        }
                        img.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        img.setImageResource(R.drawable.placeholder_img);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
