/*
 * Binds a list of image paths into a vertical strip of thumbnails in which the row at
 * selectedIndex is drawn without its mask overlay, and reports taps through OnItemClickListener.
 * The hosting view builds it with the secondary constructor, moves the selection with
 * setSelectedIndex and reads it back with getSelectedIndex.
 */
package com.alsavio.slam.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import unnamed.DisplayUtils
import unnamed.ImageLoaderUtils
import unnamed.ResourceIds3

class RightImageAdapter(): RecyclerView.Adapter<RightImageAdapter.ViewHolder>() {

    var imageList:List<String>?=null
    var context:Context?=null
    var onItemClickListener:OnItemClickListener?=null

    constructor(context:Context?,data:List<String>?,onItemClickListener: OnItemClickListener?):this(){
        this.context = context
        this.imageList = data
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener{
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the strip shows no rows instead of failing.
        return imageList?.size?:0
    }

    /**
     * Starts at 0 and is never checked against the list size, so an out-of-range value leaves
     * every row masked.
     */
    private var selectedIndex = 0
    fun setSelectedIndex(index:Int){
        selectedIndex = index
        // A full rebind is needed because both the old and the new selected row must switch their
        // mask and their loading style.
        notifyDataSetChanged()
    }
    fun getSelectedIndex():Int{return selectedIndex}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The selected item is shown unmasked with a highlighted border
        if(position == selectedIndex){
            holder.getMaskView().visibility = View.GONE
            // context is force-unwrapped here for getColor, so binding the selected row needs a
            // non-null context, while the unselected branch does not.
            ImageLoaderUtils.loadRoundedCorners(context,imageList?.get(position),
                ResourceIds3.Drawable.ic_image_default, DisplayUtils.dipToPx(8)
                ,DisplayUtils.dipToPx(2),context!!.getColor(ResourceIds3.Color.color_59cfa1),holder.getImageView())
        }else{
            holder.getMaskView().visibility = View.VISIBLE
            ImageLoaderUtils.loadUrlRounded(context,imageList?.get(position), ResourceIds3.Drawable.ic_image_default,
                DisplayUtils.dipToPx(8),holder.getImageView())
        }

        // The listener captures the position at bind time, and every setSelectedIndex call
        // triggers a rebind through notifyDataSetChanged.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(ResourceIds3.Layout.item_right_recycler_view, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var imageView: ImageView
        private lateinit var maskView: ImageView

        init {
            // Both views are looked up once per holder, so rebinding a row does not repeat
            // findViewById.
            imageView = itemView.findViewById(ResourceIds3.Id.right_item_iv)
            maskView = itemView.findViewById(ResourceIds3.Id.mask_iv)
        }

        fun getImageView():ImageView{return this.imageView}

        fun getMaskView():ImageView{return maskView}

        fun setImageView(imageView:ImageView){
            this.imageView=imageView
        }

        fun setMaskView(maskView:ImageView){
            this.maskView=maskView
        }
    }
}
