/*
 * Adapter that loads each URL of a nullable list into an image cell with Glide and reports taps on
 * a cell to the listener. A null list renders as an empty grid.
 */
package lorvario.task.community.pkg.record.detail.single.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.autonavi.floor.android.ui.shape.DrawableCreator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import lorvario.task.community.R

class SinglePoiRecordDetailRvAdapter(val context: Context,
                                     val items: List<String>?,
                                     val listener: OnItemClickListener): RecyclerView.Adapter<SinglePoiRecordDetailRvAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClicked(imageUrl: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int)
            = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_single_record_detail, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Options for each image: a solid colour placeholder shows while it loads, an error image
        // replaces it on failure, and centerCrop fills the cell.
        val options = RequestOptions().placeholder(DrawableCreator.create("#F8F8F8", 0))
            .error(R.drawable.image_error).centerCrop()
        Glide.with(context).load(items?.get(position) ?: "").apply(options).into(holder.itemImg)

        holder.itemImg.setOnClickListener {
            // The index used here is the position captured when this holder was bound.
            listener.onItemClicked(items?.get(position))
        }
    }

    /**
     * A null list counts as zero items, so onBindViewHolder is never reached with a null list.
     */
    override fun getItemCount() = items?.size ?: 0

    class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * The cast throws if the view with this id is not an ImageView.
         */
        val itemImg = rootView.findViewById<View>(R.id.item_view_single_detail_img) as ImageView
    }

}
