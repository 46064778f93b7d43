// Stand-in for Alibaba Security Guard (com.alibaba.wireless.security), which no registry serves: no device token, no signing factors, no response check.
package com.alibaba.wireless.security.open.middletier;

import com.alibaba.wireless.security.open.SecException;

import java.util.HashMap;
import java.util.Map;

public interface IUnifiedSecurityComponent {
    void init(Map<String, Object> params) throws SecException;

    HashMap<String, String> getSecurityFactors(Map<String, Object> data) throws SecException;
}
