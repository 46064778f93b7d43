/*
 * Event object naming which kind of form change happened; the static strings are the names callers
 * pass to the constructor, and the setter can replace the name later.
 */
package com.autonavi.gxdtaojin.taskconfig.router;

public class FormChangeEvent {
    private String eventName;
    
    // 有子表数据变化
    // 通知表单变更
    public static final String ChildChange = "ChildPageChange";
    public static final String SPChange = "SPChange";
    public static final String PhotoChange = "PhotoChange";
    public static final String ValidChange = "ValidChange";
    public static final String ObserveFieldChange = "ObserveFieldChange";
    public static final String DynamicChildChange = "DynamicChildChange";


    public FormChangeEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
