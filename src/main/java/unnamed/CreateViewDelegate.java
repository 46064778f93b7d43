package unnamed;

import android.view.View;

/**
 * Supplies GGCAdapter's item views when it has no item view class; the value from getViewType
 * comes back as viewType in createView.
 */
public interface CreateViewDelegate<ItemView extends View & BundleBindable<Bundle>, Bundle> {
    ItemView createView(int viewType);

    int getViewType(Bundle bundle);
}
