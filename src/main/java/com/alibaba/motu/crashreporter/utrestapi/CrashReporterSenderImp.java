/*
 * Turns a crash report into a UT log event and sends it. It maps the report type to an event id,
 * reads the current page name through reflection, wraps any crash message as a map key, adds the
 * global metadata, and passes everything to UTRestReq.sendLog. Any exception is logged and
 * reported as a failed send.
 */
package com.alibaba.motu.crashreporter.utrestapi;

import com.alibaba.motu.crashreporter.CrashReportSender;
import com.alibaba.motu.crashreporter.MetaData.CrashReporterMetaData;
import com.alibaba.motu.crashreporter.ReporterEnvironment;
import com.alibaba.motu.crashreporter.generateReporter.CrashReporterData;
import com.alibaba.motu.crashreporter.logger.MotuLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交UT日志
 */
public class CrashReporterSenderImp implements CrashReportSender {

    /**
     * 发送crash/anr事件到UT
     */
    @Override
    public boolean send(CrashReporterData crashReporterData) {
        try {
            // Types other than 0, 1 and 2 keep event id 0 and are still sent.
            int eventId = 0;

            if (  0==crashReporterData.type) {
                // crash
                eventId = 1;

            } else if(1==crashReporterData.type) {
                // anr
                eventId = 61006;
            } else  if(2==crashReporterData.type){
                // 卡死(搁浅)
                eventId = 61007;
            }

            // This can be null when reflection fails or getInstance returns null, and that null is
            // passed on as the page name.
            String pageName = getUTShareDataCurPageName();


            HashMap<String, String> mapFromContent = new HashMap<String, String>();
            String toUTCrashMsg = crashReporterData.toUTCrashMsg;

            //如果有crash信息，增加一个StackTrace
            if(null != toUTCrashMsg) {
                // The message goes into the key, with a placeholder value, so this map never holds
                // more than one entry.
                mapFromContent.put("StackTrace=====>"+toUTCrashMsg, "--invalid--");
            }

            // 附加数据
            Map<String, String> appendixMap = CrashReporterMetaData.getMetaData();

            String businessVersion = "MOTU_REPORTER_SDK_2.0.0_PRIVATE";
            // The result is whatever sendLog reports.
            return UTRestReq.sendLog(ReporterEnvironment.getInstance().context, pageName, eventId, businessVersion, crashReporterData.content,
                    appendixMap, mapFromContent);

        } catch (Exception t) {
            MotuLogger.e("send crashReporter err.", t);
            return false;
        }
    }

    /**
     * 从ut基础包，反射获取当前页面名字。
     */
    private String getUTShareDataCurPageName() {
        try {
            // get ut page name.
            Class<?> UTShareDataClass = null;
            try {
                // A missing class is swallowed here so that the sentinel name below is returned
                // without logging.
                UTShareDataClass = Class.forName("com.ut.sharedata.UTShareData");
            } catch (ClassNotFoundException e) {
            }

            if(null == UTShareDataClass) {
                return "no_UTShareData_class";
            }

            // 相当于 UTShareData.getInstance()
            Object utr = UTReflect.invokeStaticMethod(UTShareDataClass, "getInstance");

            // 相当于 UTShareData.getInstance().getCurPageName()
            if (utr != null) {
                Object res = UTReflect.invokeMethod(utr, "getCurPageName");
                if (null != res) {
                    // A non-String result throws ClassCastException, which the outer catch turns
                    // into a null return.
                    return (String) res;

                } else {
                    return "getUTPageFailure";
                }
            }
        } catch (Exception t) {
            MotuLogger.e("getUTShareDataCurPageName err.", t);
        }
        // This is reached when getInstance returns null or any reflective step throws.
        return null;
    }
}
