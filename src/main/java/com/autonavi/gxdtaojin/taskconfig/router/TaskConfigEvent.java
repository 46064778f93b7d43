package com.autonavi.gxdtaojin.taskconfig.router;

import java.util.Map;

/**
 * parameter stays null until setParameter is called.
 */
public class TaskConfigEvent {
    private String functionName;
    private Map<String, String> parameter;

    public TaskConfigEvent(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public Map<String, String> getParameter() {
        return parameter;
    }


    public void setParameter(Map<String, String> parameters) {
        this.parameter = parameters;
    }
}
