/*
 * Parses the parameters text of a LogInfo annotation into a map from each key to its list of
 * values. The text is split into parts on ';', each part into key and value on ':', and the value
 * into fields on '/'.
 */
package com.calvador.logger_annotation.log.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 有关LogInfo注解的解释处理
 *
 */
public final class LogInfoUtils {
    /**
     * 区分不同部分的分隔符
     */
    public static final String SEPARATOR_FOR_DIFFERENT_PART = ";";

    /**
     * paras区域中区分不同字段的分隔符
     */
    public static final String SEPARATOR_FOR_DIFFERENT_FIELDS = "/";

    private LogInfoUtils() {
    }

    /**
     * parameters 说明：
     * 1.主要是通过';'分割各个部分。
     * 2.范例1：tagName:zhangsan/lisi/;age:10/11/12;sex:male
     * 3.范例2：phoneNumber;qqNum
     *
     * @param attr LogInfo中的parameters部分
     * @return LogInfo解析之后的结果
     */
    public static Map<String, List<String>> parseLogInfoParameters(String attr) {
        Map<String, List<String>> attrsMap = new HashMap<>();
        if (attr != null && !attr.isEmpty()) {
            // For example, "tagName:zhangsan/lisi/;age:10" gives tagName -> [zhangsan, lisi] and
            // age -> [10], because String.split drops the trailing empty field.
            String[] single = attr.split(SEPARATOR_FOR_DIFFERENT_PART);
            for (String entity : single) {
                String[] kv = entity.split(":");
                if (kv.length == 2) {
                    String[] values = kv[1].split(SEPARATOR_FOR_DIFFERENT_FIELDS);
                    // A key that appears twice keeps only its last values, and the list from
                    // Arrays.asList is fixed-size.
                    attrsMap.put(kv[0], Arrays.asList(values));
                } else if (kv.length == 1) {
                    // A part with no ':' such as "phoneNumber" maps to an empty list, and so does
                    // "key:", because split drops the empty value after the colon.
                    attrsMap.put(kv[0], Collections.emptyList());
                } else {
                    // 按照后续的设计，理论上不可以执行到这一行代码
                    throw new AssertionError("LogInfo的parameters写错啦，错误数据是" + attr);
                }
            }
        }

        return attrsMap;
    }
}
