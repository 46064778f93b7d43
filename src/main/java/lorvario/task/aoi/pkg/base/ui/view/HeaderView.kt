/*
 * Shows a header with a title, a subtitle, a checkbox and a top arrow icon, laid out from the
 * layout that getLayoutId returns. The lateinit child views are only usable after onAfterInit has
 * looked them up, so bind, setTopIndicator and setChecked must not run before it. bind fills the
 * texts from an OptionItem and attaches a listener so that checkbox toggles are passed on to the
 * callback set through setOnCheckedChangedCallback. Each measure pass reports the measured size to
 * the observer registered through observeSize.
 */
package lorvario.task.aoi.pkg.base.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.alsavio.basic.widget.GGCView
import me.prinefen.log.annotation.LogThisMethod
import unnamed.Logger
import unnamed.OptionItem
import unnamed.R
import lorvario.task.aoi.pkg.obtain.view.views.ISizeObservable
import unnamed.setVisible

class HeaderView : GGCView, ISizeObservable {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Gets the measured width and height after each onMeasure; while null, nobody is notified.
     */
    private var sizeObserver: ISizeObservable.Observer? = null

    /**
     * Receives only the new checked state. It is reached only after bind has attached the checkbox
     * listener.
     */
    private var onCheckedChangedCallback: ((Boolean) -> Unit)? = null
    lateinit var titleTextView: TextView
    lateinit var profileTextView: TextView
    lateinit var unableEnterButton: CheckBox
    lateinit var topIndicatorImageView: ImageView
    override fun getLayoutId(): Int {
        return R.layout.view_aoi_overview_header
    }

    override fun onAfterInit() {
        titleTextView = findViewById(R.id.titleTextView)
        profileTextView = findViewById(R.id.profileTextView)
        unableEnterButton = findViewById(R.id.unableEnterButton)
        topIndicatorImageView = findViewById(R.id.topIndicatorImageView)
    }

    override fun initListeners() {}

    override fun initData() {}

    override fun parseAttributes(attrs: AttributeSet) {
        return

    }

    fun setTopIndicator(isTop: Boolean) {
        // A true isTop picks the down arrow and false picks the up arrow.
        topIndicatorImageView.setImageResource(
            if (isTop) {
                R.drawable.ic_community_drawer_layout_arrow_down
            } else {
                R.drawable.ic_community_drawer_layout_arrow_up
            }
        )
    }

    @SuppressLint("SetTextI18n")
    fun bind(bundle: OptionItem?) {

        // A null item leaves the previous texts and checkbox state as they were.
        if (bundle == null) {
            return
        }
        titleTextView.text = bundle.title
        profileTextView.text = bundle.subtitle

        bundle.enabled.let {
            // The checkbox visibility follows the enabled flag of the item.
            unableEnterButton.setVisible(it)
            // On a first bind no listener is attached yet, so this does not reach the callback. On
            // a rebind the listener from the earlier bind is still set and forwards the change if
            // the state differs.
            unableEnterButton.isChecked = bundle.checked
            unableEnterButton.setOnCheckedChangeListener { button, checked ->
                onCheckedChanged(button, checked)
            }

        }
    }

    private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Nothing happens when no callback has been set.
        onCheckedChangedCallback?.invoke(checked)
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This fires on every measure pass, even when the size is unchanged, so observers can get
        // the same values repeatedly.
        sizeObserver?.onSizeChanged(measuredWidth, measuredHeight)
    }

    override fun observeSize(observer: ISizeObservable.Observer?) {
        // Replaces any earlier observer; passing null stops notifications.
        sizeObserver = observer
    }

    @LogThisMethod
    fun setChecked(checked: Boolean) {
        // If bind has attached the listener and the state actually changes, this also reaches the
        // checked callback.
        unableEnterButton.isChecked = checked
    }

    fun setOnCheckedChangedCallback(callback: ((Boolean) -> Unit)?) {
        Logger.debug("HeaderView", "setOnCheckedChangedCallback, callback = $callback")
        // Passing null clears the callback, and later toggles are then dropped.
        onCheckedChangedCallback = callback
    }
}
