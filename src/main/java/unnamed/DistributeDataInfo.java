/*
 * Keeps a list of categories and shows it as a titled AlertDialog list. A tap passes the category
 * at that position to the listener. Any close makes the given layout visible again and tells the
 * listener. setCategories may be called before or after showAt, because the list is always stored
 * and an adapter, once made, is refilled in the same order.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.autonavi.gxdtaojin.data.DataCategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The home map's category picker: a list of the categories; the picked one goes to the
 * listener. While it is open, the entry it was opened from is hidden; it comes back on closing.
 */
public class DistributeDataInfo {
    /** Told of the picked category, and when the picker closes. */
    public interface Listener {
        void onCategoryPicked(DataCategoryInfo category);

        void onClosed();
    }

    private final Context context;
    private final boolean isTip;
    private final List<DataCategoryInfo> categories = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AlertDialog dialog;
    private Listener listener;

    public DistributeDataInfo(Context context, boolean isTip) {
        this.context = context;
        this.isTip = isTip;
    }

    /**
     * False before the first showAt, because no dialog exists yet.
     */
    public boolean isOpen() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isOpen()) {
            dialog.dismiss();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showAt(Activity activity, View anchorText, final View anchorLayout) {
        // A fresh adapter is made on each call and filled from the stored categories, so every
        // showing reflects the latest list.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        for (DataCategoryInfo category : categories) {
            adapter.add(category.getName());
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("任务分类")
                .setAdapter(adapter, (d, which) -> {
                    if (listener != null) {
                        // which indexes categories directly because the adapter holds the names in
                        // the same order.
                        listener.onCategoryPicked(categories.get(which));
                    }
                })
                .create();
        // AlertDialog dismisses itself after a list tap, so this runs after a pick as well as on
        // back or an outside tap, and onClosed follows onCategoryPicked.
        dialog.setOnDismissListener(d -> {
            anchorLayout.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onClosed();
            }
        });
        dialog.show();
    }

    public void setCategories(List<DataCategoryInfo> list) {
        categories.clear();
        categories.addAll(list);
        // With no adapter yet, only the stored list changes; showAt fills the adapter later.
        if (adapter != null) {
            adapter.clear();
            for (DataCategoryInfo category : list) {
                adapter.add(category.getName());
            }
        }
    }
}
