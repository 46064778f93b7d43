/*
 * Adapts a nullable list of image URLs so that each entry becomes one image cell. Each cell loads
 * through Glide with a flat light-grey placeholder, an error drawable and center crop. A null list
 * yields zero items. A tap passes that entry's URL to the listener, which the activity turns into
 * a photo viewer.
 */
package lorvario.task.aoi.pkg.record.detail.single.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import unnamed.AppResources2
import com.bumptech.glide.request.RequestOptions
import unnamed.RoundDrawableHelper

/**单POI记录详情图片列表的Adapter*/
class SinglePoiRecordDetailRvAdapter(val context: Context,
                                     val items: List<String>?,
                                     val listener: OnImageClickListener)
    : RecyclerView.Adapter<SinglePoiRecordDetailRvAdapter.ViewHolder>() {


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The placeholder is built again on every bind, with a radius of 0, so it has square
        // corners.
        val placeHolder = RoundDrawableHelper.colorStringDrawable("#F8F8F8", 0)

        val options = RequestOptions()
            .placeholder(placeHolder)
            .error(AppResources2.drawable.image_error)
            .centerCrop()

        Glide.with(context)
            .load(items?.get(position)?:"")
            .apply(options)
            .into(holder.imageView)

        holder.imageView.setOnClickListener {
            // The list is read at tap time by the position captured at bind time, so the tap
            // reports the URL that was shown in that cell.
            listener.onImageClick(items?.get(position))
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(AppResources2.layout.item_view_aoi_single_record_detail, parent, false)
        return ViewHolder(rootView)
    }


    /**
     * The view is looked up once per holder and then reused across binds.
     */
    class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val imageView: ImageView = rootView.findViewById<View>(AppResources2.id.item_view_single_detail_img) as ImageView
    }

    /**图片的点击事件*/
    interface OnImageClickListener{
        fun onImageClick(imageUrl: String?)
    }
}
