package com.autonavi.gxdtaojin.function.map.poiroad.work.callback;

/**
 * 道路拍照-View地图点击事件
 */
public interface OnViewClickMapItems {

    /**
     * GPS定位
     */
    void onGpsClick();

    /**
     * 全览
     */
    void onWholeViewClick(boolean isShort);

    /**
     * 放大
     *
     * @param state true为放大，false为缩小
     */
    void onZoomClick(boolean state);

}
