/*
 * Shows a header whose title, profile text and checkbox are filled from a HeaderBundle. Checkbox
 * toggles are forwarded to one stored callback. The callback is read only when a toggle happens,
 * so it may be set before or after updateUIWithBundle. No toggle is forwarded until
 * updateUIWithBundle has attached the listener. After every measure pass the current size is
 * pushed to a single replaceable observer.
 */
package lorvario.task.community.pkg.base.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.autonavi.floor.android.log.KxLog
import com.autonavi.floor.android.ui.widget.GGCView
import me.prinefen.log.annotation.LogThisMethod
import lorvario.task.community.R
import lorvario.task.community.base.ui.extension.updateVisibilityByBool
import lorvario.task.community.pkg.base.ui.bundle.HeaderBundle
import lorvario.task.community.pkg.obtain.view.views.ISizeObservable

class HeaderView : GGCView, ISizeObservable {


    /**
     * Single slot: setting a new callback replaces the old one, and null stops forwarding.
     */
    private var onCheckedChangedCallback: ((isChecked: Boolean) -> Unit)? = null

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    override fun layoutID(): Int {
        return R.layout.view_community_overview_header
    }

    override fun onFindSubViews() {

    }

    override fun onInitSelf() {

    }

    override fun onInitSubViews() {

    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    private var sizeObserver:ISizeObservable.Observer? = null

    /**
     * Only one observer is kept. A later call replaces it, and null stops size reports.
     */
    override fun observeSize(observer: ISizeObservable.Observer?) {
        this.sizeObserver = observer
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reports after each measure pass, not only when the size differs from the last report.
        sizeObserver?.onSizeChanged(measuredWidth,measuredHeight)
    }

    fun changeTopIndicator(isTop: Boolean) {
        // true shows the down arrow and false the up arrow.
        val drawableId = if (isTop) {
            R.drawable.ic_community_drawer_layout_arrow_down
        } else {
            R.drawable.ic_community_drawer_layout_arrow_up
        }
        findViewById<ImageView>(R.id.topIndicatorImageView).setImageResource(drawableId)
    }

    @SuppressLint("SetTextI18n")
    fun updateUIWithBundle(bundle: HeaderBundle?) {
        if (bundle == null) {
            return
        }
        findViewById<TextView>(R.id.titleTextView).text = bundle.title
        findViewById<TextView>(R.id.profileTextView).text = bundle.profileText

        findViewById<CheckBox>(R.id.unableEnterButton).updateVisibilityByBool(bundle.isCheckBoxVisible)
        // On a repeat call, the listener from the earlier call is still attached here, so a
        // changed value is already forwarded to the callback.
        findViewById<CheckBox>(R.id.unableEnterButton).isChecked = bundle.isChecked

        findViewById<CheckBox>(R.id.unableEnterButton)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckedChangedCallback?.invoke(isChecked)
            }
    }

    @LogThisMethod
    fun setChecked(isChecked: Boolean){
        findViewById<CheckBox>(R.id.unableEnterButton).isChecked = isChecked
    }


    fun setOnCheckedChangedCallback(callback: ((isChecked: Boolean) -> Unit)?) {
        KxLog.i("HeaderView", "setOnCheckedChangedCallback, callback = ${callback}")
        this.onCheckedChangedCallback = callback
    }


}
