/*
 * Shows one row of a list of packs waiting for submission and keeps that row in step with the
 * submit progress. bindBundle fills the text views and sets the submit button through
 * updateSubmitState. It also registers the row as the Bundle's status observer, and that observer
 * drives the check box. Each instance also joins a shared, lock-guarded list of soft references.
 * The companion's static methods walk that list, match rows whose bundle buildingName equals a
 * pack order ID, and post button and progress changes to the main thread.
 */
package lorvario.task.region.record.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.alsavio.basic.extension.setOnClickAction
import com.alsavio.basic.widget.GGCView
import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import me.prinefen.log.annotation.NoLog
import lorvario.task.region.RegionCommunityModule
import lorvario.task.region.base.ui.extension.updateVisibilityByBool
import lorvario.task.region.record.view.bundle.Bundle
import lorvario.task.region.record.view.views.ProgressView
import lorvario.task.region.submit.RegionPackSubmitManager
import lorvario.taskdb.database.region.entity.RegionPack
import unnamed.AppResources3
import com.autonavi.floor.android.ui.wrapper.ViewCollection
import unnamed.BundleBindable
import unnamed.ThreadDispatcher2

class WaitSubmitItemView : GGCView, BundleBindable<Bundle>, Bundle.StatusObserver {


    private var backgroundProgressView: ProgressView? = null
    private var buildingText: TextView? = null
    private var addressText: TextView? = null
    private var auditStatusText: TextView? = null
    private var progressText: TextView? = null
    private var timeText: TextView? = null
    private var errorInfoText: TextView? = null
    private var errorInfoIcon: ImageView? = null
    private var rightArrowView: ImageView? = null
    private var submitButton: TextView? = null
    private var checkBox: CheckBox? = null

    /**
     * Groups the error icon and the error text so that bindBundle can show or hide both with one
     * call; it is only assigned in initListeners.
     */
    private lateinit var mBottomErrorInfo: ViewCollection


    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int =
        AppResources3.Layout.item_view_region_record_wait_submit_list

    /**
     * Adds views to mBottomErrorInfo, so it needs initListeners to have run first; otherwise
     * reading the lateinit field throws UninitializedPropertyAccessException.
     */
    override fun onAfterInit() {
        errorInfoIcon = findViewById(AppResources3.Id.errorInfoIcon)
        errorInfoText = findViewById(AppResources3.Id.errorInfoTextView)
        backgroundProgressView = findViewById(AppResources3.Id.backgroundView)
        buildingText = findViewById(AppResources3.Id.buildingTextView)
        addressText = findViewById(AppResources3.Id.addressTextView)
        auditStatusText = findViewById(AppResources3.Id.auditStatusTextView)
        progressText = findViewById(AppResources3.Id.progressTextView)
        timeText = findViewById(AppResources3.Id.timeTextView)
        rightArrowView = findViewById(AppResources3.Id.right_arrow_iv)
        submitButton = findViewById(AppResources3.Id.submitButton)
        checkBox = findViewById(AppResources3.Id.checkBox)

        mBottomErrorInfo.add(errorInfoIcon)
        mBottomErrorInfo.add(errorInfoText)
    }

    override fun initListeners() {
        mBottomErrorInfo = ViewCollection()

        // Each new row joins the shared soft-reference list, so the static progress and
        // button-state updates can reach it.
        addReference(this)
    }

    override fun initData() {}

    override fun parseAttributes(attrs: AttributeSet) {

    }

    /**
     * This is the bundle currently shown by this row. onStatusChanged and the static updates
     * compare against it to skip stale events.
     */
    var bundle: Bundle? = null
        private set

