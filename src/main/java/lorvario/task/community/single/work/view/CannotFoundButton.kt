/*
 * A two-state button view that gets its layout from layoutID and switches between a normal and a
 * marked look by rewriting one TextView's label and color and one ImageView's icon. No field holds
 * the state. isUnderNormalScene reads it back from the label text that letNormal writes.
 */
package lorvario.task.community.single.work.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.widget.GGCView
import lorvario.task.community.R

class CannotFoundButton : GGCView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The layout must contain the textView and imageView ids that the let methods and
     * isUnderNormalScene look up.
     */
    override fun layoutID() = R.layout.community_work_connot_found_button

    override fun onInitSelf() {
    }

    override fun onInitSubViews() {
    }

    override fun onFindSubViews() {
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    fun letMarked() {
        findViewById<TextView>(R.id.textView).apply {
            text = "已反馈"
            setTextColor(Colors.colorPrimary)
        }
        findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.ic_community_work_marked_cannot_found)
    }

    fun letNormal() {
        findViewById<TextView>(R.id.textView).apply {
            text = "找不到"
            setTextColor(Colors.blackNormalText)
        }
        findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.ic_community_work_cannot_found)
    }

    /**
     * This compares against the exact literal set in letNormal, so the two strings must stay
     * identical. Before either let method runs, the result depends on the text the layout gives
     * textView.
     */
    fun isUnderNormalScene() = findViewById<TextView>(R.id.textView).text == "找不到"
}
