/*
 * A tappable image-and-label view whose two looks, normal and marked, also serve as its state.
 * letMarked and letNormal rewrite the label, its colour and the icon together. isUnderNormalScene
 * reads the state back from the label text alone, so no field holds it.
 */
package lorvario.task.aoi.single.work.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.widget.GGCView
import lorvario.task.aoi.R

class CannotFoundButton : GGCView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInitSelf() { /* no-op */
    }

    /**
     * The inflated layout must provide R.id.textView and R.id.imageView, which the state methods
     * look up by id on each call.
     */
    override fun layoutID(): Int = R.layout.aoi_work_connot_found_button

    override fun onReadAttributeSet(attrs: AttributeSet) { /* no-op */
    }

    override fun onFindSubViews() {
    }

    override fun onInitSubViews() {
    }

    /**
     * 是否处于正常未被设置找不到的场景
     */
    fun isUnderNormalScene(): Boolean {
        // True only when the label equals the text letNormal sets, so the text letMarked sets
        // gives false.
        return findViewById<TextView>(R.id.textView).text == "找不到"
    }

    fun letMarked() {
        findViewById<TextView>(R.id.textView).text = "已反馈"
        findViewById<TextView>(R.id.textView).setTextColor(Colors.colorPrimary)
        findViewById<ImageView>(R.id.imageView)
            .setImageResource(R.drawable.ic_community_work_marked_cannot_found)
    }

    fun letNormal() {
        findViewById<TextView>(R.id.textView).text = "找不到"
        findViewById<TextView>(R.id.textView).setTextColor(Colors.blackNormalText)
        findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.ic_community_work_cannot_found)
    }
}
