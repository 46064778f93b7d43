/*
 * A contract taking a generated view binding and an item with its position.
 */
package unnamed;

import com.alsavio.lib_taskconfig.databinding.ViewImageGroupItemBinding;

public interface ImageGroupItemBinder {
    void bindView(ViewImageGroupItemBinding viewBinding);
    void bindItem(ImageGroupItem item, int position);
}
