// Stand-in for Alibaba Security Guard (com.alibaba.wireless.security), which no registry serves: no device token, no signing factors, no response check.
package com.alibaba.wireless.security.open.umid;

import com.alibaba.wireless.security.open.SecException;

public interface IUMIDComponent {
    void initUMIDSync(int env) throws SecException;

    String getSecurityToken(int env) throws SecException;
}
