package com.calvador.logger_core.file.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvador.logger_core.file.manager.trigger.IActionTrigger;

// 日志文件管理接口，添加内容到日志
public interface ILogFileManager {
    // 设置触发器，触发后以当前日志文件的路径执行触发器的行为
    void setActionTrigger(@Nullable IActionTrigger trigger);

    // 设置缓存日志文件的存放文件夹
    void setFileDir(@NonNull String fileDirPath);

    // 设置拦截器
    void setInterceptor(@Nullable IContentInterceptor interceptor);

    // 写内容到文件中
    void writeContent(@NonNull String content);
}
