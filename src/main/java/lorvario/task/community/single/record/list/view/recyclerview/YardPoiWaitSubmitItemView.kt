/*
 * A list row that shows one YardPoiRecordItemBundle waiting for submission: name, estimated price,
 * expiry text, error info, a progress background, a checkbox and a submit button.
 * updateUIWithBundle binds a bundle and detaches listeners from the one bound before. It also
 * registers this view as the bundle's status observer and, when an activity has been supplied
 * through setData, attaches the progress and poi LiveData observers to it. The submit button's
 * state is checked against SubmitManager on ThreadDispatcher's serial queue and then applied on
 * the main thread. Every instance adds itself to a companion list of weak references guarded by a
 * lock.
 */
package lorvario.task.community.single.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import com.autonavi.floor.android.ui.wrapper.ViewCollection
import com.prinefen.thread.dispatcher.ThreadDispatcher
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import me.prinefen.log.annotation.NoLog
import lorvario.task.community.R
import lorvario.task.community.base.ui.extension.updateVisibilityByBool
import lorvario.task.community.pkg.record.list.view.views.ProgressView
import lorvario.task.community.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.community.single.submit.SubmitManager
import lorvario.taskdb.database.entity.IndividualYardPoi

class YardPoiWaitSubmitItemView : GGCView, IItemView<YardPoiRecordItemBundle>, YardPoiRecordItemBundle.StatusObserver {

    companion object {
        /**
         * setData treats this key, like any key other than ACTIVITY, as carrying an
         * OnSubmitClickListener.
         */
        const val ON_SUBMIT_CLICK = "提交按钮的点击事件"

        /**
         * setData key whose value becomes the LifecycleOwner for the LiveData observers; a value
         * that is not an AppCompatActivity sets activity to null through the safe cast.
         */
        const val ACTIVITY = "ACTIVITY"

        /**
         * Weak references let the views be reclaimed. Access to the list goes through runLocked.
         */
        private val references = LinkedList<WeakReference<YardPoiWaitSubmitItemView>>()

        /**
         * Guards every read and write of references.
         */
        private val lock = ReentrantLock()

        /**
         * The unlock sits in finally, so an exception thrown by action still releases the lock.
         */
        @NoLog
        private fun runLocked(action: () -> Unit) {
            try {
                lock.lock()
                action()
            } finally {
                lock.unlock()
            }
        }

        /**
         * Cleared references are purged before each add, so the list holds only entries whose
         * views were still reachable at the last registration.
         */
        fun addReference(view: YardPoiWaitSubmitItemView) {
            runLocked {
                references.removeAll { it.get() == null }
                references.add(WeakReference(view))
            }
        }

    }

    /**
     * Assigned in onInitSelf; onFindSubViews adds to it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBottomErrorInfo: ViewCollection
    /**
     * Stays null until setData receives ACTIVITY; while null, updateUIWithBundle registers no
     * LiveData observers.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Each observer is created once per view, so removeObserver in updateUIWithBundle detaches the
     * same instance that observe attached.
     */
    private val progressObserver: Observer<Double> = ProgressObserver(this)
    private val poiObserver: Observer<IndividualYardPoi> = PoiStatusObserver(this)
    private var bundle: YardPoiRecordItemBundle? = null

    /**
     * Converts a progress fraction to a whole percent by truncation, e.g. 0.456 becomes 45. Null
     * values are ignored, and the update is posted through ThreadDispatcher.mainThread.
     */
    private class ProgressObserver(private val view: YardPoiWaitSubmitItemView) : Observer<Double> {
        override fun onChanged(d: Double?) {
            if (d == null) {
                return
            }
            ThreadDispatcher.mainThread {
                view.findViewById<ProgressView>(R.id.backgroundView).progress = (d * 100).toInt()
            }
        }
    }

