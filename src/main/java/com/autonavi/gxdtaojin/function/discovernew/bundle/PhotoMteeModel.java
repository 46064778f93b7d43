/*
 * Pairs a node type string with a short message, both set once through the constructor.
 */
package com.autonavi.gxdtaojin.function.discovernew.bundle;

public class PhotoMteeModel {
    public String nodeType;
    public String miniMsg;
    public PhotoMteeModel(String nodeType, String miniMsg){
        this.nodeType = nodeType;
        this.miniMsg = miniMsg;
    }
}
