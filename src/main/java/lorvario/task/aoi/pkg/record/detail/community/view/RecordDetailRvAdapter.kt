/*
 * Shows a flat list of record rows in a RecyclerView, where each item's type string picks one of
 * three layouts: section titles, valid tasks and invalid tasks. getItemViewType turns the type
 * into a view type number, onCreateViewHolder inflates the matching layout and holder for that
 * number, and onBindViewHolder fills the holder by checking its class. Valid and invalid rows both
 * show a name, a price and an optional tag. They differ in what goes in the reason field, and both
 * report taps to the listener with the order id and name.
 */
package lorvario.task.aoi.pkg.record.detail.community.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppResources2
import unnamed.RecordDetailListItem
import java.util.Locale

class RecordDetailRvAdapter(
    private val items: List<RecordDetailListItem>,
    val listener: OrderClickListener
): RecyclerView.Adapter<RecordDetailRvAdapter.BaseViewHolder>() {

    /**
     * Callback for taps on task rows. The method has an empty default body, so an implementer that
     * does not override it gets no reaction. Title rows never call it.
     */
    interface OrderClickListener {
        fun onOrderSelected(
            orderId: String,
            name: String
        ) {
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The numbers returned here must match the branches in onCreateViewHolder. Any type other than
     * "title" or "valid", "invalid" included, falls to 2 and is shown with the invalid layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position].type) {
            "title" -> 0
            "valid" -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(AppResources2.layout.item_view_aoi_record_list_title, parent, false)
                TitleViewHolder(itemView)
            }
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(AppResources2.layout.item_view_aoi_record_list_item_valid, parent, false)
                ValidViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(AppResources2.layout.item_view_aoi_record_list_item_invalid, parent, false)
                InvalidViewHolder(itemView)
            }
        }
    }

    /**
     * Maps the money flag codes 0 to 3 to fixed Chinese status labels for valid rows. Null or any
     * other value gives an empty string, which leaves the field blank.
     */
    fun getMoneyStatusText(moneyFlag: Int?): String {
        return when (moneyFlag) {
            0 -> "未入账"
            1 -> "已入账"
            2 -> "冻结不需入账"
            3 -> "未发放"
            else -> ""
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        when(holder) {
            is TitleViewHolder -> {
                holder.titleText.text = item.title
            }
            is ValidViewHolder -> {
                holder.nameText.text = item.name
                // Formats to two decimals with the yuan sign, so a price of 12.5 shows as
                // "12.50元". Locale.CHINA keeps the decimal separator a dot whatever the device
                // locale.
                holder.priceText.text = String.format(Locale.CHINA, "%.2f元", item.price)
                holder.reasonText.text = getMoneyStatusText(item.moneyFlag)

                val tag = item.tags
                // TextUtils.isEmpty is true for null as well as "", so a missing tag hides the
                // view. Both branches set visibility because a recycled holder may still carry the
                // state of an earlier row.
                if (!TextUtils.isEmpty(tag)) {
                    holder.tagText.text = tag
                    holder.tagText.visibility = View.VISIBLE
                } else {
                    holder.tagText.visibility = View.GONE
                }
                // The listener is set again on every bind so a recycled view reports the order of
                // its current item. A null name is passed on as an empty string.
                holder.itemView.setOnClickListener {
                    listener.onOrderSelected(item.orderId, item.name ?: "")
                }
            }
            is InvalidViewHolder -> {
                holder.nameText.text = item.name
                holder.priceText.text = String.format(Locale.CHINA, "%.2f元", item.price)
                // Invalid rows show the audit reasons text instead of a money status.
                holder.reasonText.text = item.reasons

                val tag = item.tags
                if (!TextUtils.isEmpty(tag)) {
                    holder.tagText.text = tag
                    holder.tagText.visibility = View.VISIBLE
                } else {
                    holder.tagText.visibility = View.GONE
                }
                holder.itemView.setOnClickListener {
                    listener.onOrderSelected(item.orderId, item.name ?: "")
                }
            }
        }
    }

    /**
     * Common base so one adapter type can hold all three holders; rootView is the inflated row
     * layout.
     */
    open class BaseViewHolder(open val rootView: View): RecyclerView.ViewHolder(rootView)

    class TitleViewHolder(override val rootView: View): BaseViewHolder(rootView) {
        val titleText: TextView = rootView.findViewById(AppResources2.id.record_detail_list_title)
    }

    class ValidViewHolder(override val rootView: View): BaseViewHolder(rootView) {
        val nameText: TextView = rootView.findViewById(AppResources2.id.record_detail_list_name)
        val tagText: TextView = rootView.findViewById(AppResources2.id.record_detail_list_tag)
        val priceText: TextView = rootView.findViewById(AppResources2.id.record_detail_list_price)
        val reasonText: TextView = rootView.findViewById(AppResources2.id.record_detail_list_reason)
    }

    class InvalidViewHolder(override val rootView: View): BaseViewHolder(rootView) {
        val nameText: TextView = rootView.findViewById(AppResources2.id.record_detail_list_name)
        val tagText: TextView = rootView.findViewById(AppResources2.id.record_detail_list_tag)
        val priceText: TextView = rootView.findViewById(AppResources2.id.record_detail_list_price)
        val reasonText: TextView = rootView.findViewById(AppResources2.id.record_detail_list_reason)
    }

}
