/*
 * Displays one row of the wait-to-submit list bound to a Bundle, and lets submission code update
 * the rows for a package. updateUIWithBundle fills the text views, sets the submit button's state
 * and subscribes the view to the bundle's status changes. onStatusChanged turns those changes into
 * the checkbox's visibility and checked state. setData wires the submit click and the long press
 * to an OnSubmitClickListener passed as the value. Every instance registers itself on init in a
 * lock-guarded companion list of soft references, which notifySubmitProgressUpdate and
 * updateCurrentButtonState walk to match rows by orderID and post UI changes to the main thread.
 */
package lorvario.task.community.pkg.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import com.autonavi.floor.android.ui.wrapper.ViewCollection
import com.autonavi.gxdtaojin.toolbox.utils.TypeUtils
import com.prinefen.thread.dispatcher.ThreadDispatcher

import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

import me.prinefen.log.annotation.NoLog

import lorvario.task.community.R
import lorvario.task.community.base.ui.extension.updateVisibilityByBool
import lorvario.task.community.pkg.record.list.view.bundle.Bundle
import lorvario.task.community.pkg.record.list.view.views.ProgressView
import lorvario.task.community.pkg.submit.CommunityPackSubmitManager
import lorvario.taskdb.database.entity.CommunityPack

/**
 * 待提交
 */
class WaitSubmitItemView : GGCView, IItemView<Bundle>, Bundle.StatusObserver {

    /**
     * Set only by updateUIWithBundle; the companion methods read its orderID to decide which rows
     * a progress push or button update belongs to.
     */
    var bundle: Bundle? = null
        private set

