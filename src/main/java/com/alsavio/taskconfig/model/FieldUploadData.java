package com.alsavio.taskconfig.model;

/**
 * One form field as saved in the "ConfigWidget" store and sent with the task: the widget gives the
 * value, the form helper fills in its field name, uuid, description and type.
 */
public class FieldUploadData<T> {
    private String fieldName;
    private String uuid;
    private String description;
    private String type;
    private T value;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
