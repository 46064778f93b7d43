/*
 * Row views implement this to render an item and take keyed extra data.
 */
package com.autonavi.floor.android.ui.widget.recyclerview;

public interface IItemView<UIBundle> {
    void updateUIWithBundle(UIBundle bundle);
    void setData(String key, Object data);
}
