/*
 * Binds a list of File objects to RecyclerView rows, each showing the name, an icon chosen by file
 * type, a size or child-count summary and a last-modified timestamp. setFiles replaces the list
 * and triggers a full rebind. Row taps and long presses are forwarded to whichever
 * ItemClickListener is set when the gesture happens. ViewHolder looks up the four row views once,
 * so onBindViewHolder only fills them in.
 */
package com.alsavio.basic.debug.explorer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.FileUtils
import unnamed.R

class FileManagerAdapter(
    var context: Context?,
    private var files: List<File>
) : RecyclerView.Adapter<FileManagerAdapter.ViewHolder>() {


    private var itemClickListener: ItemClickListener? = null

    /**
     * interface to allow recycler view  click handling
     */
    interface ItemClickListener {
        fun onItemClick(position: Int, file: File)
        fun onItemLongClick(position: Int, file: File)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.nameView.text = file.name
        // Clearing any pending Glide request first stops a load started for a recycled row from
        // later overwriting this row's icon.
        Glide.with(holder.iconView).clear(holder.iconView)
        if (file.isFile) {
            // The generic icon is the default for plain files. For .png or .jpg it stays until
            // Glide replaces it with the image itself, and .txt or .log suffixes override it.
            // Matching is case-sensitive, so "A.PNG" keeps the generic icon.
            holder.iconView.setImageResource(R.drawable.ic_file_generic)
            if (file.name.endsWith(".png") || file.name.endsWith(".jpg")) {
                Glide.with(context!!)
                    .load(file)
                    .into(holder.iconView)
            }
            if (file.name.endsWith(".txt")) {
                holder.iconView.setImageResource(R.drawable.ic_file_txt)
            }
            if (file.name.endsWith(".log")) {
                holder.iconView.setImageResource(R.drawable.ic_file_log)
            }
            val fileSize=FileUtils.formatSize(file)
            holder.detailsView.text = fileSize
        } else {

            holder.iconView.setImageResource(R.drawable.ic_folder_vector)
            // Folders show their child count, a fixed label and the formatted size joined by a
            // bar, so a folder with three children reads "3个项目 | " followed by the size text.
            val items: List<File> = FileUtils.listChildren(file)
            val fileSize = FileUtils.formatSize(file)
            val text: String = items.size.toString() + "个项目" + " | " + fileSize
            holder.detailsView.text = text
        }

        //日期
        val date = Date(file.lastModified())
        // A new formatter with a fixed 24-hour pattern and locale is built on each bind, so
        // timestamps look the same whatever the device language.
        val format = SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss",
            Locale.CHINA
        )
        val dateString = format.format(date)
        holder.dateView.text = dateString


        // The listener field is read when the tap happens, so a listener set after binding still
        // gets events. With none set, taps do nothing.
        holder.itemView.setOnClickListener { view ->
            if (itemClickListener != null) itemClickListener!!.onItemClick(position, file)
        }


        // Returning true in both branches marks the long press as consumed, so the click listener
        // does not also fire for it.
        holder.itemView.setOnLongClickListener { view ->
            if (itemClickListener != null){
                itemClickListener!!.onItemLongClick(position, file)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_file_dir_list, parent, false)
        return ViewHolder(v)
    }

    /**
     * provide a reference to the views for each data item
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var nameView: TextView
        var iconView: ImageView
        var detailsView: TextView
        var dateView: TextView

        init {
            nameView = itemView.findViewById(R.id.item_name)
            iconView = itemView.findViewById(R.id.item_icon)
            detailsView = itemView.findViewById(R.id.item_details)
            dateView = itemView.findViewById(R.id.item_date)
        }
    }

    fun setItemClickListener(click: ItemClickListener?) {
        itemClickListener = click
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because no per-item differences are
     * computed.
     */
    fun setFiles(files: List<File>) {
        this.files = files
        notifyDataSetChanged()
    }

    var currentDirectory: File? = null
}
