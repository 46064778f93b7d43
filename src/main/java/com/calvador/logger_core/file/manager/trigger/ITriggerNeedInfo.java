/*
 * Read-only metrics about the current log file that a trigger inspects to decide whether to fire.
 */
package com.calvador.logger_core.file.manager.trigger;

import androidx.annotation.NonNull;

public interface ITriggerNeedInfo {
    /**
     * 获取最后一次修改时间
     */
    long lastModifyTime();

    /**
     * 获取总行数
     */
    long lines();

    /**
     * 获取路径
     */
    @NonNull String path();

    /**
     * 获取文件大小
     */
    long size();
}
