/*
 * Shows records still waiting to be submitted and, on request, a bottom bar for delete,
 * select-all, batch submit and submit to server. The bar is built lazily on first use. Its buttons
 * only forward to action lambdas that the owner sets through the setOn...Listener methods, so a
 * tap with no action set does nothing. showDeleteBottomView attaches the bar, pads the list bottom
 * by 44dp for it and stores the bar's bundle; hideDeleteBottomView dismisses the bar and removes
 * the padding.
 */
package lorvario.task.aoi.single.record.list.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.autonavi.collection.recyclerview.recyclerview.fragment.view.RecyclerViewFragment
import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.alsavio.basic.utils.DisplayUtils
import lorvario.task.aoi.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiWaitSubmitItemView
import lorvario.task.aoi.single.record.list.view.views.YardPoiBottomDeleteView

/**
 * 等待提交界面集合类
 */
class YardPoiWaitSubmitFragment : RecyclerViewFragment<YardPoiWaitSubmitItemView, YardPoiRecordItemBundle>() {

    /**
     * Set only in showDeleteBottomView; reading it through getCurrentBottomViewBundle before the
     * first show throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomDeleteViewBundle: YardPoiBottomDeleteView.Bundle

    /**
     * Built from context on first access, so the fragment must be attached by then; later accesses
     * reuse the same bar.
     */
    private val bottomDeleteView: YardPoiBottomDeleteView by lazy {
        YardPoiBottomDeleteView(context).apply {
            deleteButton.setGGCOnClickListener(this@YardPoiWaitSubmitFragment::onDeleteButtonClick)

            setElevation(dip(10f).toFloat())

            val checkbox = this.selectButton
            checkbox.setOnClickListener(SelectAllListener(checkbox,this@YardPoiWaitSubmitFragment))

            submitBatchButton.setGGCOnClickListener {
                onSubmitBatchClick()
            }

            submitButton.setGGCOnClickListener {
                onSubmitToServerClick()
            }
        }
    }

    private var deleteAction: (() -> Unit)? = null
    private var selectAllAction: ((Boolean) -> Unit)? = null
    private var submitBatchAction: (() -> Unit)? = null
    private var submitToServerAction: (() -> Unit)? = null
    /**
     * Runs after the CheckBox has already toggled itself, so the label and the value passed on
     * reflect the new checked state.
     */
    class SelectAllListener(private val box: CheckBox, private val fragment: YardPoiWaitSubmitFragment) : View.OnClickListener {

        override fun onClick(view: View?) {
            if (box.isChecked) {
                box.text = "取消全选"
            } else {
                box.text = "全选"
            }

            fragment.onSelectAllChanged(box.isChecked)
        }
    }

    fun getCurrentBottomViewBundle(): YardPoiBottomDeleteView.Bundle {
        return bottomDeleteViewBundle
    }

    private fun onDeleteButtonClick() {
        deleteAction?.invoke()
    }

    private fun onSelectAllChanged(checked: Boolean) {
        selectAllAction?.invoke(checked)
    }

    private fun onSubmitBatchClick() {
        submitBatchAction?.invoke()
    }

    private fun onSubmitToServerClick() {
        submitToServerAction?.invoke()
    }

    /**
     * Requires the fragment's root view to be a ViewGroup, or the cast throws. Select-all is reset
     * to unchecked with the 全选 label on every show, and it only accepts taps when isReadyToSubmit
     * is true.
     */
    fun showDeleteBottomView(bundle: YardPoiBottomDeleteView.Bundle, isReadyToSubmit: Boolean = false) {
        bottomDeleteView.show<YardPoiBottomDeleteView>(view as ViewGroup)
        recyclerView.setPadding(0, 0, 0, DisplayUtils.dp2Px(context, 44f))
        bottomDeleteView.updateUiWithBundle(bundle)
        bottomDeleteViewBundle = bundle

        bottomDeleteView.selectButton.also { box ->
            box.isClickable = isReadyToSubmit
            box.isChecked = false
            box.text = ("全选")
        }
    }

    fun hideDeleteBottomView() {
        bottomDeleteView.dismiss()
        recyclerView.setPadding(0, 0, 0, 0)
    }

    /**
     * Setting isChecked in code does not fire the click listener, so the select-all action is not
     * invoked again; returns the bar so the caller can keep using it.
     */
    fun updateSelectAllButton(checked: Boolean): YardPoiBottomDeleteView {
        bottomDeleteView.selectButton.also { checkBox ->
            checkBox.text = if (checked) "取消全选" else "全选"
            checkBox.isChecked = checked
        }

        return bottomDeleteView
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel?.minReloadInterval = 0L
    }

    override fun initViews() {
        super.initViews()
        recyclerView.setClickEventMinInterval(0L)
    }

    fun setOnDeleteButtonClickListener(action: (() -> Unit)?) {
        this.deleteAction = action
    }

    fun setOnSelectAllButtonClickListener(action: ((Boolean) -> Unit)?) {
        this.selectAllAction = action
    }

    fun setOnSubmitBatchButtonClickListener(action: (() -> Unit)?) {
        this.submitBatchAction = action
    }

    fun setOnSubmitToServerButtonClickListener(action: (() -> Unit)?) {
        this.submitToServerAction = action
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
