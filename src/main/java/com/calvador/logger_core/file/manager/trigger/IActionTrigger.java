/*
 * Decides from file metrics when to fire, then acts on that file's path.
 */
package com.calvador.logger_core.file.manager.trigger;

import androidx.annotation.NonNull;

public interface IActionTrigger {
    /**
     * 根据文件信息，决定是否触发
     */
    boolean trigger(@NonNull ITriggerNeedInfo info);

    /**
     * 触发后的行为
     */
    void action(@NonNull String path);
}
