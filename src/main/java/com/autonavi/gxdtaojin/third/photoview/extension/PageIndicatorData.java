package com.autonavi.gxdtaojin.third.photoview.extension;

import android.view.View;

/**
 * 预览页面的Indicator设置
 * <p>
 * 包括显示类型和显示样式
 * {@link Style#DEFAULT_TEXT }
 * {@link Style#DEFAULT_DOT }
 */
public class PageIndicatorData {
    /**
     * 显示样式
     */
    public enum Style {
        /**
         * 文字显示
         * 使用{@code layout/third_photoview_default_text_style.xml}中的indicator
         */
        DEFAULT_TEXT,
        /**
         * 点位显示
         * 使用{@code layout/third_photoview_default_dot_style.xml}中的layoutDotContainer
         */
        DEFAULT_DOT,
        /**
         * 完全自定义
         * 定制控件需要放到{@link PageIndicatorData#customView}
         */
        CUSTOM
    }

    /**
     * indicator 样式
     */
    public Style style = Style.DEFAULT_DOT;

    /**
     * 当{@link #style }的值为{@link Style#CUSTOM }时, 需要将定制View放到这里
     */
    public View customView;

    /**
     * 当{@link #style }的值为{@link Style#CUSTOM }时, 需要将定制View相对于图片的联动放到这里
     */
    public IndicatorStyleCallback customStyleCallback;

    /**
     * 如果只有一张图片,但是仍然需要显示indicator,{@code true} 即可
     */
    public boolean showForSinglePage;

    /**
     * Defaults: DEFAULT_DOT style, no custom view, and no indicator for a single image.
     */
    public PageIndicatorData() {

    }

    public PageIndicatorData(Style style) {
        this.style = style;
    }

    /**
     * If callback is null, the custom view is shown but never told about page changes.
     */
    public PageIndicatorData(View customView, IndicatorStyleCallback callback) {
        style = Style.CUSTOM;
        this.customView = customView;
        customStyleCallback = callback;
    }

    public interface IndicatorStyleCallback {
        /**
         * currentPage is zero-based; count is the adapter's page count.
         */
        void onIndicatorUpdate(int currentPage, int count);
    }
}
