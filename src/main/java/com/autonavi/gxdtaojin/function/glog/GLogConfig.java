/*
 * Holds the log settings Gson maps from the server's logsettings JSON: one global block and an
 * optional list of per-tag settings, whose field names must match the JSON keys. toString writes
 * each field on its own tab-indented line and skips either part when it is null.
 */
package com.autonavi.gxdtaojin.function.glog;

import java.util.List;

public class GLogConfig {
    /**
     * Null when the JSON has no globle key; GLogController then leaves the logging defaults
     * untouched.
     */
    public GlobleSetting globle;
    public List<TagSetting> tagsettings;

    @Override
    public String toString() {
        StringBuilder log = new StringBuilder();
        if (globle != null) {
            log.append("globle" + "\n");
            log.append("\t" + "switcher:" + globle.switcher + "\n");
            log.append("\t" + "level:" + globle.level + "\n");
            log.append("\t" + "maxsize:" + globle.maxsize + "\n");
            log.append("\t" + "backupsize:" + globle.backupsize + "\n");
            log.append("\t" + "shouldResume:" + globle.shouldResume + "\n");
            log.append("\t" + "resumeTime:" + globle.resumeTime + "\n");
            log.append("\t" + "autoUpload:" + globle.autoUpload + "\n");
            log.append("\t" + "format:" + globle.format + "\n");
            log.append("\t" + "destination:" + globle.destination + "\n");
        }
        if (tagsettings != null) {
            log.append("tags:" + tagsettings.size() + "\n");
            for (TagSetting tagSetting : tagsettings) {
                log.append("\t" + "tagName:" + tagSetting.tagName + "\n");
                log.append("\t" + "switcher:" + tagSetting.switcher + "\n");
                log.append("\t" + "level:" + tagSetting.level + "\n");
            }
        }
        return log.toString();
    }

    /**
     * When switcher is false, GLogController turns the root level and every known tag OFF; level
     * is read through LogLevel.parse.
     */
    static class GlobleSetting {
        public boolean switcher;
        public String level;
        public int maxsize;
        public int backupsize;
        public boolean shouldResume;
        public int resumeTime;
        public boolean autoUpload;
        public String format;
        public String destination;
    }

    /**
     * Applied only when tagName is in GLogController's known tag set; switcher false sets that tag
     * OFF instead of using level.
     */
    static class TagSetting {
        public String tagName;
        public boolean switcher;
        public String level;
    }
}
