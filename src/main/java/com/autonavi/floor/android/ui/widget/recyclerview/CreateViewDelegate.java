/*
 * Lets the adapter build row views per view type chosen from each data item.
 */
package com.autonavi.floor.android.ui.widget.recyclerview;

import android.view.View;

public interface CreateViewDelegate<ItemView extends View & IItemView<Bundle>, Bundle> {
    ItemView createView(int viewType);
    int getViewType(Bundle bundle);
}