    /**
     * A null poi, or a status of 0 or 1, disables the button. Any other status asks SubmitManager
     * on the serial queue and then sets the button on the main thread.
     */
    private class PoiStatusObserver(private val view: YardPoiWaitSubmitItemView) : Observer<IndividualYardPoi> {
        override fun onChanged(poi: IndividualYardPoi?) {
            if (poi == null) {
                ThreadDispatcher.mainThread {
                    val submitButton = view.findViewById<TextView>(R.id.submitButton)
                    submitButton.text = "提交"
                    submitButton.isEnabled = false
                }
                return
            }
            when (poi.status) {
                0, 1 -> ThreadDispatcher.mainThread {
                    val submitButton = view.findViewById<TextView>(R.id.submitButton)
                    submitButton.text = "提交"
                    submitButton.isEnabled = false
                }
                else -> ThreadDispatcher.serialQueue {
                    val isWaitingOrSubmitting = SubmitManager.isSubmittingOrWaiting(poi.orderID)
                    ThreadDispatcher.mainThread {
                        val submitButton = view.findViewById<TextView>(R.id.submitButton)
                        if (isWaitingOrSubmitting) {
                            submitButton.text = "提交中"
                            submitButton.isEnabled = false
                        } else {
                            submitButton.text = "提交"
                            // TextUtils.isEmpty treats null as empty, so the button is enabled
                            // when no bundle is bound or the bundle has no errorInfo.
                            submitButton.isEnabled = TextUtils.isEmpty(view.bundle?.errorInfo)
                        }
                    }
                }
            }
        }
    }

