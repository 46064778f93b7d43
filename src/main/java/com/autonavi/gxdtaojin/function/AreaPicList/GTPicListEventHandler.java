package com.autonavi.gxdtaojin.function.AreaPicList;

import java.util.HashMap;

/**
 * 数据列表交互事件处理器
 */

public interface GTPicListEventHandler {
    /**
     * 事件处理回调函数
     * @param event
     * @param eventValue
     */
    public void handleEvent(String event, HashMap eventValue);
}
