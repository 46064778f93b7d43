/*
 * Integer codes for when log files are uploaded, plus a SubmitType annotation that marks fields
 * holding one of these codes.
 */
package com.calvador.logger_core.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogConst {


    /**
     * 日志文件<B><I>定期</I></B>上传
     */
    public static final int LOG_SUBMIT_PERIODICITY = 1;

    /**
     * 日志文件在<B><I>某时上传</I></B>
     */
    public static final int LOG_SUBMIT_AT_SPECIFIED_TIME = 1 << 1;

    /**
     * 日志文件中<I><B>指定日志条数</B></I>上传
     */
    public static final int LOG_SUBMIT_WITH_SPECIFIED_NUMBERS = 3;

    /**
     * Kept only in source and declares no allowed values, so it neither checks nor restricts the
     * int it marks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubmitType {
    }

}
