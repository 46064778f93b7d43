/*
 * Provides the parts of a list's load-more footer: getRootView inflates one layout, and each state
 * getter returns a view looked up by id through the holder, so every id must exist in that layout.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoadMoreView : AbstractLoadMoreView() {
    override fun getLoadCompleteView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    /**
     * This root is the view the holder searches, so the four ids used above must all be inside
     * this layout.
     */
    override fun getRootView(parent: ViewGroup): View {
        return inflateItemView(parent, R.layout.brvah_quick_view_load_more)
    }
}
