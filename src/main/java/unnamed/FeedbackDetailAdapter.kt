/*
 * List adapter whose rows each inflate the problem-item layout and are bound by ProblemTypeHolder,
 * which writes an item's name into the row's text view and mirrors its selected flag as the view's
 * selected state.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.autonavi.gxdtaojin.base.adapter.BaseAdapter
import com.autonavi.gxdtaojin.base.adapter.BaseHolder
import com.autonavi.gxdtaojin.databinding.FeedbackActivityDetailsItemBinding

/**
 * The problem types of the feedback page; a picked type shows as selected.
 */
class FeedbackDetailAdapter : BaseAdapter<FeedbackDetailItem>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder<FeedbackDetailItem, out ViewBinding, out BaseAdapter<FeedbackDetailItem>> {
        // viewType is ignored, so every row uses this one layout.
        val binding = FeedbackActivityDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProblemTypeHolder(binding, this)
    }

    class ProblemTypeHolder(binding: FeedbackActivityDetailsItemBinding, adapter: FeedbackDetailAdapter) :
        BaseHolder<FeedbackDetailItem, FeedbackActivityDetailsItemBinding, FeedbackDetailAdapter>(binding, adapter) {
        override fun bind(positionData: FeedbackDetailItem, position: Int) {
            binding.tvProblemItem.text = positionData.name
            // The selected state is set on every bind, so a reused row never keeps the previous
            // item's highlight.
            binding.tvProblemItem.isSelected = positionData.selected
        }
    }
}
