/*
 * Int constants for three privilege medal levels, 0 to 2, plus a source-retained marker
 * annotation; the private constructor blocks instantiation.
 */
package com.autonavi.gxdtaojin.function.myprofile.privilege;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CPPrivilegeConst {
    private CPPrivilegeConst() {
    }

    public static final int BRONZE_MEDAL = 0;
    public static final int SILVER_MEDAL = 1;
    public static final int GOLD_MEDAL = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PrivilegeLevel {
    }
}
