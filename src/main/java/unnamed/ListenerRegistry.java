package unnamed;

import androidx.annotation.Nullable;

/**
 * Setters for item and item-child click and long-click listeners, plus the span size provider.
 * Every setter accepts null.
 */
public interface ListenerRegistry {

    void setOnItemClickListener(@Nullable ItemClickListener listener);

    void setOnItemLongClickListener(@Nullable ItemLongClickListener listener);

    /**
     * set item children click listener
     *
     * @param listener item children click listener
     */
    void setItemChildClickListener(@Nullable ItemChildClickListener listener);

    /**
     * set item children long click listener
     *
     * @param listener item children long click listener
     */
    void setItemChildLongClickListener(@Nullable ItemChildLongClickListener listener);

    /**
     * set span size provider
     *
     * @param listener span size provider
     */
    void setSpanSizeProvider(@Nullable SpanSizeProvider listener);
}
