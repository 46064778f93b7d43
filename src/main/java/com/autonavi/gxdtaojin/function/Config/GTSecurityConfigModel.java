/*
 * Security tip settings from security_conf: tip_switch and exp start at 0, tip_content at null
 * until packSecurityConfig sets it ("" when absent).
 */
package com.autonavi.gxdtaojin.function.Config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GTSecurityConfigModel implements Serializable {
    @SerializedName("tip_content")
    public String tip_content;

    @SerializedName("tip_switch")
    public int tip_switch;

    @SerializedName("exp")
    public int exp;

    public GTSecurityConfigModel() {
        this.tip_switch = 0;
        this.exp = 0;
    }
}
