/*
 * Serializable holder for contract tips. The constructor starts an empty list, which
 * packContractConfigInfo replaces when contract_tips is present.
 */
package com.autonavi.gxdtaojin.function.Config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GTContractTaskConfigModel implements Serializable {
    @SerializedName("contract_tips")
    public ArrayList<CharSequence> contract_tips;
    private static final long serialVersionUID = 208488374916971344L;

    public GTContractTaskConfigModel() {
        this.contract_tips = new ArrayList<>();
    }
}
