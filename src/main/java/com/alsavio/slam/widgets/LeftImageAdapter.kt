/*
 * Feeds a RecyclerView with a list of image sources, one ImageView row per entry. The context and
 * list come from the secondary constructor; without them the adapter reports zero items, and each
 * bound row loads its image through ImageLoader with a default placeholder.
 */
package com.alsavio.slam.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import unnamed.ImageLoader
import unnamed.R

class LeftImageAdapter() : RecyclerView.Adapter<LeftImageAdapter.ViewHolder>() {


    constructor(context: Context?, data: List<String>?) : this() {
        this.context = context
        this.data = data
    }

    private var context: Context? = null
    private var data: List<String>? = null

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is not reached with a null list.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ImageLoader.loadWithSizeHint(context, data?.get(position), holder.imageView, R.drawable.ic_image_default)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflates with the context given to the constructor, not the parent's.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_left_recycler_view, parent, false
        )

        return ViewHolder(view)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder, so binding reuses the ImageView.
         */
        var imageView : ImageView = itemView.findViewById(R.id.left_item_iv)

    }
}
