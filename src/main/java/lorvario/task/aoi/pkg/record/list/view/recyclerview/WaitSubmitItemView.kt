/*
 * Renders one bundle awaiting submission as a list row and keeps the row current as submission
 * state changes. bindData fills the text fields, derives the submit button state, and registers
 * the view as a status observer of its bundle, so onStatusChanged can toggle the checkbox. Every
 * instance adds a soft reference to itself to a shared, lock-guarded list in the companion object.
 * Upload code calls the companion's update methods, which find rows by matching the pack order id
 * against each row's bundle category and post button and progress changes through runOnMain.
 */
package lorvario.task.aoi.pkg.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.alsavio.basic.extension.setOnClickAction
import com.alsavio.basic.widget.GGCView
import me.prinefen.log.annotation.NoLog
import lorvario.task.aoi.pkg.record.list.view.bundle.Bundle
import lorvario.task.aoi.pkg.record.list.view.views.ProgressView
import lorvario.taskdb.database.entity.CommunityPack
import com.autonavi.gxdtaojin.toolbox.utils.TypeUtils
import unnamed.BundleBindable
import lorvario.task.aoi.pkg.submit.CommunityPackSubmitManager
import unnamed.R
import unnamed.ThreadDispatcher2
import com.autonavi.floor.android.ui.wrapper.ViewCollection
import unnamed.setVisible
import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

/**
 * A row is reused across bundles, so each bind detaches it from the previous bundle before
 * attaching it to the new one.
 */
class WaitSubmitItemView : GGCView, BundleBindable<Bundle>, Bundle.StatusObserver {
    interface OnItemActionListener {
        fun onClick(view: WaitSubmitItemView, bundle: Bundle?)
        fun onLongClick(view: WaitSubmitItemView, bundle: Bundle?)
    }

    private lateinit var backgroundView: ProgressView
    private lateinit var nameTextView: TextView
    private lateinit var priceTextView: TextView
    private lateinit var progressTextView: TextView
    private lateinit var unableEnterLabel: TextView
    private lateinit var timeTextView: TextView
    private lateinit var errorInfoIcon: ImageView
    private lateinit var errorInfoTextView: TextView
    /**
     * Groups the error icon and error text so both are shown or hidden together, depending on
     * whether the bundle has a description.
     */
    private lateinit var mBottomErrorInfo: ViewCollection
    private lateinit var submitButton: TextView
    private lateinit var checkBox: CheckBox

    /**
     * This is the bundle last passed to bindData, and it is the only one whose status events and
     * companion updates affect this row.
     */
    private var currentBundle: Bundle? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.item_view_aoi_pkg_record_wait_submit_list

    override fun onAfterInit() {
        errorInfoIcon = findViewById(R.id.errorInfoIcon)
        errorInfoTextView = findViewById(R.id.errorInfoTextView)
        backgroundView = findViewById(R.id.backgroundView)
        nameTextView = findViewById(R.id.nameTextView)
        priceTextView = findViewById(R.id.priceTextView)
        progressTextView = findViewById(R.id.progressTextView)
        unableEnterLabel = findViewById(R.id.unableEnterLabel)
        timeTextView = findViewById(R.id.timeTextView)
        submitButton = findViewById(R.id.submitButton)
        checkBox = findViewById(R.id.checkBox)

        // mBottomErrorInfo is created in initListeners, so this code relies on initListeners
        // having run before it.
        mBottomErrorInfo.add(errorInfoIcon)
        mBottomErrorInfo.add(errorInfoTextView)
    }

    override fun initListeners() {
        mBottomErrorInfo = ViewCollection()
        // Registers every instance, bound or not, so the companion's update methods can reach it
        // later.
        addReference(this)
    }

