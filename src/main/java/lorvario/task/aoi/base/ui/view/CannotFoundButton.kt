/*
 * A status button that switches between a not-found state and a marked state, each setting the
 * label text, the text colour and the icon together. The state is not stored separately:
 * isCannotFound reads it back from the label.
 */
package lorvario.task.aoi.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.alsavio.basic.widget.GGCView
import unnamed.AppResources2
import unnamed.ColorUtil

class CannotFoundButton : GGCView {
    var statusText: TextView? = null
    var statusImage: ImageView? = null
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return AppResources2.layout.aoi_work_connot_found_button
    }

    override fun onAfterInit() {
        statusText = findViewById(AppResources2.id.textView)
        statusImage = findViewById(AppResources2.id.imageView)
    }

    override fun initListeners() {

    }

    override fun initData() {

    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    /**
     * Compares the shown label with the not-found text, so it returns false in the marked state,
     * before the label is bound, or if any other code changes the label.
     */
    fun isCannotFound(): Boolean {
        return statusText?.text == "找不到"
    }
    fun setMarkedCannotFound() {
        statusText?.text = "已反馈"
        statusText?.setTextColor(ColorUtil.MARKED_COLOR)
        statusImage?.setImageResource(AppResources2.drawable.ic_community_work_marked_cannot_found)

    }
    fun setCannotFound() {
        statusText?.text = "找不到"
        statusText?.setTextColor(ColorUtil.CANNOT_FOUND_COLOR)
        statusImage?.setImageResource(AppResources2.drawable.ic_community_work_cannot_found)
    }

}
