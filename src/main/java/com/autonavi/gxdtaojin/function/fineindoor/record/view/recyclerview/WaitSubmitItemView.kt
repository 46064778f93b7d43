/*
 * Renders one pending fine-indoor item from a Bundle and keeps its submit button, progress bar and
 * selection checkbox in step with it. The item's texts and button state are set in bind, and it
 * listens to the bundle's status for checkbox changes. Each instance also adds itself to a shared
 * list of soft references guarded by a lock. Static methods walk that list to push submit progress
 * and button state to every live view whose bundle batchId matches. Listeners arrive through
 * putExtra rather than a setter.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle
import com.alsavio.basic.extension.setOnClickAction
import com.alsavio.basic.widget.GGCView
import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import me.prinefen.log.annotation.NoLog
import lorvario.task.region.record.view.views.ProgressView
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask
import com.autonavi.floor.android.ui.wrapper.ViewCollection
import unnamed.BundleBindable
import lorvario.task.region.base.ui.extension.updateVisibilityByBool
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.FineIndoorSubmitManager
import unnamed.ThreadDispatcher2

/**
 * 精细化室内待提交item的view
 */
class WaitSubmitItemView : GGCView, BundleBindable<Bundle>, Bundle.StatusObserver {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    lateinit var errorInfoIcon: ImageView
    lateinit var errorInfoTextView: TextView
    private lateinit var backgroundView: ProgressView
    private lateinit var taskNameTextView: TextView
    private lateinit var addressTextView: TextView
    private lateinit var progressTextView: TextView
    private lateinit var incomeTextView: TextView
    private lateinit var expireTimeTextView: TextView
    private lateinit var submitButton: TextView
    lateinit var checkBox: CheckBox

    /**
     * Writable only through bind, so it always names the bundle whose status callbacks this view
     * accepts.
     */
    var bundle: Bundle? = null
        private set
    /**
     * Groups the error icon and error text so both are shown or hidden together from the bundle's
     * reason.
     */
    lateinit var mBottomErrorInfo: ViewCollection

    /**
     * Passed in as the putExtra value; both callbacks receive this view and its current bundle,
     * which may be null.
     */
    interface OnItemActionListener {
        /**
         * 点击提交按钮
         */
        fun onSubmitClick(view: WaitSubmitItemView, bundle: Bundle?)


        /**
         * 长按item
         */
        fun onItemLongClick(view: WaitSubmitItemView, bundle: Bundle?)
    }

    override fun parseAttributes(attrs: AttributeSet) {
    }

    override fun getLayoutId(): Int {
        return R.layout.item_view_fine_indoor_record_wait_submit
    }

    /**
     * Adds to mBottomErrorInfo, which initListeners creates, so initListeners must run before this
     * or the lateinit access throws.
     */
    override fun onAfterInit() {
        errorInfoIcon = findViewById(R.id.errorInfoIcon)!!
        errorInfoTextView = findViewById(R.id.errorInfoTextView)!!
        backgroundView = findViewById(R.id.backgroundView)!!
        taskNameTextView = findViewById(R.id.taskNameTextView)!!
        addressTextView = findViewById(R.id.addressTextView)!!
        progressTextView = findViewById(R.id.progressTextView)!!
        incomeTextView = findViewById(R.id.incomeTextView)!!
        expireTimeTextView = findViewById(R.id.expireTimeTextView)!!
        submitButton = findViewById(R.id.submitButton)!!
        checkBox = findViewById(R.id.checkBox)!!

        mBottomErrorInfo.add(errorInfoIcon)
        mBottomErrorInfo.add(errorInfoTextView)
    }

    /**
     * Creates the error view group and registers this instance with the shared reference list, so
     * static progress and state updates can reach it.
     */
    override fun initListeners() {
        mBottomErrorInfo = ViewCollection()
        addReference(this)
    }

    override fun initData() {
    }