    override fun initData() {

    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    fun getBundle(): Bundle? = currentBundle

    /**
     * 根据包的完成状态与提交状态更新提交按钮
     */
    private fun updateSubmitButton(data: Bundle?) {
        if (data == null) return

        // A bundle with quantity 0 never counts as complete. 5/5 is complete, while 0/0 and 3/5
        // are not.
        val isComplete = data.completedCount != 0 && data.completedCount == data.quantity
        // A locked and enabled bundle may be submitted even when it is incomplete.
        if (isComplete || (data.locked && data.enabled)) {

            // If the bundle category is null, this check fails and the normal submit branch is
            // used.
            if (data.category?.let { CommunityPackSubmitManager.getInstance().isPackageInQueueOrSubmitting(it) } == true) {
                // 正在提交中
                submitButton.isEnabled = false
                submitButton.text = "提交中"
            } else {
                // Any non-empty description is treated as an error, which keeps the button
                // disabled.
                submitButton.isEnabled = TextUtils.isEmpty(data.description)
                submitButton.text = "提交"
            }
        } else {
            submitButton.isEnabled = false
            submitButton.text = "提交"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(data: Bundle?) {
        // Bundles are compared with ==, which uses Bundle's equals. An equal bundle keeps the
        // current progress and observer registration.
        val sameBundle = currentBundle == data
        if (!sameBundle) {
            // Progress is restored from sortOrder, which notifySubmitProgressUpdate writes as a
            // percentage, so a recycled row shows the new bundle's progress.
            backgroundView.setProgress(data?.sortOrder!!)
            currentBundle?.removeObserver(this)
        }
        currentBundle = data
        nameTextView.text = data?.name
        priceTextView.text = String.format(Locale.CHINA, "预估%.2f元", data?.price ?: 0.0)
        // A null bundle renders as "null/null".
        progressTextView.text = "${data?.completedCount}/${data?.quantity}"
        unableEnterLabel.setVisible(TypeUtils.isTrue(data?.locked))
        updateSubmitButton(data)
        timeTextView.text = data?.timeText
        errorInfoTextView.text = data?.description
        if (TextUtils.isEmpty(data?.description)) {
            mBottomErrorInfo.allGone()
        } else {
            mBottomErrorInfo.allVisible()
        }

        // Registration happens on every bind, including rebinds of the same bundle.
        data?.addObserver(this@WaitSubmitItemView)
    }

    /**
     * The key is ignored. value is used as the OnItemActionListener for both the submit click and
     * the long press on the whole row.
     */
    override fun putExtra(key: String?, value: Any?) {
        submitButton.setOnClickAction {
            // 如果当前包的提交状态（status）变成了非等待提交，则不允许提交
            if (currentBundle?.let { !it.isIdle } == true)
                return@setOnClickAction

            (value as OnItemActionListener?)?.apply {
                onClick(this@WaitSubmitItemView, this@WaitSubmitItemView.currentBundle)
            }
        }
        setOnLongClickListener {
            (value as OnItemActionListener?)?.apply {
                onLongClick(this@WaitSubmitItemView, this@WaitSubmitItemView.currentBundle)
            }
            // Returning true consumes the long press.
            true
        }
    }

    override fun onStatusChanged(bundle: Bundle, @Bundle.Status status: Int) {
        // Events from a bundle this row no longer shows are dropped, because the observer may
        // still be attached to an older bundle.
        if (bundle != currentBundle) return

        // Status 0 hides the checkbox, 1 shows it unchecked, and 2 shows it checked. Any other
        // value leaves the checkbox unchanged.
        when (status) {
            0 -> {
                checkBox.setVisible(false)
            }
            1 -> {
                checkBox.setVisible(true)
                checkBox.isChecked = false
            }
            2 -> {
                checkBox.setVisible(true)
                checkBox.isChecked = true
            }
        }
    }

    companion object {
        const val EVENT_KEY = "提交按钮的点击事件"
        /**
         * Soft references let views be collected without explicit removal. Cleared entries are
         * pruned during the update passes.
         */
        private val referenceList = LinkedList<SoftReference<WaitSubmitItemView>>()
        private val referenceLock = ReentrantLock()

        fun addReference(view: WaitSubmitItemView) {
            runLocked {
                referenceList.add(SoftReference(view))
            }
        }

        fun clearAll() {
            runLocked {
                referenceList.clear()
            }
        }

        /**
         * Runs the function while holding referenceLock. The finally block releases the lock even
         * if the function throws.
         */
        @NoLog
        fun runLocked(function: () -> Unit) {
            try {
                referenceLock.lock()
                function()
            } finally {
                referenceLock.unlock()
            }
        }

        fun updateCurrentButtonState(pkgOrderId: String?, state: Int) {
            runLocked {
                // Cleared references are collected here and removed after the loop, so
                // referenceList is not modified while it is being iterated.
                val itemList = LinkedList<SoftReference<WaitSubmitItemView>>()
                for (ref in referenceList) {
                    val view = ref.get()

                    if (view == null) {
                        itemList.add(ref)
                        continue
                    }

                    val bundle = view.currentBundle
                    // TextUtils.equals treats two nulls as equal, so a null pkgOrderId matches
                    // rows whose bundle has a null category.
                    if (!TextUtils.equals(pkgOrderId, bundle?.category))
                        continue

                    // States 1 and 2 show the in-progress label and disable the button. Every
                    // other state re-enables plain submit, even for bundles that
                    // updateSubmitButton would disable.
                    if (state == 1 || state == 2) {
                        ThreadDispatcher2.runOnMain {
                            view.submitButton
                                .apply {
                                    text = "提交中"
                                    isEnabled = false
                                }
                        }
                    } else {
                        ThreadDispatcher2.runOnMain {
                            view.submitButton
                                .apply {
                                    text = "提交"
                                    isEnabled = true
                                }
                        }
                    }
                }

                referenceList.removeAll(itemList)
            }
        }

        fun notifySubmitProgressUpdate(
                communityPack: CommunityPack?,
                progress: Double,
                isSubmitted: Boolean = false,
                isCanceled: Boolean = false,
        ) {
            runLocked {
                val itemList = LinkedList<SoftReference<WaitSubmitItemView>>()
                for (ref in referenceList) {
                    val view = ref.get()
                    if (view == null) {
                        itemList.add(ref)
                        continue
                    }

                    val bundle = view.currentBundle
                    if (!TextUtils.equals(communityPack?.orderId, bundle?.category))
                        continue

                    // isSubmitted takes precedence over isCanceled. If neither is set, progress is
                    // applied.
                    if (isSubmitted) {
                        ThreadDispatcher2.runOnMain {
                            view.submitButton.text = "已提交"
                        }
                    } else if (isCanceled) {
                        ThreadDispatcher2.runOnMain {
                            view.submitButton.text = "提交"
                        }
                    } else {
                        // 在此处更新view
                        val value = (progress * 100).toInt()
                        // The value is stored on the bundle so that a later bind of a different
                        // bundle back into a row restores the same progress.
                        view.getBundle()?.sortOrder = value
                        ThreadDispatcher2.runOnMain {
                            view.backgroundView.setProgress(value)
                        }
                    }
                }

                referenceList.removeAll(itemList)
            }
        }
    }
}
