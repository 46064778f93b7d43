package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 规格提供者
 */
public interface SpanSizeProvider {

    /**
     * 获取尺寸，即所占几个格子
     *
     * @param position          position index
     * @param spanCount         网格布局管理器的总格子数量
     */
    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int position, int spanCount);
}
