/*
 * Shows one yard POI record that is waiting to be submitted, as a recycler row. It displays the
 * record's name, estimated price, expiry text, error info and a progress background, plus a submit
 * button. The button's label and enabled state depend on whether the record is finished, whether
 * it has error info, and whether SubmitManager reports its order as submitting or waiting. setData
 * supplies the activity and the click listener. updateUIWithBundle binds a bundle, detaching
 * observers from the previous one, and attaches the LiveData observers only if an activity was set
 * before it. SubmitManager lookups run on a serial queue and their results are applied on the main
 * thread.
 */
package lorvario.task.aoi.single.record.list.view.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView
import com.autonavi.floor.android.ui.wrapper.ViewCollection
import com.prinefen.thread.dispatcher.ThreadDispatcher
import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlinx.android.synthetic.main.item_view_aoi_yard_poi_record_wait_submit_list.view.*
import me.prinefen.log.annotation.NoLog
import lorvario.task.aoi.R
import lorvario.task.aoi.base.ui.extension.updateVisibilityByBool
import lorvario.task.aoi.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.aoi.single.submit.SubmitManager
import lorvario.taskdb.database.entity.IndividualYardPoi

class YardPoiWaitSubmitItemView :  GGCView, IItemView<YardPoiRecordItemBundle>, YardPoiRecordItemBundle.StatusObserver{

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 提交的回调接口
     */
    interface OnSubmitClickListener{
        fun onSubmitClick(view: YardPoiWaitSubmitItemView, bundle: YardPoiRecordItemBundle?)
        fun onLongClickListener(view: YardPoiWaitSubmitItemView, bundle: YardPoiRecordItemBundle?)
    }

    private var activity: AppCompatActivity? = null

    @Suppress("SpellCheckingInspection")
    companion object{
        const val ON_SUBMIT_CLICK = "提交按钮的点击事件"
        const val ACTIVITY = "ACTIVITY"

        /**
         * Holds soft references, so listed views can still be garbage-collected. addReference
         * mutates the list only while holding the lock.
         */
        internal val references : LinkedList<SoftReference<YardPoiWaitSubmitItemView>> = LinkedList()
        private val lock = ReentrantLock()

        @NoLog
        private fun runLocked(action : () -> Unit){
            try {
                lock.lock()
                action()
            }finally {
                lock.unlock()
            }
        }

        fun addReference(view: YardPoiWaitSubmitItemView){
            runLocked {
                // Drops references whose views were already collected, so cleared entries do not
                // pile up as rows are created.
                references.removeAll { it.get() == null }
                references.add(SoftReference(view))
            }
        }
    }

    private lateinit var bottomErrorInfo : ViewCollection


    internal var bundle : YardPoiRecordItemBundle? = null

    /**
     * Progress arrives as a fraction and is scaled to a percentage, truncated toward zero. For
     * example, 0.376 becomes 37. Null values are ignored.
     */
    private val progressObserver : Observer<Double> = Observer {
        it?.also {
            ThreadDispatcher.mainThread {
                backgroundView.setProgress((it * 100).toInt())
            }
        }
    }

    /**
     * A null POI or status 0 or 1 disables the button. For any other status, the waiting check
     * runs off the main thread. If the order is not waiting, the button is enabled only when the
     * bound bundle has no error info.
     */
    private val poiObserver : Observer<IndividualYardPoi>  = Observer {
        if(it == null){
            ThreadDispatcher.mainThread {
                submitButton.text = "提交"
                submitButton.isEnabled = false
            }
        }else if(it.status == 0 || it.status == 1){
            ThreadDispatcher.mainThread{
                submitButton.text = "提交"
                submitButton.isEnabled = false
            }
        } else{
            ThreadDispatcher.serialQueue {
                val isWaiting = SubmitManager.isSubmittingOrWaiting(it.orderID)
                ThreadDispatcher.mainThread {
                    if(isWaiting){
                        submitButton.isEnabled = false
                        submitButton.text = "提交中"
                    }else{
                        submitButton.text = "提交"
                        submitButton.isEnabled = TextUtils.isEmpty(bundle?.errorInfo)
                    }
                }
            }
        }
    }

