// Stand-in for Alibaba Security Guard (com.alibaba.wireless.security), which no registry serves: no device token, no signing factors, no response check. No response needs its check.
package com.alibaba.wireless.security.open.middletier.fc;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;

import java.util.Map;

public interface IFCComponent {
    enum ResponseHeaderType { KVO, KVL }

    default void setUp(Context context, Map params) throws SecException {
    }

    default String getFCPluginVersion() throws SecException {
        return "";
    }

    default boolean needFCProcessOrNot(int code, Map headers, ResponseHeaderType type) throws SecException {
        return false;
    }

    default void processFCContent(int code, Map headers, IFCActionCallback callback, ResponseHeaderType type) throws SecException {
    }
}
