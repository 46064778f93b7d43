/*
 * Serializable holder for the userinfo object, filled by packUserInfo: absent strings become "",
 * absent numbers 0.
 */
package com.autonavi.gxdtaojin.function.Config;

import java.io.Serializable;

/**
 * userInfo
 */

public class GTConfigUserInfo implements Serializable {
    public String nickname;
    public String username;
    public String exp;
    public int more;
    public String level;
    public int total;
    public String title;
    public int show;
    public String icon;
}
