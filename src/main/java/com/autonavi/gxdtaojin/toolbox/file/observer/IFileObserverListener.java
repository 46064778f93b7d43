/*
 * Callback used by GTSingleFileObserver, receiving the full path of a created or deleted entry.
 */
package com.autonavi.gxdtaojin.toolbox.file.observer;

import androidx.annotation.Nullable;

public interface IFileObserverListener {

    /**
     * 回调方法
     * @param path 文件路径
     */
    public void onChange(@Nullable String path);
}
