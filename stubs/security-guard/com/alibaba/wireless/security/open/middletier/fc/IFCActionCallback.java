// Stand-in for Alibaba Security Guard (com.alibaba.wireless.security), which no registry serves: no device token, no signing factors, no response check.
package com.alibaba.wireless.security.open.middletier.fc;

import java.util.HashMap;

public interface IFCActionCallback {
    void onAction(long sessionID, FCAction.FCMainAction mainAction, long errorType, HashMap actionInfo);

    void onPreAction(long sessionID, boolean hasExceedAction);
}
