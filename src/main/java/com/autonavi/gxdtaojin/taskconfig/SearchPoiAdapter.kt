/*
 * Renders POI search results as rows showing name, address and a formatted distance, and reports a
 * tapped row through the onItemClick callback. updateItems replaces the whole backing list and
 * redraws every row. VH looks up items by adapter position at click time, so a click is resolved
 * against the current list.
 */
package com.autonavi.gxdtaojin.taskconfig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.autonavi.gxdtaojin.R
import unnamed.ClickUtil

class SearchPoiAdapter(private val onItemClick: (SearchPoiData) -> Unit) :
    RecyclerView.Adapter<SearchPoiAdapter.VH>() {

    private val items = mutableListOf<SearchPoiData>()

    fun updateItems(newItems: List<SearchPoiData>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_poi, parent, false)
        return VH(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.nameView.text = item.info?.name ?: ""
        holder.addressView.text = item.info?.address ?: ""
        // 格式化距离
        holder.distanceView.text = formatDistance(item.extension?.distance ?: 0.0)
    }
    /**
     * 格式化距离
     */
    private fun formatDistance(meter: Double): String {
        // Values at or below 0, including a missing distance that defaulted to 0.0, show nothing.
        // Values above 1000 switch to kilometres: 1534.0 gives "1.5km", while exactly 1000.0 gives
        // "1000.0m".
        return when {
            meter <= 0 -> "" // 距离为0或负数不显示
            meter > 1000 -> {
                String.format(java.util.Locale.CHINA, "%.1fkm", meter / 1000)
            }
            else -> {
                String.format(java.util.Locale.CHINA, "%.1fm", meter)
            }
        }
    }
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val addressView: TextView = itemView.findViewById(R.id.tv_addr)
        val distanceView: TextView = itemView.findViewById(R.id.tv_distance)

        init {
            itemView.setOnClickListener {
                // ClickUtil drops rapid repeat taps. The NO_POSITION check skips clicks on a row
                // that no longer has an adapter position.
                if (ClickUtil.isFastDoubleClick()) return@setOnClickListener
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(items[pos])
                }
            }
        }
    }
}