    /**
     * A null bundle leaves the button untouched. An unfinished record is disabled at once. A
     * finished one is checked against SubmitManager, and a null orderID counts as not waiting.
     */
    private fun updateSubmitButton(bundle : YardPoiRecordItemBundle?){
        if(bundle == null) return

        if(!bundle.isFinished){
            submitButton.isEnabled = false
            submitButton.text = "提交"
            return
        }

        val orderID = bundle.orderID
        ThreadDispatcher.serialQueue {
            val isWaiting = if(orderID != null)  SubmitManager.isSubmittingOrWaiting(orderID) else false
            ThreadDispatcher.mainThread {
                // The row may have been rebound while the lookup ran, so a result for an older
                // bundle is discarded.
                if(bundle != this.bundle){
                    // The row now shows another record.
                }else if(isWaiting){
                    submitButton.isEnabled = false
                    submitButton.text = "提交中"
                }else {
                    submitButton.isEnabled = TextUtils.isEmpty(bundle.errorInfo)
                    submitButton.text = "提交"
                }
            }
        }
    }

    override fun layoutID(): Int {
        return R.layout.item_view_aoi_yard_poi_record_wait_submit_list
    }

    /**
     * bottomErrorInfo is lateinit and created in onInitSelf, so this must run after onInitSelf or
     * the access throws. The icon and text are grouped so they can be shown or hidden together.
     */
    override fun onFindSubViews() {
        bottomErrorInfo.add(errorInfoIcon)
        bottomErrorInfo.add(errorInfoTextView)
    }

    override fun onInitSelf() {
        bottomErrorInfo = ViewCollection()
        addReference(this)
    }

    override fun onInitSubViews() {
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    /**
     * Ignores callbacks for a bundle this row no longer shows. Status values other than 0, 1 and 2
     * change nothing.
     */
    override fun onStatusChanged(bundle: YardPoiRecordItemBundle, @YardPoiRecordItemBundle.Status status: Int) {
        if(bundle != this.bundle) return

        when(status){
            0->{ // 隐藏了CheckBox
                checkBox.updateVisibilityByBool(false)
            }
            1->{ // 显示CheckBox，但是状态未选中
                checkBox.updateVisibilityByBool(true)
                checkBox.isChecked = false
            }
            2->{
                checkBox.updateVisibilityByBool(true)
                checkBox.isChecked = true
            }
        }
    }

    /**
     * The ACTIVITY key keeps the value only if it is an AppCompatActivity. Any other key casts the
     * value to OnSubmitClickListener, which throws if it is some other type.
     */
    override fun setData(key: String?, value: Any?) {
        when(key){
            ACTIVITY->{
                activity = when(value){
                    is AppCompatActivity-> value
                    else-> null
                }
            }
            else->{
                submitButton.setGGCOnClickListener {
                    // When the bundle's status is not normal, a click toggles its chosen state
                    // instead of submitting.
                    if(bundle != null && !bundle!!.isStatusNormal()){
                        bundle?.toggleChosenStatus()
                    }else{
                        (value as OnSubmitClickListener?)?.onSubmitClick(this,bundle)
                    }
                }

                setOnLongClickListener {
                    (value as OnSubmitClickListener?)?.onLongClickListener(this,bundle)
                    // Returning true consumes the long click.
                    return@setOnLongClickListener true
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateUIWithBundle(bundle: YardPoiRecordItemBundle?) {
        if(this.bundle != bundle){
            // Runs only when the bundle changes. Rebinding from a bundle to null throws here,
            // before the old observers are removed.
            backgroundView.setProgress(bundle?.progress ?: throw NullPointerException())
            this.bundle?.removeObserver(this)
            this.bundle?.progressLiveData?.removeObserver(progressObserver)
            this.bundle?.poiLiveData?.removeObserver(poiObserver)
        }

        this.bundle = bundle

        nameTextView.text = bundle?.name

        // A null price prints as 0.00. For example, 3.5 gives "预估3.50元".
        priceTextView.text = String.format(Locale.CHINA, "预估%.2f元",bundle?.price?: 0.0)

        updateSubmitButton(bundle)

        timeTextView.text = bundle?.expireTimeDsec

        errorInfoTextView.text = bundle?.errorInfo
        // Both null and empty error info hide the icon and the text together.
        if(TextUtils.isEmpty(bundle?.errorInfo)){
            bottomErrorInfo.allGone()
        }else{
            bottomErrorInfo.allVisible()
        }

        bundle?.addStatusObserver(this)

        // The LiveData observers need a lifecycle owner. Without an activity, only the status
        // observer is attached.
        activity?.also { act->
            bundle?.progressLiveData?.observe(act, progressObserver)
            bundle?.poiLiveData?.observe(act, poiObserver)
        }
    }
}
