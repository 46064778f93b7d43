/*
 * Sets up the logging library and applies the server's log settings to it. initGLog installs the
 * local configuration, the encrypting compressor and no listener. getConfig queues task 8090,
 * whose result reaches mHandler, and mHandler then calls config. config reads the settings parsed
 * by the model manager registered under 8090. With globle switched off, the root and every known
 * tag go OFF. Otherwise the root and every tag in tagSet take the global level, and then each
 * listed known tag gets its own level or OFF. Both paths reset levels first and end by logging
 * each GTags field's level.
 */
package com.autonavi.gxdtaojin.function.glog;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.GTags;
import com.autonavi.gxdtaojin.glog.LocalConfiguration;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import unnamed.AppLogger;
import unnamed.GLogException;
import unnamed.GLogManager;
import unnamed.LogLevel;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

public class GLogController {

    /**
     * Only tags in this set are changed by config; tagsettings entries with other names are
     * ignored.
     */
    private static HashSet<String> tagSet = new HashSet<>();

    static {

        tagSet.add("gtag_module_database");
        tagSet.add("gtag_module_sandian_goldrecord");
        tagSet.add("gtag_module_xuanshang_goldrecord");
        tagSet.add("gtag_module_shinei_goldrecord");
        tagSet.add("gtag_module_publicdata");
        tagSet.add("gtag_module_submit");
        tagSet.add("gtag_module_photo");
        tagSet.add("gtag_module_region_monitor");
        tagSet.add("gtag_module_encrypt");
        tagSet.add("gtag_module_coreuser");
        tagSet.add("gtag_module_poi_verify");
        tagSet.add("gtag_module_poi_modify");
        tagSet.add("gtag_module_shinei_verify");
    }

    public static void initGLog() {
        // A GLogException from any setter is caught and dropped, so the setters after the failing
        // one are not applied.
        try {
            GLogManager.getInstance().setConfiguration(new LocalConfiguration());
            GLogManager.getInstance().setCompressor(new AESCompress());
            GLogManager.getInstance().setLogListener(null);
        } catch (GLogException e) {

        }
    }

    public void getConfig(int cancelinfo) {
        CPGetGLogSettingModelManager cMgr = (CPGetGLogSettingModelManager) RequestDataEngine.getInstance()
                .findByInfo(8090);
        // Manager type 8090 with request type 1 makes a real GET, since requestData skips only
        // type 4; the result comes back to mHandler.
        CPGetGLogSettingModelManager.GLogSettingTask task = new CPGetGLogSettingModelManager.GLogSettingTask(8090, 1, 20, -1, this.mHandler, cancelinfo);
        AppLogger.log("GLog", "request task");
        RequestDataEngine.getInstance().RequestData(task);
    }

    public void config() {
        CPGetGLogSettingModelManager cMgr = (CPGetGLogSettingModelManager) RequestDataEngine.getInstance()
                .findByInfo(8090);
        if (cMgr == null || cMgr.logConfig == null) {
            AppLogger.log("GLog", "logConfig is Null");
            return;
        }

        GLogConfig config = cMgr.logConfig;

        if (config.globle == null) {
            // 不进行任何配置，使用默认
            return;
        }

        // globle 关闭
        if (!config.globle.switcher) {
            AppLogger.log("GLog", "config.globle.switcher:" + config.globle.switcher);
            globleClose();
            return;
        }

        // Levels are reset before applying, so each config call starts from the library's reset
        // state rather than an earlier config.
        GLogManager.getInstance().resetLevels();
        AppLogger.log("GLog", "config.globle.level:" + config.globle.level);
        GLogManager.getInstance().setRootLevel(LogLevel.parse(config.globle.level));
        AppLogger.log("GLog", "GLog.getInstance().getRootLevel():" + GLogManager.getInstance().getRootLevel());
        Iterator iter = tagSet.iterator();

        while (iter.hasNext()) {
            // Every known tag starts at the global level, and the tag settings below may override
            // it. For example, a global level with one known tag whose switcher is false leaves
            // that tag OFF and the others at the global level.
            GLogManager.getInstance().setTagLevel((String) iter.next(), LogLevel.parse(config.globle.level));
        }

        // tag level 设置
        if (config.tagsettings != null && config.tagsettings.size() > 0) {
            for (GLogConfig.TagSetting setting : config.tagsettings) {
                // Unknown tag names are skipped even when switcher is true.
                if (tagSet.contains(setting.tagName)) {

                    // 是否不打印该模块日志
                    if (setting.switcher) {
                        AppLogger.log("GLog", setting.tagName + " set Level:" + LogLevel.parse(setting.level));
                        GLogManager.getInstance().setTagLevel(setting.tagName, LogLevel.parse(setting.level));
                    } else {
                        AppLogger.log("GLog", setting.tagName + "set close");
                        GLogManager.getInstance().setTagLevel(setting.tagName, LogLevel.OFF);
                    }
                }
            }
        }
        printAllLevel();
    }

    private void globleClose() {
        GLogManager.getInstance().resetLevels();
        GLogManager.getInstance().setRootLevel(LogLevel.OFF);
        Iterator iter = tagSet.iterator();

        while (iter.hasNext()) {
            GLogManager.getInstance().setTagLevel((String) iter.next(), LogLevel.OFF);
        }
        printAllLevel();
    }

    private void printAllLevel() {
        Field[] fields = GTags.class.getDeclaredFields();
        for (Field field : fields) {
            // Each GTags field name is lower-cased in the English locale and used as the tag name,
            // so a field named ABC is looked up as abc.
            String fieldName = field.getName().toLowerCase(Locale.ENGLISH);
            AppLogger.log("glog", fieldName + " "
                    + GLogManager.getInstance().getTagLogger(fieldName).getLevel() + " "
                    + GLogManager.getInstance().getTagLogger(fieldName).getState());
        }
    }

    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // msg.obj is expected to hold a ReqInfoTaskBase, as ParserSuccess posts it; only
            // manager type 8090 triggers config.
            ModelManagerBase.ReqInfoTaskBase req = (ModelManagerBase.ReqInfoTaskBase) msg.obj;
            switch (req.getModelManagerType()) {
                case 8090:
                    AppLogger.log("GLog", "request handler msg what:" + msg.what);
                    config();
                    break;
            }
        }
    };
}
