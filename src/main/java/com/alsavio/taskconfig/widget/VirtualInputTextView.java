/*
 * A view with no visible content that holds one text field value, set by the "text" property and
 * given out as upload data when it is non-empty.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alsavio.taskconfig.model.FieldUploadData;

import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;

public class VirtualInputTextView extends VirtualView {

    /**
     * Starts as "", so getFieldData returns null until a non-empty "text" property arrives.
     */
    public String text = "";

    public VirtualInputTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public FieldUploadData<String> getFieldData() {
        // An empty text gives null instead of an upload object with an empty value.
        if (TextUtils.isEmpty(text)) return null;
        FieldUploadData<String> data = new FieldUploadData<>();
        data.setValue(text);
        return data;
    }

    @Override
    public void setProperty(@NonNull String name, @NonNull String value) {
        // 通用属性已处理时直接返回
        if (AttributeHelper.handlerCommonAttribute(this, name, value)) return;
        switch (name) {
            case "text":
                this.text = value;
                break;
        }
    }
}
