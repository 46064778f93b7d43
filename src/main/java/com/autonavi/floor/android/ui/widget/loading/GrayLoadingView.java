/*
 * Loading overlay whose background is a gray-processed snapshot of the view it covers. It follows
 * the same flow as the blurred variant: beforeAddToParent renders the parent's drawing cache,
 * passes it through BitmapUtils.gray, and installs the result as the background before the overlay
 * is added. Gray processing is skipped when it is disabled or no cache bitmap is available.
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
 * 加载过程中遮罩布局
 */
public class GrayLoadingView extends LoadingView {
    /**
     * Read only in beforeAddToParent, so it has to be set before show to take effect.
     */
    private boolean grayEnabled = true;

    public GrayLoadingView(Context context) {
        super(context);
    }

    public GrayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrayLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs the superclass back-key setup, then captures the parent before this view is added, so
     * the overlay does not appear in its own background.
     */
    @Override
    public void beforeAddToParent(ViewGroup parent) {
        super.beforeAddToParent(parent);
        if (grayEnabled) {
            initGrayMode(parent);
        }
    }

    // 遮罩灰色效果实现为绘制当前页面并将本层布局变灰
    public void initGrayMode(@NonNull ViewGroup parent) {
        // The parent has to render into its drawing cache to supply a bitmap; without one, caching
        // is switched off and no gray background is set.
        parent.setDrawingCacheEnabled(true);
        Bitmap bitmap = parent.getDrawingCache();
        if (bitmap == null) {
            parent.setDrawingCacheEnabled(false);
            return;
        }

        Bitmap gray = BitmapUtils.gray(getContext(), bitmap);
        bitmap.recycle();

        // 根据 gray 图片信息来配置一个新图片
        BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), gray);
        // Because setBackgroundColor is a no-op here, the theme color applied after show leaves
        // this gray snapshot in place.
        setBackground(bgDrawable);

        // Frees the parent's cache and turns caching back off once the snapshot has been copied
        // into the new background.
        parent.destroyDrawingCache();
        parent.setDrawingCacheEnabled(false);
    }

    /**
     * 是否开启灰色效果
     */
    public GrayLoadingView setGrayEnable(boolean grayEnable) {
        this.grayEnabled = grayEnable;
        return this;
    }

    /**
     * LoadingView 灰色模式背景层不允许用户配置
     */
    @Override
    public void setBackgroundColor(int color) {
        // do nothing
    }
}
