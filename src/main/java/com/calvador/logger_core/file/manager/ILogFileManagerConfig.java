package com.calvador.logger_core.file.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 管理器的一些配置项
 */
public interface ILogFileManagerConfig {
    /**
     * 日志文件目录
     */
    @NonNull
    String fileDirPath();

    /**
     * 返回拦截器
     */
    @Nullable
    IContentInterceptor interceptor();
}
