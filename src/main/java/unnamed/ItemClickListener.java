package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Told when an item of a BaseQuickAdapter is clicked.
 */
public interface ItemClickListener {
    /**
     * position is the adapter position of the clicked item.
     */
    void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
