/*
 * Loading overlay whose background is a blurred snapshot of the view it covers. LoadingView.show
 * calls beforeAddToParent before adding this view. At that point the parent is rendered into its
 * drawing cache, reduced in size and blurred, and the result becomes this view's background. The
 * blur step is skipped when blurring is disabled or when no cache bitmap can be produced.
 */
package com.autonavi.floor.android.ui.widget.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.ui.utils.BitmapUtils;

/**
 * 加载过程中模糊页面布局
 */
public class BlurLoadingView extends LoadingView {
    /**
     * blurRadius stays in 1..25 through setBlurRadius; a non-positive request turns blurring off
     * instead of changing the radius.
     */
    private boolean blurEnabled = true;
    private int blurRadius = 25;

    public BlurLoadingView(Context context) {
        super(context);
    }

    public BlurLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The superclass back-key setup runs first; the snapshot is taken while this view is not yet a
     * child, so the overlay itself is not part of the image.
     */
    @Override
    public void beforeAddToParent(ViewGroup parent) {
        super.beforeAddToParent(parent);
        if (blurEnabled) {
            initBlurMode(parent);
        }
    }

    // 遮罩模糊效果实现为绘制当前页面并模糊一下
    public void initBlurMode(@NonNull ViewGroup parent) {
        parent.setDrawingCacheEnabled(true);
        Bitmap bitmap = parent.getDrawingCache();
        // When the parent yields no cache bitmap, the cache is switched off again and the view
        // keeps whatever background it already had.
        if (bitmap == null) {
            parent.setDrawingCacheEnabled(false);
            return;
        }

        // Blurring a quarter-scale copy processes fewer pixels; the intermediate bitmaps are
        // recycled as soon as the next step has produced its output.
        Bitmap shrink = BitmapUtils.scale(bitmap, 0.25f);
        bitmap.recycle();

        Bitmap blurred = BitmapUtils.blur(getContext(), shrink, blurRadius);
        shrink.recycle();

        // 根据 shrink 图片信息来配置一个新图片
        BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), blurred);
        // setBackgroundColor is overridden to do nothing, so the theme color applied later in
        // setupUIAfterShow cannot replace this bitmap background.
        setBackground(bgDrawable);

        // Releases the cache and restores the parent's caching flag so the snapshot does not stay
        // held by the parent.
        parent.destroyDrawingCache();
        parent.setDrawingCacheEnabled(false);
    }

    /**
     * 是否开启模糊效果
     */
    public BlurLoadingView setBlurEnable(boolean blurEnable) {
        this.blurEnabled = blurEnable;
        return this;
    }

    /**
     * 设置模糊半径
     */
    public BlurLoadingView setBlurRadius(int radius) {
        // Zero or a negative value disables the effect and leaves the stored radius unchanged; a
        // value such as 40 is clamped to 25.
        if (radius <= 0) {
            blurEnabled = false;
            return this;
        }
        this.blurRadius = radius > 25 ? 25 : radius;
        return this;
    }

    /**
     * LoadingView 模糊模式背景层不允许用户配置
     */
    @Override
    public void setBackgroundColor(int color) {
        // do nothing
    }
}
