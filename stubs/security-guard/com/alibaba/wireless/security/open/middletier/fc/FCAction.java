// Stand-in for Alibaba Security Guard (com.alibaba.wireless.security), which no registry serves: no device token, no signing factors, no response check.
package com.alibaba.wireless.security.open.middletier.fc;

public class FCAction {
    public enum FCMainAction { SUCCESS, FAIL, CANCEL, TIMEOUT, RETRY }
}
