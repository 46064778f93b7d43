/*
 * Turns a flat list of record rows into a RecyclerView list with three kinds of row: section
 * titles, valid entries and invalid entries. getItemViewType maps each row's type string to 0, 1
 * or 2, onCreateViewHolder inflates the layout for that number, and onBindViewHolder chooses how
 * to fill the row by the holder's class. Both entry kinds pass taps to the supplied listener with
 * the row's order id and name. The adapter reads the list as given and does not change it.
 */
package lorvario.task.community.pkg.record.detail.community.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import lorvario.task.community.R
import lorvario.task.aoi.pkg.record.detail.community.model.entity.RecordDetailListItem

/**
 * items is indexed by adapter position, so its order is the order shown on screen.
 */
class RecordDetailRvAdapter(private val items: List<RecordDetailListItem>, val listener: OnItemClickListener) :
    RecyclerView.Adapter<RecordDetailRvAdapter.BaseViewHolder>() {

    /**
     * Common supertype that lets one adapter create and bind all three holder kinds.
     */
    open class BaseViewHolder(open val rootView: View) : RecyclerView.ViewHolder(rootView) {

    }

    class TitleViewHolder(override val rootView: View) : BaseViewHolder(rootView) {
        val titleView: TextView = rootView.findViewById(R.id.record_detail_list_title)
    }

    /**
     * The valid and invalid holders look up the same four view ids, so both entry layouts must
     * contain all of them.
     */
    class ValidViewHolder(override val rootView: View) : BaseViewHolder(rootView) {
        val nameView: TextView = rootView.findViewById<View>(R.id.record_detail_list_name) as TextView
        val tagView: TextView = rootView.findViewById<View>(R.id.record_detail_list_tag) as TextView
        val priceView: TextView = rootView.findViewById<View>(R.id.record_detail_list_price) as TextView
        val reasonView: TextView = rootView.findViewById<View>(R.id.record_detail_list_reason) as TextView
    }

    class InvalidViewHolder(override val rootView: View) : BaseViewHolder(rootView) {
        val nameView: TextView = rootView.findViewById<View>(R.id.record_detail_list_name) as TextView
        val tagView: TextView = rootView.findViewById<View>(R.id.record_detail_list_tag) as TextView
        val priceView: TextView = rootView.findViewById<View>(R.id.record_detail_list_price) as TextView
        val reasonView: TextView = rootView.findViewById<View>(R.id.record_detail_list_reason) as TextView
    }

    /**
     * The empty default body means an implementer only overrides it if they want the callback.
     */
    interface OnItemClickListener {
        fun onItemClickListener(orderId: String, name: String) {}
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any type other than "title" or "valid" falls to 2, so an unknown type is shown as an invalid
     * entry. These numbers must stay in step with the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            "title" -> 0
            "valid" -> 1
            else -> 2
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val entity = items[position]
        when (holder) {
            is TitleViewHolder -> {
                holder.titleView.text = entity.title
            }
            is ValidViewHolder -> {
                holder.nameView.text = entity.name
                // The price always shows two decimals, so 12.5 becomes "12.50" plus the suffix.
                // Locale.CHINA keeps a dot as the decimal separator whatever the device locale is.
                holder.priceView.text = String.format(Locale.CHINA, "%.2f元", entity.price)
                // Valid rows show a label taken from moneyFlag, while invalid rows below show the
                // reasons text instead.
                holder.reasonView.text = getStatus(entity.moneyFlag)
                // Both branches set visibility because holders are recycled. If only VISIBLE were
                // set, a row with no tags would keep an earlier row's tag.
                if (!TextUtils.isEmpty(entity.tags)) {
                    holder.tagView.text = entity.tags
                    holder.tagView.visibility = View.VISIBLE
                } else {
                    holder.tagView.visibility = View.GONE
                }
                // The listener is set again on each bind so the lambda captures this position's
                // entity, not one from an earlier binding. A null name is sent as an empty string.
                holder.itemView.setOnClickListener {
                    listener.onItemClickListener(entity.orderId, entity.name ?: "")
                }
            }
            is InvalidViewHolder -> {
                holder.nameView.text = entity.name
                holder.priceView.text = String.format(Locale.CHINA, "%.2f元", entity.price)
                holder.reasonView.text = entity.reasons
                if (!TextUtils.isEmpty(entity.tags)) {
                    holder.tagView.text = entity.tags
                    holder.tagView.visibility = View.VISIBLE
                } else {
                    holder.tagView.visibility = View.GONE
                }
                holder.itemView.setOnClickListener {
                    listener.onItemClickListener(entity.orderId, entity.name ?: "")
                }
            }
        }
    }

    /**
     * Maps flags 0 to 3 to fixed labels. Null or any other value gives an empty string, which
     * leaves the status text blank.
     */
    private fun getStatus(status: Int?): String {
        return when (status) {
            0 -> "未入账"
            1 -> "已入账"
            2 -> "冻结不需入账"
            3 -> "未发放"
            else -> ""
        }
    }

    /**
     * viewType comes from getItemViewType, and anything other than 0 or 1 gets the invalid layout.
     * Views are inflated with attachToRoot set to false because RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                return TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_community_record_list_title, parent, false
                    )
                )
            }
            1 -> {
                return ValidViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_community_record_list_item_valid, parent, false
                    )
                )
            }
            else -> {
                return InvalidViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_community_record_list_item_invalid, parent, false
                    )
                )
            }
        }
    }
}
