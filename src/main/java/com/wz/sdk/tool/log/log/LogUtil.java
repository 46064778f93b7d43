/*
 * Keeps a shared registry of LogConfig objects keyed by tag and routes messages to them. Callers
 * register configs with setConfig or setDefaultConfig, then write by tag. write resolves the tag
 * through findConfig, optionally prefixes a TimeUtil timestamp, then calls the config's prepare
 * and write. The allSwitch flag starts false and gates every write and every isLog*On query. Most
 * public methods swallow exceptions, so failures only show up as skipped work.
 */
package com.wz.sdk.tool.log.log;

import android.text.TextUtils;

import com.wz.sdk.tool.log.time.TimeUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * 用来写日志的类
 */
public class LogUtil {
    private static LogUtil instance;
    /**
     * Hashtable rejects null keys and values, so a null tag or config makes get or put throw; the
     * surrounding catch blocks turn that into a no-op.
     */
    private Map<String, LogConfig> tagConfigs = new Hashtable<>();
    private LogConfig defaultConfig;
    private boolean allSwitch = false;
    private TimeUtil timeUtil;
    /**
     * When true, unknown and empty tags fall back to the default config instead of being dropped.
     */
    private boolean emptyConfigUseDefault;

    private LogUtil() {
    }

    public static LogUtil getIntance() {
        if (instance == null) {
            synchronized (LogUtil.class) {
                if (instance == null) {
                    instance = new LogUtil();
                }
            }
        }
        return instance;
    }

    public static boolean isEmpty(String name) {
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the config registered for tag, else defaultConfig when the fallback flag is on, else
     * null; a null tag throws inside Hashtable.get and also ends as null.
     */
    private LogConfig findConfig(String tag) {
        try {
            LogConfig config = tagConfigs.get(tag);
            if (config != null) {
                return config;
            }
            if (emptyConfigUseDefault) {
                return defaultConfig;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 销毁
     */
    public void clear() {
        // defaultConfig is not reset here, so findConfig can still fall back to it after the map
        // is emptied.
        try {
            // Removing through the iterator rather than the map avoids a
            // ConcurrentModificationException while walking the keys.
            for (Iterator<String> i = tagConfigs.keySet().iterator(); i.hasNext(); ) {
                String tag = i.next();
                LogConfig configRemoved = tagConfigs.get(tag);
                if (configRemoved != null) {
                    configRemoved.release();
                }
                i.remove();
            }
        } catch (Exception e) {
        }
    }

    public void clear(String tag) {
        try {
            LogConfig configRemoved = tagConfigs.remove(tag);
            if (configRemoved != null) {
                configRemoved.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 刷新缓存
     */
    public void flush() {
        try {
            for (String tag : tagConfigs.keySet()) {
                flush(tag);
            }
        } catch (Exception e) {
        }
    }

    public void flush(String tag) {
        try {
            if (!isEmpty(tag)) {
                LogConfig config = tagConfigs.get(tag);
                if (config != null) {
                    config.flush();
                }
            }
        } catch (Exception e) {
        }
    }

    public LogConfig getDefaultConfig() {
        return defaultConfig;
    }

    public Map<String, LogConfig> getTagMap() {
        return tagConfigs;
    }

    public boolean isAllSwitch() {
        return allSwitch;
    }

    public boolean isLogFileOn(String tag) {
        try {
            if (!allSwitch) {
                return false;
            }
            // Only tags registered in the map count; unlike write, these checks never fall back to
            // the default config.
            if (!isEmpty(tag)) {
                LogConfig config = tagConfigs.get(tag);
                if (config != null) {
                    return config.logFile;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isLogNetOn(String tag) {
        try {
            if (!allSwitch) {
                return false;
            }
            if (!isEmpty(tag)) {
                LogConfig config = tagConfigs.get(tag);
                if (config != null) {
                    return config.net;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isLogPrintOn(String tag) {
        try {
            if (!allSwitch) {
                return false;
            }
            if (!isEmpty(tag)) {
                LogConfig config = tagConfigs.get(tag);
                if (config != null) {
                    return config.print;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setAllSwitch(boolean allSwitch) {
        this.allSwitch = allSwitch;
    }

    public void setConfig(LogConfig config, String tag) {
        try {
            if (isEmpty(tag)) {
                return;
            }
            tagConfigs.put(tag, config);
        } catch (Exception e) {
        }
    }

    public void setDefaultConfig(LogConfig config) {
        try {
            defaultConfig = config;
            // The default is also stored under the reserved tag that write(String) looks up;
            // defaultConfig is assigned first, so it stays set even if a null config makes the put
            // throw.
            tagConfigs.put("LogUtilDefault", config);
        } catch (Exception e) {
        }
    }

    public void setEmptyConfigUseDefaultConfig(boolean useDefaultConfig) {
        emptyConfigUseDefault = useDefaultConfig;
    }

    public void write(LogConfig config, String msg) {
        try {
            // Null or empty messages are dropped, as is everything while allSwitch is off.
            if (allSwitch && config != null && !isEmpty(msg)) {
                if (config.timeStamp) {
                    if (timeUtil == null) {
                        timeUtil = TimeUtil.getIntance();
                    }
                    // For example, with timeStamp on and a timeFormat of HH:mm:ss, hello becomes a
                    // line like 12:30:05 hello.
                    msg = timeUtil.getNowTime(config.timeFormat) + " " + msg;
                }
                config.prepare();
                config.write(msg);
            }
        } catch (Exception e) {
        }
    }

    public void write(String msg) {
        try {
            write("LogUtilDefault", msg);
        } catch (Exception e) {
        }
    }

    /**
     * 写日志
     *
     * @param tag    需要写入日志的标记
     * @param config 标签对应的配置类
     * @param msg    写入日志的信息
     */
    public void write(String tag, LogConfig config, String msg) {
        try {
            // Registering first means later write(tag, msg) calls for this tag find the same
            // config.
            setConfig(config, tag);
            write(config, msg);
        } catch (Exception e) {
        }
    }

    public void write(String tag, String msg) {
        try {
            // Without fallback an empty tag reaches findConfig unchanged; since setConfig never
            // stores empty tags, the lookup gives null and nothing is written.
            if (isEmpty(tag) && emptyConfigUseDefault) {
                tag = "LogUtilDefault";
            }
            LogConfig config = findConfig(tag);
            write(config, msg);
        } catch (Exception e) {
        }
    }
}
