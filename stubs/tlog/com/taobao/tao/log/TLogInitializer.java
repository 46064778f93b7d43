// Stand-in for Taobao TLog (com.taobao.tao.log, com.taobao.android.tlog), which no registry serves: logs go to logcat, nothing is kept or uploaded.
package com.taobao.tao.log;

import android.app.Application;
import android.content.Context;

import com.taobao.android.tlog.message.TLogMessage;
import com.taobao.android.tlog.message.TLogRealtimeMessenger;
import com.taobao.android.tlog.uploader.TLogUploader;

/**
 * Only builder has an effect, storing the level TLogController then reports for every module; the
 * other setters return this unchanged, and init, uploader and sender calls do nothing.
 */
public class TLogInitializer {
    private static final TLogInitializer INSTANCE = new TLogInitializer();

    public String accsServiceId;
    public String ossBucketName;

    public static TLogInitializer getInstance() {
        return INSTANCE;
    }

    public TLogInitializer builder(Context context, LogLevel level, String namePrefix, String processName, String appKey, String appVersion) {
        TLogController.getInstance().level = level;
        return this;
    }

    public TLogInitializer setApplication(Application application) {
        return this;
    }

    public TLogInitializer setSecurityKey(String key) {
        return this;
    }

    public TLogInitializer changeRsaPublishKey(String key) {
        return this;
    }

    public TLogInitializer setUserNick(String nick) {
        return this;
    }

    public TLogInitializer setUtdid(String utdid) {
        return this;
    }

    public TLogInitializer setAppId(String appId) {
        return this;
    }

    public TLogInitializer setProcessName(String processName) {
        return this;
    }

    public TLogInitializer setPackageName(String packageName) {
        return this;
    }

    public TLogInitializer setRealTimeMessageSender(TLogRealtimeMessenger sender) {
        return this;
    }

    public void init() {
    }

    public void setLogUploader(TLogUploader uploader) {
    }

    public void setMessageSender(TLogMessage sender) {
    }
}
