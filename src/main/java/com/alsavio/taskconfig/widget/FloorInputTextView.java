/*
 * Floor-name input that accepts text FloorFormatUtils can parse as a floor, as long as no other
 * name in floor_name_set has the same floor number. Validation and error tips both read the live
 * EditText, so the tips are recomputed when the floor list changes.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.utils.FloorFormatUtils;

import unnamed.StringArrayUtils;

public class FloorInputTextView extends InputTextView {
    public String[] floorNames = null;
    @Nullable
    public String floorSameTips = null;

    public FloorInputTextView(Context context) {
        super(context);
    }

    @Nullable
    @Override
    public String getErrorTips() {
        // Empty or valid input gets no tip. Input that parses but is still rejected must clash
        // with another floor and gets floorSameTips; input that does not parse gets invalidTips.
        if (isEmpty()) {
            return null;
        }
        if (isValid()) {
            return null;
        }
        if (hasFloorNumber()) {
            return floorSameTips;
        } else {
            return invalidTips;
        }
    }

    public final boolean hasFloorNumber() {
        // 检查是否输入的内容是否可以解析出楼层数字
        return FloorFormatUtils.parseFloor(editText.getText().toString()) != null;
    }

    /**
     * @return 是否是有效输入
     */
    @Override
    public boolean isValid() {
        final String inputText = editText.getText().toString();
        // Keeping the widget's own current value unchanged is accepted even if it would not parse.
        if (!TextUtils.isEmpty(text) && inputText.equals(text)) {
            return true;
        }
        final Integer inputFloorNum = FloorFormatUtils.parseFloor(inputText);
        if (inputFloorNum == null) {
            return false;
        }
        if (floorNames == null) {
            return true;
        }
        for (String f: floorNames) {
            // The floor's own current name is skipped so it cannot clash with itself. With names A
            // and B and current text A, an input that parses to B's number fails, while one that
            // parses to A's number passes.
            if (f.equals(text)) {
                continue;
            }
            final Integer floorNum = FloorFormatUtils.parseFloor(f);
            if (floorNum != null && floorNum.equals(inputFloorNum)) {
                return false;
            }
        }
        return true;

    }

    @Override
    public void setProperty(@NonNull String tagName, @NonNull String value) {
        super.setProperty(tagName, value);


        switch (tagName) {
            case "floor_name_set":
                floorNames = StringArrayUtils.split(value);
                // A new list can make the current input start or stop clashing, so the shown tip
                // is recomputed here.
                updateErrorTips();
                break;
            case "floor_same_tips":
                floorSameTips = value;
                break;
            default:
                break;
        }
    }
}
