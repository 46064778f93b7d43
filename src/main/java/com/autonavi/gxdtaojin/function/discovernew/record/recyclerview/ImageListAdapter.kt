/*
 * Shows a list of image URLs as rounded thumbnails in a RecyclerView and reports taps by position
 * to an optional listener. getItemViewType returns the item layout id, which onCreateViewHolder
 * receives and inflates directly.
 */
package com.autonavi.gxdtaojin.function.discovernew.record.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.autonavi.gxdtaojin.R
import unnamed.DisplayUtils
import unnamed.ImageLoader

/**
 * 更多列表图片展示框架
 */
class ImageListAdapter(
    private val thumbnails: List<String>,
    private val context: Context,
) :
    RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {
    /**
     * This stays null until it is set, and taps made while it is null do nothing.
     */
    private var listener: OnImageClickListener? = null

    /**
     * 设置内部元素要跟外部通信时暴露的接口
     */
    fun setOnImageClickListener(listener: OnImageClickListener?) {
        this.listener = listener
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.image_view)
        }
    }

    override fun getItemCount(): Int {
        // The result equals thumbnails.size in both branches, since an empty list already has size
        // 0.
        return if (thumbnails.isNotEmpty()) thumbnails.size else 0
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        ImageLoader.loadUrlRounded(
            context,
            thumbnails[position],
            R.drawable.ic_image_default,
            DisplayUtils.dipToPxTyped(context, 3),
            holder.imageView
        )

        // The position is captured at bind time, so the reported index is the one from the last
        // bind of this holder.
        holder.itemView.setOnClickListener { listener?.onImageClick(position) }
    }

    /**
     * iconId is the layout resource id returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, iconId: Int): ImageViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(iconId, parent, false)
        return ImageViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_add_poi_image
    }

    /**
     * 点击事件的接口抽象
     */
    interface OnImageClickListener {
        fun onImageClick(position: Int)
    }

}
