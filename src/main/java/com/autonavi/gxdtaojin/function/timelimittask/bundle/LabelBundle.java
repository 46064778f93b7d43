/*
 * Pairs a label's display name with the request type code used when jumping from it.
 */
package com.autonavi.gxdtaojin.function.timelimittask.bundle;

public class LabelBundle {
    /**
     * 标签名字
     */
    public String labelName;
    /**
     * 跳转类型
     */
    public int requestType;

    public LabelBundle(String labelName, int requestType) {
        this.labelName = labelName;
        this.requestType = requestType;
    }
}
