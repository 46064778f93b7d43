/*
 * Rewrites a log line before it is written; a null or empty result means nothing is written.
 */
package com.calvador.logger_core.file.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IContentInterceptor {
    /**
     * 将写入的内容进行转化
     */
    @Nullable
    String convert(@NonNull String originalLog);
}