    /**
     * Groups the error icon and text so they can be shown or hidden together; it is created in
     * onInitSelf, which must run before onFindSubViews adds to it.
     */
    private lateinit var mBottomErrorInfo: ViewCollection

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    override fun layoutID(): Int {
        return R.layout.item_view_community_pkg_record_wait_submit_list
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    override fun onFindSubViews() {
        mBottomErrorInfo.add(findViewById<ImageView>(R.id.errorInfoIcon))
        mBottomErrorInfo.add(findViewById<TextView>(R.id.errorInfoTextView))
    }

    override fun onInitSelf() {
        mBottomErrorInfo = ViewCollection()
        // Registers this view for companion progress and button updates; it stays listed until its
        // soft reference is cleared and swept, or until clearAll empties the list.
        addReference(this)
    }

    override fun onInitSubViews() {

    }

    /**
     * Only the bound bundle's notifications are applied: status 0 hides the checkbox, 1 shows it
     * unchecked, 2 shows it checked, and any other value leaves it unchanged.
     */
    override fun onStatusChanged(bundle: Bundle, @Bundle.Status status: Int) {
        if (bundle != this.bundle) {
            return
        }
        when (status) {
            0 -> {
                // 隐藏选择框
                findViewById<CheckBox>(R.id.checkBox).apply {
                    updateVisibilityByBool(false)
                }
            }
            1 -> {
                // 显示未选中的选择框
                findViewById<CheckBox>(R.id.checkBox).apply {
                    updateVisibilityByBool(true)
                    this.isChecked = false
                }
            }
            2 -> {
                // 显示已选中的选择框
                findViewById<CheckBox>(R.id.checkBox).apply {
                    updateVisibilityByBool(true)
                    this.isChecked = true
                }
            }
            else -> {
            }
        }
    }

    /**
     * The tag is not used; value is cast to OnSubmitClickListener, and a null value makes both
     * handlers do nothing. Each call replaces the earlier listeners.
     */
    override fun setData(tag: String?, value: Any?) {
        findViewById<TextView>(R.id.submitButton).setGGCOnClickListener {
            // A submit click is forwarded only when no bundle is bound or the bundle reports a
            // normal status.
            if (bundle == null || bundle!!.isStatusNormal()) {
                val onSubmitClickListener = value as OnSubmitClickListener?
                onSubmitClickListener?.onSubmitClick(this@WaitSubmitItemView, bundle)
            }
        }
        setOnLongClickListener(
            object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    val onSubmitClickListener = value as OnSubmitClickListener?
                    onSubmitClickListener?.onLongClickListener(this@WaitSubmitItemView, bundle)
                    // Returning true consumes the long press even when no listener was given.
                    return true
                }
            }
        )
    }

    /**
     * Price is formatted with two decimals under Locale.CHINA, e.g. 12.5 becomes 预估12.50元 and a
     * missing price 预估0.00元. The progress text reads finishCount/totalCount, such as 3/5.
     */
    @SuppressLint("SetTextI18n")
    override fun updateUIWithBundle(bundle: Bundle?) {
        // Progress is pushed and the old observer detached only when a different bundle is bound,
        // so a reused view stops reacting to the previous bundle's status.
        if (this.bundle != bundle) {
            findViewById<ProgressView>(R.id.backgroundView).setProgress(bundle?.progress!!)
            this.bundle?.removeObserver(this@WaitSubmitItemView)
        }
        this.bundle = bundle

        // 包名
        findViewById<TextView>(R.id.nameTextView).text = bundle?.name

        // 模糊预估价格
        findViewById<TextView>(R.id.priceTextView).text =
            String.format(Locale.CHINA, "预估%.2f元", bundle?.price ?: 0.0)

        // 进度情况(完成/总数)
        findViewById<TextView>(R.id.progressTextView).text =
            "${bundle?.finishCount}/${bundle?.totalCount}"

        // 无法进入提示
        findViewById<TextView>(R.id.unableEnterLabel).updateVisibilityByBool(TypeUtils.isTrue(bundle?.isUnableEnter))

        // 刷新按钮的状态
        updateSubmitButtonState(bundle)

        // 提交过期时间
        findViewById<TextView>(R.id.timeTextView).text = bundle?.expireTimeDsec

        findViewById<TextView>(R.id.errorInfoTextView).text = bundle?.errorInfo

        // The error icon and text are hidden together when errorInfo is null or empty, and shown
        // together otherwise.
        if (TextUtils.isEmpty(bundle?.errorInfo)) {
            mBottomErrorInfo.allGone()
        } else {
            mBottomErrorInfo.allVisible()
        }

        // Subscribing last means status callbacks arrive only after the view already shows this
        // bundle.
        bundle?.addStatusObserver(this@WaitSubmitItemView)
    }

    /**
     * The button can be enabled only when the package is complete or is marked both unable to
     * enter and necessary to finish. Complete means finishCount is non-zero and equals totalCount,
     * so 5/5 qualifies but 0/0 and 4/5 do not.
     */
    private fun updateSubmitButtonState(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        /*
        (1) 完成度为100%可以直接上传
        (2) 完成度小于100%, 但是不能进入的任务可以上传
         */
        if ((bundle.finishCount != 0 && bundle.finishCount == bundle.totalCount) || (bundle.isUnableEnter && bundle.isNecessaryFinish)) {
            // A package already queued or submitting in CommunityPackSubmitManager gets a disabled
            // 提交中 button; otherwise the button is enabled only when errorInfo is empty.
            val pkgOrderId = bundle.orderID
            // 如果当前包正在等待提交
            if (pkgOrderId != null && CommunityPackSubmitManager.getInstance().isPackageInQueueOrSubmitting(
                    pkgOrderId
                )
            ) {
                findViewById<TextView>(R.id.submitButton).apply {
                    isEnabled = false
                    text = "提交中"
                }
            } else {
                findViewById<TextView>(R.id.submitButton).apply {
                    isEnabled = TextUtils.isEmpty(bundle.errorInfo)
                    text = "提交"
                }
            }
        } else {
            findViewById<TextView>(R.id.submitButton).apply {
                isEnabled = false
                text = "提交"
            }
        }
    }

    /**
     * Receives the row and its bound bundle, which may be null, for both submit clicks and long
     * presses.
     */
    interface OnSubmitClickListener {
        fun onSubmitClick(view: WaitSubmitItemView, bundle: Bundle?)

        fun onLongClickListener(view: WaitSubmitItemView, bundle: Bundle?)
    }

    companion object {
        const val ON_SUBMIT_CLICK = "提交按钮的点击事件"

        // 需要通知进度信息的view的软引用
        internal val viewReferences: LinkedList<SoftReference<WaitSubmitItemView>> = LinkedList()

        /**
         * Guards viewReferences so that registration, clearing and the two update loops never
         * touch the list at the same time; the view changes themselves are posted to the main
         * thread.
         */
        private val lock = ReentrantLock()

        @NoLog
        private fun runLocked(action: () -> Unit) {
            try {
                lock.lock()
                action()
            } finally {
                lock.unlock()
            }
        }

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
         * 推送进度更新
         *
         * @param communityPack 被更新的包
         * @param progress      当前进度
         * @param isSubmitted   是否已提交
         * @param isCanceled    是否已取消
         */
        fun notifySubmitProgressUpdate(
            communityPack: CommunityPack?,
            progress: Double,
            isSubmitted: Boolean = false,
            isCanceled: Boolean = false
        ) {
            // Each live view whose bound orderID equals the package's is updated, and two null
            // orderIDs also match. A submitted package shows 已提交 and a canceled one resets to 提交.
            // Otherwise the progress fraction is scaled and truncated to a whole percent, so 0.457
            // becomes 45.
            runLocked {
                // Cleared references are gathered here and removed after the loop, because
                // removing them from the LinkedList during iteration would throw
                // ConcurrentModificationException.
                val cleanup = LinkedList<SoftReference<WaitSubmitItemView>>()
                for (reference in viewReferences) {
                    val view = reference.get()
                    if (view == null) {
                        cleanup.add(reference)
                        continue
                    }
                    if (!TextUtils.equals(communityPack?.orderID, view.bundle?.orderID)) {
                        continue
                    }
                    if (isSubmitted) {
                        ThreadDispatcher.mainThread {
                            view.findViewById<TextView>(R.id.submitButton).text = "已提交"
                        }
                        continue
                    }
                    if (isCanceled) {
                        ThreadDispatcher.mainThread {
                            view.findViewById<TextView>(R.id.submitButton).text = "提交"
                        }
                        continue
                    }
                    val p = (progress * 100).toInt()
                    // The percent is stored on the bundle under the lock, so a later rebind
                    // through updateUIWithBundle shows the same value; only the view change waits
                    // for the main thread.
                    view.bundle?.progress = p
                    ThreadDispatcher.mainThread {
                        view.findViewById<ProgressView>(R.id.backgroundView).setProgress(p)
                    }
                }
                viewReferences.removeAll(cleanup)
            }
        }


        /**
         * State 1 or 2 gives every matching row a disabled 提交中 button. Any other state re-enables
         * it as 提交 without checking completion or errorInfo.
         */
        fun updateCurrentButtonState(pkgOrderId: String?, state: Int) {
            runLocked {
                val cleanup = LinkedList<SoftReference<WaitSubmitItemView>>()
                for (reference in viewReferences) {
                    val view = reference.get()
                    if (view == null) {
                        cleanup.add(reference)
                        continue
                    }
                    if (!TextUtils.equals(pkgOrderId, view.bundle?.orderID)) {
                        continue
                    }
                    if (state == 1 || state == 2) {
                        // 显示提交中并禁用按钮
                        ThreadDispatcher.mainThread {
                            view.findViewById<TextView>(R.id.submitButton).apply {
                                text = "提交中"
                                isEnabled = false
                            }
                        }
                    } else {
                        ThreadDispatcher.mainThread {
                            view.findViewById<TextView>(R.id.submitButton).apply {
                                text = "提交"
                                this.isEnabled = true
                            }
                        }
                    }
                }
                viewReferences.removeAll(cleanup)
            }
        }
    }

}
