/*
 * A 44dp round white back-arrow button that is either added to an activity's content view or added
 * to a given layout with its own click action. attachActivity keeps only a weak reference to the
 * activity, so a click calls onBackPressed while that activity is still reachable.
 * attachMarginLayout stores a lambda that runs only when no activity is held. onInit sets the look
 * and sends clicks to onClick. onMeasure then overrides the measured size to 44dp square, whatever
 * specs the parent passes.
 */
package lorvario.task.overview.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import com.autonavi.floor.android.ui.kotlin.extension.*
import java.lang.ref.WeakReference
import me.prinefen.lib.widgets.primary.ImageView
import lorvario.task.overview.R

/**
 * 自定义返回按钮
 */
class CircularBackButton : ImageView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 宿主 Activity
     */
    var activity: WeakReference<Activity>? = null

    var onClick: (() -> Unit)? = null

    fun attachActivity(activity: Activity, containerView: ViewGroup? = null, needFitStatusBar: Boolean = true) {
        this.activity = WeakReference(activity)
        // When no container is given, the button goes on the activity's content view.
        val view = containerView ?: activity.contentView()
        view.addView(this)
        // Margins are set only when isMarginLayout holds for the container; otherwise the button
        // keeps its default placement.
        if (view.isMarginLayout()) {
            startMargin = dip(16)
            topMargin =
                if (needFitStatusBar) {
                    // Adds the status bar height so the button sits below the status bar; for
                    // example, 16dp plus a 24dp bar gives a top margin of 40dp in pixels.
                    dip(16) + activity.statusBarHeight()
                } else {
                    dip(16)
                }
        }
    }

    fun attachMarginLayout(layout: ViewGroup, onClick: () -> Unit) {
        this.onClick = onClick
        layoutParams = ViewGroup.MarginLayoutParams(dip(44), dip(44)).apply {
            marginStart = dip(16)
            topMargin = dip(16)
        }
        layout.addView(this)
    }

    override fun onInit() {
        super.onInit()
        background {
            color = Color.WHITE
            radius = dip(22)
        }
        setImageResource(R.drawable.res_lib_vector_arrow_left_type_4)
        elevation = dip(3).toFloat()
        setGGCOnClickListener(::onClick)
        setPadding(dip(8), dip(12), dip(12), dip(12))
    }

    fun onClick() {
        // A cleared or never-set reference falls through to the lambda, which may itself be null
        // and then does nothing.
        if (activity?.get() == null) {
            onClick?.invoke()
        } else {
            activity?.get()?.onBackPressed()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredSize(dip(44), dip(44))
    }
}
