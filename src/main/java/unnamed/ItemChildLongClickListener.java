package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Interface definition for a callback to be invoked when an itemchild is long clicked.
 * <p>
 * ItemChildLongClickListener中定义的方法会在某个ItemChild被长按时调用
 */
public interface ItemChildLongClickListener
{
    /**
     * Callback method to be invoked when an item in this BaseQuickAdapter has been clicked and held.
     *
     * @param adapter  The BaseQuickAdapter where the click happened.
     * @param view     The view that was clicked within the view
     * @param position The position of the item that was clicked
     * @return true if the callback consumed the long click, false otherwise.
     */
    boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
