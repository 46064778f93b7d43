// Stand-in for Alibaba Security Guard (com.alibaba.wireless.security), which no registry serves: no device token, no signing factors, no response check.
package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent;
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Components give placeholders: empty token and factors, FC interface defaults, null for other
 * types.
 */
public class SecurityGuardManager {
    private static final SecurityGuardManager INSTANCE = new SecurityGuardManager();

    public static SecurityGuardManager getInstance(Context context) throws SecException {
        return INSTANCE;
    }

    public IUMIDComponent getUMIDComp() {
        return new IUMIDComponent() {
            @Override
            public void initUMIDSync(int env) {
            }

            @Override
            public String getSecurityToken(int env) {
                return "";
            }
        };
    }

    /** Every factor asked for is empty. */
    @SuppressWarnings("unchecked")
    public <T> T getInterface(Class<T> type) throws SecException {
        if (type == IUnifiedSecurityComponent.class) {
            return (T) (IUnifiedSecurityComponent) new IUnifiedSecurityComponent() {
                @Override
                public void init(Map<String, Object> params) {
                }

                @Override
                public HashMap<String, String> getSecurityFactors(Map<String, Object> data) {
                    // Only get is overridden: the map holds no entries, so iteration and
                    // containsKey find no factors.
                    return new HashMap<String, String>() {
                        @Override
                        public String get(Object key) {
                            return "";
                        }
                    };
                }
            };
        }
        if (type == IFCComponent.class) {
            return (T) (IFCComponent) new IFCComponent() {
            };
        }
        return null;
    }
}