    // Updates the submit button from the bundle's finished and submitting state
    private fun updateSubmitButton(bundle: YardPoiRecordItemBundle?) {
        // Without a bundle, the button keeps whatever state it already has.
        bundle ?: return

        // An unfinished bundle disables the button at once, without a SubmitManager query.
        if (!bundle.isFinished) {
            val submitButton = findViewById<TextView>(R.id.submitButton)
            submitButton.isEnabled = false
            submitButton.text = "提交"
            return
        }
        val orderId = bundle.orderID
        // SubmitManager is queried on the serial queue, then the button is updated on the main
        // thread. A result for a bundle that is no longer bound is dropped.
        ThreadDispatcher.serialQueue {
            // A null orderID counts as not submitting.
            val isWaitingOrSubmitting = orderId?.let { SubmitManager.isSubmittingOrWaiting(it) } ?: false
            ThreadDispatcher.mainThread {
                if (this.bundle != bundle) return@mainThread
                val submitButton = findViewById<TextView>(R.id.submitButton)
                if (isWaitingOrSubmitting) {
                    submitButton.isEnabled = false
                    submitButton.text = "提交中"
                } else {
                    // An empty or null errorInfo enables the button; any error text keeps it
                    // disabled.
                    submitButton.isEnabled = TextUtils.isEmpty(bundle.errorInfo)
                    submitButton.text = "提交"
                }
            }
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutID(): Int {
        return R.layout.item_view_yard_poi_record_wait_submit_list
    }

    /**
     * Grouping the icon and the text lets updateUIWithBundle show or hide the error row in one
     * call.
     */
    override fun onFindSubViews() {
        mBottomErrorInfo.add(findViewById<ImageView>(R.id.errorInfoIcon))
        mBottomErrorInfo.add(findViewById<TextView>(R.id.errorInfoTextView))
    }

    override fun onInitSubViews() {
    }

    /**
     * Creates the collection before onFindSubViews fills it, and registers this view in the
     * companion list.
     */
    override fun onInitSelf() {
        mBottomErrorInfo = ViewCollection()
        addReference(this)
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    /**
     * Ignores callbacks from any bundle other than the bound one. Status 0 hides the checkbox, 1
     * shows it unchecked, 2 shows it checked, and any other value leaves it unchanged.
     */
    override fun onStatusChanged(bundle: YardPoiRecordItemBundle, @YardPoiRecordItemBundle.Status status: Int) {
        if (bundle != this.bundle) {
            return
        }
        when (status) {
            0 -> {
                val box = findViewById<CheckBox>(R.id.checkBox)
                box.updateVisibilityByBool(false)
            }
            1 -> {
                val box = findViewById<CheckBox>(R.id.checkBox)
                box.updateVisibilityByBool(true)
                box.isChecked = false
            }
            2 -> {
                val box = findViewById<CheckBox>(R.id.checkBox)
                box.updateVisibilityByBool(true)
                box.isChecked = true
            }
        }
    }

    /**
     * For non-ACTIVITY keys, value is cast to OnSubmitClickListener when a click happens; a
     * non-null value of another type throws ClassCastException at that point.
     */
    override fun setData(key: String?, value: Any?) {
        when(key) {
            ACTIVITY -> {
                activity = value as? AppCompatActivity
            }
            else -> {
                val submitButton = findViewById<TextView>(R.id.submitButton)
                // When no bundle is bound or the bundle reports isStatusNormal, the click goes to
                // the listener; otherwise it toggles the bundle's chosen status.
                submitButton.setGGCOnClickListener {
                    if (bundle == null || bundle!!.isStatusNormal) {
                        @Suppress("RemoveRedundantQualifierName")
                        val listener = value as YardPoiWaitSubmitItemView.OnSubmitClickListener?
                        listener?.onSubmitClick(this, bundle)
                    } else {
                        bundle?.toggleChosenStatus()
                    }
                }

                // Returns true even when no listener is set, so the long press is always consumed.
                setOnLongClickListener {
                    @Suppress("RemoveRedundantQualifierName")
                    val listener = value as YardPoiWaitSubmitItemView.OnSubmitClickListener?
                    listener?.onLongClickListener(this, bundle)
                    true
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateUIWithBundle(bundle: YardPoiRecordItemBundle?) {
        // Only a new bundle resets the progress and detaches the old bundle's observers; the new
        // bundle and its progress must be non-null here, or the !! throws NullPointerException.
        if (this.bundle != bundle) {
            findViewById<ProgressView>(R.id.backgroundView).progress = bundle?.progress!!
            this.bundle?.let {
                it.removeObserver(this)
                it.progressLiveData?.removeObserver(progressObserver)
                it.poiLiveData?.removeObserver(poiObserver)
            }
        }
        // Must be assigned before updateSubmitButton, whose main-thread step compares against this
        // field.
        this.bundle = bundle
        val nameTextView = findViewById<TextView>(R.id.nameTextView)
        nameTextView.text = bundle?.name

        val priceTextView = findViewById<TextView>(R.id.priceTextView)
        // Formats with two decimals, e.g. 12.5 gives 12.50. A missing bundle or price shows 0.00,
        // and Locale.CHINA fixes the decimal separator as a dot.
        priceTextView.text = String.format(Locale.CHINA, "预估%.2f元", bundle?.price ?: 0.0)
        updateSubmitButton(bundle)
        val timeTextView = findViewById<TextView>(R.id.timeTextView)
        timeTextView.text = bundle?.expireTimeDsec
        val errorInfoTextView = findViewById<TextView>(R.id.errorInfoTextView)
        errorInfoTextView.text = bundle?.errorInfo

        // The same errorInfo test decides whether the submit button may be enabled.
        if (TextUtils.isEmpty(bundle?.errorInfo)) {
            mBottomErrorInfo.allGone()
        } else {
            mBottomErrorInfo.allVisible()
        }

        // Status callbacks arrive through onStatusChanged, which drops those for bundles that are
        // no longer bound.
        bundle?.addStatusObserver(this)

        // The observers are tied to the activity's lifecycle, so LiveData removes them when that
        // activity is destroyed.
        activity?.apply {
            bundle?.progressLiveData?.observe(this, progressObserver)
            bundle?.poiLiveData?.observe(this, poiObserver)
        }
    }

    /**
     * Receives both the tap and the long press on this row, together with the bundle bound at that
     * moment, which may be null.
     */
    interface OnSubmitClickListener {
        fun onSubmitClick(view: YardPoiWaitSubmitItemView, bundle: YardPoiRecordItemBundle?)

        fun onLongClickListener(view: YardPoiWaitSubmitItemView, bundle: YardPoiRecordItemBundle?)
    }

}
