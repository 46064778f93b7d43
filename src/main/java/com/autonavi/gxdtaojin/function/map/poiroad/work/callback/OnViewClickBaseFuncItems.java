package com.autonavi.gxdtaojin.function.map.poiroad.work.callback;

/**
 * 道路拍照-View标题栏点击事件
 */
public interface OnViewClickBaseFuncItems {

    /**
     * 后退
     */
    void onBackClick();

    /**
     * 帮助
     */
    void onHelpClick();

    /**
     * 道路信息
     */
    void onInfoClick();

    /**
     * 任务下载提示
     */
    void onTipsClick();

}