    /**
     * The item's texts, colour, error row and button state come from the bundle on every call; the
     * progress bar is reset only when a different bundle arrives.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(bundle: Bundle?) {
        val bound = this.bundle == bundle
        // The old observer must be removed before this.bundle is overwritten on the next step.
        // Otherwise a recycled view keeps receiving status callbacks from its previous bundle.
        if (!bound) {
            backgroundView.progress = bundle?.sortOrder!!
            this.bundle?.removeObserver(this) // 删除旧的观察者
        }
        this.bundle = bundle

        taskNameTextView.text = bundle?.taskName
        addressTextView.text = bundle?.address
        // With auditStatus 2, the shot count is hidden and income is shown per floor. An award of
        // 12.5 renders as 预估收益：12.50元/层.
        if (bundle?.auditStatus == 2) { // 状态为2时隐藏已拍数
            progressTextView.visibility = View.INVISIBLE
            incomeTextView.text = String.format(Locale.CHINA, "预估收益：%.2f元/层", bundle?.award)
        } else {
            progressTextView.visibility = View.VISIBLE
            incomeTextView.text = String.format(Locale.CHINA, "预估收益：%.2f元", bundle?.award ?: 0.0)
            // Shows reviewCount over retryCount, for example 已拍任务 3/5.
            progressTextView.text = "已拍任务 ${bundle?.reviewCount}/${bundle?.retryCount}"
        }

        updateSubmitButton(bundle)

        expireTimeTextView.text = bundle?.description
        // A non-null enabled bundle uses the highlight colour; a null or disabled one uses the
        // secondary text colour.
        expireTimeTextView.setTextColor(
            if (bundle != null && bundle.enabled) {
                resources.getColor(R.color.color_FF6546)
            } else {
                resources.getColor(R.color.md_black_secondary_text)
            }
        )

        errorInfoTextView.text = bundle?.reason
        // An empty or null reason hides both error views.
        if (TextUtils.isEmpty(bundle?.reason)) {
            mBottomErrorInfo.allGone()
        } else {
            mBottomErrorInfo.allVisible()
        }

        // Runs on every bind, including a rebind of the same bundle.
        bundle?.addStatusObserver(this)
    }

    /**
     * A null bundle leaves the button as it was. An enabled bundle always gets a disabled 提交
     * button.
     */
    private fun updateSubmitButton(bundle: Bundle?) {
        if (bundle == null) return

        // 状态逻辑统一，判断是否可以提交
        if (bundle.enabled) {
            // 不可用
            submitButton.isEnabled = false
            submitButton.text = "提交"
        } else {
            // Submittable only when at least one review exists, reviews reach retryCount and the
            // item is audited. For example, 5/5 audited passes, while 0/0 or 4/5 give a disabled
            // 提交.
            if (bundle.reviewCount != 0 && bundle.reviewCount >= bundle.retryCount && bundle.audited) {
                //  判断是否在提交进程
                val packageId = bundle.batchId
                // A batch that the submit manager reports as in progress shows 提交中. Otherwise the
                // button is enabled only when the bundle has no reason text.
                if (packageId != null && FineIndoorSubmitManager.getInstance().isSubmitting(packageId)) {
                    // 提交中
                    submitButton.isEnabled = false
                    submitButton.text = "提交中"
                } else {
                    // 可提交
                    submitButton.isEnabled = TextUtils.isEmpty(bundle.reason)
                    submitButton.text = "提交"
                }
            } else {
                // 状态不满足提交，不可提交
                submitButton.isEnabled = false
                submitButton.text = "提交"
            }
        }
    }

    /**
     * Status 0 hides the checkbox, 1 shows it unchecked and 2 shows it checked; any other value
     * changes nothing.
     */
    override fun onStatusChanged(bundle: Bundle, @Bundle.Status status: Int) {
        // Drops callbacks from a bundle this view no longer shows.
        if (bundle != this.bundle) return

        when (status) {
            0 -> checkBox.updateVisibilityByBool(false)
            1 -> {
                checkBox.updateVisibilityByBool(true)
                checkBox.isChecked = false
            }

            2 -> {
                checkBox.updateVisibilityByBool(true)
                checkBox.isChecked = true
            }
        }
    }

    /**
     * The key is ignored. The value must be an OnItemActionListener or null, because it is cast
     * when a click or long click fires.
     */
    override fun putExtra(key: String?, value: Any?) {
        submitButton.setOnClickAction {
            // A click is ignored only when a bundle exists and is not idle; with no bundle, the
            // listener still gets called.
            if (bundle?.isStatusIdle == false) return@setOnClickAction

            val listener = value as OnItemActionListener?
            listener?.onSubmitClick(this@WaitSubmitItemView, bundle)
        }
        setOnLongClickListener { view ->
            onLongClickItem(value, this, view)
        }
    }

    /**
     * Reports the long click with the view's current bundle.
     */
    private fun onLongClickItem(value: Any?, view: WaitSubmitItemView, viewRef: View?): Boolean {
        if (value != null) {
            val listener = value as OnItemActionListener?
            listener?.onItemLongClick(this@WaitSubmitItemView, view.bundle)
        }
        // Returns true even without a listener, so every long click is consumed.
        return true
    }

