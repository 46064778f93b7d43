package com.autonavi.gxdtaojin.function.map.poiroad.work.callback;

/**
 * 道路拍照-View功能点击事件
 */
public interface OnViewClickBizItems {

    /**
     * 打开摄像
     */
    void onShootClick();

    /**
     * 拍摄清单
     */
    void onShotListClick();

    /**
     * 回单
     */
    void onReportClick();

    /**
     * 检查
     */
    void onCheckClick();

}