    private fun updateSubmitState(bundle: Bundle?) {
        bundle ?: return

        // The ratio is taken as a percentage: with pendingCount 3 and shopCount 4 it is 75.0, and
        // with totalCount 80 the button stays disabled.
        val progress = bundle.pendingCount.toDouble() / bundle.shopCount * 100
        // 先判断是否允许提交，如果不允许，则显示不可点击
        val allowSubmit =
            bundle.pendingCount != 0 && progress >= bundle.totalCount && bundle.enabled
        // If any one of the three conditions fails, the button shows the plain submit text and is
        // disabled, and the submitting check is never made.
        if(!allowSubmit) {
            submitButton?.isEnabled = false
            submitButton?.text = "提交"
            return
        }

        // 再判断是否该工单已发送，如果已发送，则显示不可点击
        val isCurOrderSending =
            bundle.buildingName?.let { RegionPackSubmitManager.getInstance().isPackageSubmitting(it) } ?: false
        if(isCurOrderSending) {
            submitButton?.isEnabled = false
            submitButton?.text = "提交中"
        } else {
            // While not sending, the button is only clickable when there is no remark, which is
            // the same condition that hides the error info in bindBundle.
            submitButton?.isEnabled = bundle.remark.isNullOrEmpty()
            submitButton?.text = "提交"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindBundle(bundle: Bundle?) {
        // The progress bar is only reset from quantity when a different bundle arrives. Rebinding
        // the same bundle keeps whatever value notifySubmitProgressUpdate last set. The old bundle
        // stops notifying this row.
        if (this.bundle != bundle) {
            backgroundProgressView?.setProgress(bundle?.quantity!!)
            this.bundle?.removeObserver(this)
        }
        this.bundle = bundle

        buildingText?.text = bundle?.regionId
        addressText?.text = bundle?.address
        auditStatusText?.text = String.format(
            Locale.CHINA,
            "预估%.2f元",
            bundle?.estimatedIncome ?: 0
        )
        // Shows progress as a count pair, for example "3/4" for 3 pending out of 4 shops.
        progressText?.text = "${bundle?.pendingCount}/${bundle?.shopCount}"


        updateSubmitState(bundle)

        timeText?.text = bundle?.detail

        errorInfoText?.text = bundle?.remark
        // A null or empty remark hides the icon and the text together; any other remark shows
        // both.
        if (bundle?.remark.isNullOrEmpty()) {
            mBottomErrorInfo.allGone()
        } else {
            mBottomErrorInfo.allVisible()
        }

        // The arrow only shows for a positive sortOrder. Its click opens the album for the
        // bundle's buildingName through the region manager.
        rightArrowView?.visibility = if (bundle?.sortOrder!! > 0) View.VISIBLE else View.GONE
        rightArrowView?.setOnClickListener {
            submitPack(bundle, it)
        }
        // After this registration, status changes reach onStatusChanged until a later bind with a
        // different bundle removes it.
        bundle?.addStatusObserver(this)
    }

    /**
     * This ignores events from a bundle this row no longer shows. Status 0 hides the check box, 1
     * shows it unchecked and 2 shows it checked; any other value leaves it unchanged.
     */
    override fun onStatusChanged(bundle: Bundle, @Bundle.Status status: Int) {
        if (bundle != this.bundle) return

        when (status) {
            0 -> checkBox?.let { it.updateVisibilityByBool(false) }
            1 -> checkBox?.let {
                it.updateVisibilityByBool(true)
                it.isChecked = false
            }
            2 -> checkBox?.let {
                it.updateVisibilityByBool(true)
                it.isChecked = true
            }
        }
    }

    /**
     * Callbacks passed in through putExtra for the submit button tap and the long press on the
     * row.
     */
    interface ItemActionListener {
        fun onItemLongClick(view: WaitSubmitItemView, bundle: Bundle?)
        fun onItemClick(view: WaitSubmitItemView, bundle: Bundle?)
    }


    /**
     * The key is ignored. The value is cast to ItemActionListener, so any other non-null type
     * throws ClassCastException when the button is tapped or the row is long-pressed.
     */
    override fun putExtra(key: String?, value: Any?) {
        submitButton?.setOnClickAction {
            // A tap is dropped when a bundle is bound and is not pending. With no bundle the tap
            // still reaches the listener, which receives null.
            if (bundle != null && !bundle!!.isPending) {
                return@setOnClickAction
            }
            (value as ItemActionListener?)?.onItemClick(this, bundle)
        }

        // Returning true consumes the long press even when no listener was given.
        setOnLongClickListener {
            (value as ItemActionListener?)?.onItemLongClick(this, bundle)

            true
        }
    }

    companion object {

        const val clickEventTag: String = "提交按钮的点击事件"

        // 每个行视图创建后保存一个软引用，已被回收的引用在遍历时移除，防止内存泄漏
        private val viewReferences = LinkedList<SoftReference<WaitSubmitItemView>>()

        /**
         * This lock guards every read and change of viewReferences. These can come from different
         * threads, while view changes are posted to the main thread.
         */
        private val referenceLock = ReentrantLock()

        private fun submitPack(bundle: Bundle?, view: View) {
            RegionCommunityModule.regionManager.openAlbumAsRegionPkg(bundle?.buildingName)
        }

        /**
         * No check is made for duplicates, so one view added twice gets two entries.
         */
        fun addReference(view: WaitSubmitItemView) {
            runLocked {
                viewReferences.add(SoftReference(view))
            }
        }

        fun clearAll() {
            runLocked {
                viewReferences.clear()
            }
        }

        /**
         * This finds every live row whose bundle buildingName equals the pack's pkgOrderID.
         * TextUtils.equals counts two nulls as equal. isSubmitted wins over isCanceled, and only
         * when both are false is progress applied.
         */
        fun notifySubmitProgressUpdate(
            pack: RegionPack?,
            progress: Double,
            isSubmitted: Boolean = false,
            isCanceled: Boolean = false
        ) {
            runLocked {
                // Cleared references are collected here and removed after the loop. Removing them
                // from the LinkedList during iteration would throw
                // ConcurrentModificationException.
                val removedRef = LinkedList<SoftReference<WaitSubmitItemView>>()
                for (ref in viewReferences) {
                    val item = ref.get()
                    if (item == null) {
                        removedRef.add(ref)
                    } else {
                        if (TextUtils.equals(pack?.pkgOrderID, item.bundle?.buildingName)) {
                            if (isSubmitted) {
                                ThreadDispatcher2.runOnMain(Runnable {
                                    item.submitButton?.text = "已提交"
                                })
                            } else if (isCanceled) {
                                ThreadDispatcher2.runOnMain(Runnable {
                                    item.submitButton?.text = "提交"
                                })
                            } else {
                                // Progress is a fraction that gets scaled and truncated, so 0.456
                                // becomes 45. The value is saved in the bundle on the calling
                                // thread, so a later bind of a new row starts from it.
                                val quantity = (progress * 100).toInt()
                                item.bundle?.quantity = quantity
                                ThreadDispatcher2.runOnMain(Runnable {
                                    item.backgroundProgressView?.setProgress(quantity)
                                })
                            }
                        }
                    }
                }
                viewReferences.removeAll(removedRef)
            }
        }

        @NoLog
        fun runLocked(function: () -> Unit) {
            try {
                referenceLock.lock()
                function.invoke()
            } finally {
                referenceLock.unlock()
            }
        }

        /**
         * States 1 and 2 show the submitting text and disable the button. Every other state
         * re-enables the plain submit button without checking the remark or progress rules used in
         * updateSubmitState.
         */
        fun updateCurrentButtonState(pkgOrderId: String?, state: Int) {
            runLocked {
                val removedRefs = LinkedList<SoftReference<WaitSubmitItemView>>()

                viewReferences.forEach { ref ->
                    val item = ref.get()
                    if (item == null) {
                        removedRefs.add(ref)
                    } else if (TextUtils.equals(pkgOrderId, item.bundle?.buildingName)) {
                        if (state == 1 || state == 2) {
                            ThreadDispatcher2.runOnMain(Runnable {
                                item.submitButton?.text = "提交中"
                                item.submitButton?.isEnabled = false
                            })
                        } else {
                            ThreadDispatcher2.runOnMain(Runnable {
                                item.submitButton?.text = "提交"
                                item.submitButton?.isEnabled = true
                            })
                        }
                    }
                }

                // This removes the cleared references collected above, so the list does not keep
                // growing with rows that are already gone.
                viewReferences.removeAll(removedRefs)
            }
        }
    }
}
