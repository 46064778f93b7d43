/*
 * Pairs a task-config widget with the set of source IDs it is bound to and an attribute name and
 * value. Keys live in a HashSet, so adding the same ID twice keeps one copy, and every query
 * method answers from that set.
 */
package com.autonavi.gxdtaojin.taskconfig.model;

import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;

import java.util.HashSet;
import java.util.Set;

public class ListenerViewData {
    private Set<String> bindingKeys = new HashSet<>();
    private ITaskConfigWidget view;

    private String attributeName;
    private String attributeValue;


    public void addBindingKey(String sourceID) {
        bindingKeys.add(sourceID);
    }

    public boolean containsBindingKey(String sourceID) {
        return bindingKeys.contains(sourceID);
    }

    /**
     * Returns true as soon as any key starts with "SP_"; with no keys bound it returns false.
     */
    public boolean containsSPBindingKey() {
        for (String key: bindingKeys) {
            if (key.startsWith("SP_")) {
                return true;
            }
        }
        return false;
    }



    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }



    /**
     * Returns the live set, not a copy, so changes made by the caller alter this object's
     * bindings.
     */
    public Set<String> getBindingKey() {
        return bindingKeys;
    }

    public ITaskConfigWidget getView() {
        return view;
    }

    public boolean hasBindingKey() {
        return !bindingKeys.isEmpty();
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }


    public void setView(ITaskConfigWidget view) {
        this.view = view;
    }
}