    companion object {
        const val EVENT_TAG = "提交按钮的点击事件"

        /**
         * 用于保存所有 WaitSubmitItemView 的软引用。
         * 通过 `SoftReference` 保存视图，视图可被垃圾回收，同时方便统一管理所有视图实例。
         */
        private val viewReferences: LinkedList<SoftReference<WaitSubmitItemView>> = LinkedList()
        /**
         * Reentrant, so a block run under it may call another locked method on the same thread
         * without blocking itself.
         */
        private val referenceLock = ReentrantLock()

        /**
         * 将新创建的 WaitSubmitItemView 添加到视图引用列表中。
         *
         * @param view 新创建的 WaitSubmitItemView 实例，将被添加到视图管理列表中。
         *
         * 该函数会将视图的软引用添加到 `viewReferences` 列表中，并在 `runLocked` 中执行，
         * 通过独占锁保护对 `viewReferences` 的访问。
         */
        fun addReference(view: WaitSubmitItemView) {
            runLocked {
                viewReferences.add(SoftReference(view))
            }
        }

        /**
         * 清空所有视图引用。
         *
         * 该方法在 `runLocked` 中执行，通过独占锁保护对 `viewReferences` 的访问。
         */
        fun clearAll() {
            runLocked {
                viewReferences.clear()
            }
        }

        /**
         * 通知所有匹配包单已经提交完成或更新提交进度。
         *
         * @param task FineIndoorTask 任务对象，用于匹配需要更新的视图
         * @param progress Double 提交进度百分比（0.0 - 1.0）
         * @param isSubmitted 为 true 时按钮显示“已提交”
         * @param isCanceled 为 true 时按钮恢复为“提交”
         */
        fun notifySubmitProgressUpdate(
            task: FineIndoorTask?,
            progress: Double,
            isSubmitted: Boolean = false,
            isCanceled: Boolean = false
        ) {
            // Each list walk happens under the lock, while button and progress changes are posted
            // through ThreadDispatcher2.runOnMain.
            runLocked {
                val iterator = viewReferences.iterator()
                // Collected references are removed only after the walk, since removing them from
                // the list mid-iteration would invalidate the iterator.
                val referencesToRemove = LinkedList<SoftReference<WaitSubmitItemView>>()

                while (iterator.hasNext()) {
                    val ref = iterator.next()
                    val view = ref.get()

                    // A cleared reference means its view was collected. Live views match when
                    // task.zhudianId equals the bundle's batchId; TextUtils.equals treats two
                    // nulls as equal, so a null task matches views whose batchId is null.
                    if (view == null) {
                        referencesToRemove.add(ref)
                        continue
                    }

                    // 比对 packageId
                    if (TextUtils.equals(task?.zhudianId, view.bundle?.batchId)) {
                        // isEnabled 为 true 时跳过更新
                        if (view.bundle?.enabled == true) continue

                        // isSubmitted is checked first, so it wins when both flags are true;
                        // neither case touches the progress value.
                        if (isSubmitted) {
                            ThreadDispatcher2.runOnMain {
                                view.submitButton.text = "已提交"
                            }
                            continue
                        }
                        if (isCanceled){
                            ThreadDispatcher2.runOnMain {
                                view.submitButton.text = "提交"
                            }
                            continue
                        }
                        // 更新进度按钮
                        val processInt = (progress * 100).toInt()
                        // Stored in the bundle on the calling thread so a later bind of a
                        // different view to this bundle starts from the same value.
                        view.bundle?.sortOrder = processInt
                        ThreadDispatcher2.runOnMain {
                            view.backgroundView.progress = processInt
                        }
                    }
                }
                // 批量移除死引用
                viewReferences.removeAll(referencesToRemove)
            }
        }

        /**
         * 更新匹配包单的提交按钮状态
         * @param packageId 包单ID，用于匹配需要更新的视图。
         * @param state 需要更新的新状态值，为整数类型。
         */
        fun updateCurrentButtonState(packageId: String?, state: Int) {
            // Matches views by batchId and skips those whose bundle is enabled, like the progress
            // update.
            runLocked {
                val referencesToRemove = LinkedList<SoftReference<WaitSubmitItemView>>()
                viewReferences.forEach { viewRef ->
                    val view = viewRef.get() // 获取视图对象引用
                    if (view == null) {
                        referencesToRemove.add(viewRef) // 收集失效的软引用
                        return@forEach
                    }

                    // 比对包单ID
                    if (TextUtils.equals(packageId, view.bundle?.batchId)) {
                        if (view.bundle?.enabled == true) return@forEach
                        // 状态为1或2时，禁用提交按钮并显示提交中
                        if (state == 1 || state == 2) {
                            // States 1 and 2 both mean in progress: the button shows 提交中 and is
                            // disabled.
                            ThreadDispatcher2.runOnMain {
                                view.submitButton.text = "提交中"
                                view.submitButton.isEnabled = false
                            }
                        } else {
                            // 其他状态下启用提交按钮并重置进度
                            ThreadDispatcher2.runOnMain {
                                // Every other state re-enables the button regardless of the
                                // bundle's reason and resets the progress bar to 0.
                                view.submitButton.text = "提交"
                                view.submitButton.isEnabled = true
                                view.backgroundView.progress = 0
                            }
                        }
                    }
                }
                // Cleared references are pruned only after the forEach finishes.
                viewReferences.removeAll(referencesToRemove) // 移除所有失效的软引用
            }
        }

        @NoLog
        private fun runLocked(block: () -> Unit) {
            // Unlocking in finally releases the lock even when the block throws.
            try {
                referenceLock.lock()
                block()
            } finally {
                referenceLock.unlock()
            }
        }
    }
}
