/*
 * Click handlers for AoiCommunitySingleRecordActivity, written as extension functions, covering
 * deletion, submission, selection and the menu actions. The handlers switch the delete menu title
 * between "删除" and "取消" and change the bottom view of waitSubmitFragment between its submit,
 * select and delete modes. State changes go to mViewModel, and uploads are queued in
 * SubmitManager. A delete goes through a confirmation dialog and then to onConfirmDeleteClick. A
 * batch submit starts in onSubmitBatchButtonClicked, which enters selection mode. It finishes in
 * onSubmitToServerButtonClicked, which enqueues the chosen items through onMultiSubmitClick and
 * then returns to submit mode through onMenuCancelClick.
 */
package lorvario.task.aoi.single.record.list.view

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity
import com.autonavi.gxdtaojin.router.RouterUtils
import com.alsavio.basic.utils.KxToast
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.task.aoi.pkg.submit.util.NetUtils
import lorvario.task.aoi.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.aoi.single.record.list.view.recyclerview.YardPoiWaitSubmitItemView
import lorvario.task.aoi.single.record.list.view.views.YardPoiBottomDeleteView
import lorvario.task.aoi.single.submit.SubmitManager
import lorvario.task.overview.view.TaskOverviewFragment

/**
 * The menu title is reset and the bottom view hidden before deleting, so the screen leaves delete
 * mode. A null orderId comes from the batch dialog and calls deleteTask. A non-null orderId comes
 * from a long press and deletes only that task.
 */
fun AoiCommunitySingleRecordActivity.onConfirmDeleteClick(
    orderId: String?,
    errorInfo: String?
) {
    deleteMenu?.title = "删除"
    waitSubmitFragment?.hideDeleteBottomView()

    if (orderId == null) {
        mViewModel.deleteTask()
    } else {
        mViewModel.deleteCurrentTask(orderId, errorInfo)
    }
}

fun AoiCommunitySingleRecordActivity.onDeleteButtonClicked() {
    // 如果当前无已选中数据，则提示用户。
    if (!mViewModel.hasItemChosen()) {
        KxToast.showShort("没有可删除数据")
        return
    }
    showConfirmDeleteDialog()
}

fun AoiCommunitySingleRecordActivity.onItemLongClick(
    orderId: String?,
    errorInfo: String?
) {
    // The SubmitManager check runs on a serial background queue, and the dialog is then built on
    // the main thread. An item that is already submitting or waiting gets no dialog. A null
    // orderId skips the check and always shows the dialog.
    ThreadDispatcher.serialQueue(Runnable {
        val taskOrderId = orderId
        if (taskOrderId != null && SubmitManager.isSubmittingOrWaiting(taskOrderId)) {
            return@Runnable
        }
        ThreadDispatcher.mainThread(Runnable {
            val dialogBuilder = DialogFragment.Builder(this@onItemLongClick)
                .setMessage("确认删除当前院内单点任务吗？删除后不可恢复。")
                .setNegative("取消", null)
                .setCancelable(false)
            dialogBuilder.setPositive("确认删除") { _, _ ->
                onConfirmDeleteClick(orderId, errorInfo)
            }
            dialogBuilder.build().show(supportFragmentManager, "确定是否删除的对话框")
        })
    })
}

fun AoiCommunitySingleRecordActivity.onItemSubmitClick(
    view: YardPoiWaitSubmitItemView,
    bundle: YardPoiRecordItemBundle?
) {
    var isNetConnected = NetUtils.isNetConnected()
    // When offline, only a toast is shown and nothing is enqueued or redrawn.
    if (!isNetConnected) {
        Toast.makeText(
            this@onItemSubmitClick,
            "当前网络已断开，请连接网络后再试~",
            Toast.LENGTH_SHORT
        ).show()
        return
    }

    val taskOrderId = bundle?.orderID
    // A null or empty orderID returns here, which is why the !! on the next call cannot throw.
    if (taskOrderId.isNullOrEmpty()) {
        return
    }
    SubmitManager.enqueue(bundle?.orderID!!)
    // 提交一个，就更新一个 Item 的状态。
    view.updateUIWithBundle(bundle)
}

fun AoiCommunitySingleRecordActivity.onMenuAllClick() {
    // Without a uid the overview screen is not opened.
    if (TextUtils.isEmpty(mUid)) {
        return
    }
    val bundle = Bundle().apply {
        putString("uid", mUid)
    }
    FragmentContainerActivity.launch(this, TaskOverviewFragment::class.java, bundle)
}

fun AoiCommunitySingleRecordActivity.onMenuCancelClick() {
    // 用来更新删除按钮的标题，从“取消”变为“删除”
    deleteMenu?.title = "删除"
    mViewModel.notifyCancelDeleteEvent()
    // 显示底部控件（提交状态）
    waitSubmitFragment?.showDeleteBottomView(
        YardPoiBottomDeleteView.Bundle.createSubmitBundle(
            waitSubmitCount?.let { it > 0 } ?: false
        )
    )
}

fun AoiCommunitySingleRecordActivity.onMenuDeleteClick() {
    // 用来更新删除按钮的标题，从“删除”变为“取消”
    deleteMenu?.title = "取消"
    mViewModel.notifyDeleteEvent()
    // 显示删除底部控件
    waitSubmitFragment?.showDeleteBottomView(YardPoiBottomDeleteView.Bundle.createDeleteBundle())
}

fun AoiCommunitySingleRecordActivity.onMenuInfoClick() {
    val bundle: HashMap<String, String> = HashMap()
    bundle["key_url"] = "https://activity.example/static/app/yuannei_package/index.html"
    bundle["key_title"] = "区域内单点任务"
    RouterUtils.startActivity("/app/WebViewActivity", bundle)
}

fun AoiCommunitySingleRecordActivity.onMultiSubmitClick(items: List<YardPoiRecordItemBundle>) {
    // Unchosen items and chosen items without an orderID are not enqueued. The whole list, chosen
    // or not, is still passed to updateUIWithBundles.
    for (entry in items) {
        // 选中的才加入队列
        if (!entry.isChosen()) {
            continue
        }
        entry.orderID?.let { SubmitManager.enqueue(it) }
    }
    // 一次性刷新多个 Item
    waitSubmitFragment?.updateUIWithBundles(items)
}

fun AoiCommunitySingleRecordActivity.onSelectAllButtonClicked(checked: Boolean) {
    // When checkItemReadyToSubmit returns false, the checkbox changes nothing in the view model.
    if (!mViewModel.checkItemReadyToSubmit()) {
        return
    }

    // checked 为 true 时全选，否则全部取消选中。
    if (checked) {
        mViewModel.updateAllItemStatusChosen()
    } else {
        mViewModel.updateAllItemStatusUnChosen()
    }
}

fun AoiCommunitySingleRecordActivity.onSubmitBatchButtonClicked() {
    // 处于提交场景时，若没有已完成且未在提交中的数据，则提示并隐藏底部控件。
    if (SubmitManager.isUnderSubmittingScene()) {
        val allWaitSubmitItemBundles = mViewModel.allWaitSubmitItemBundles
        val bundles = allWaitSubmitItemBundles.filter {
            mViewModel.isItemFinishedAndUnSubmitting(it)
        }
        if (bundles.isEmpty()) {
            KxToast.showShort("没有可提交数据")
            waitSubmitFragment?.hideDeleteBottomView()
            return
        }
    }
    // Selection mode is entered only when waitSubmitCount is above zero. A null or zero count
    // leaves the screen as it is. The second argument to showDeleteBottomView is the result of
    // checkItemReadyToSubmit.
    if (waitSubmitCount?.let { it > 0 } == true) {
        waitSubmitFragment?.showDeleteBottomView(
            YardPoiBottomDeleteView.Bundle.createSelectBundle(),
            mViewModel.checkItemReadyToSubmit()
        )
        // 通知当前列表，已进入提交的生命周期。
        mViewModel.notifySubmitBatchEvent()
        deleteMenu?.title = "取消"
    }
}

fun AoiCommunitySingleRecordActivity.onSubmitToServerButtonClicked() {
    val allWaitSubmitItemBundles = mViewModel.allWaitSubmitItemBundles
    if (allWaitSubmitItemBundles.isEmpty()) {
        return
    }

    // 如果当前视图中没有已经选中的 item，则提示用户
    val hasWaitItemChosen = allWaitSubmitItemBundles.any {
        it.isChosen() && it.orderID?.let { itemOrderId ->
            !SubmitManager.isSubmittingOrWaiting(itemOrderId)
        } == true
    }
    if (!hasWaitItemChosen) {
        KxToast.showShort("亲，请先选择要提交的任务")
        return
    }

    onMultiSubmitClick(allWaitSubmitItemBundles)
    // After enqueuing, this resets the menu title, notifies the view model of the cancel and
    // restores the submit bottom view.
    onMenuCancelClick()
}

fun AoiCommunitySingleRecordActivity.showConfirmDeleteDialog() {
    DialogFragment.Builder(this)
        .setMessage("确认删除这些院内单点任务吗？删除后不可恢复。")
        .setNegative("取消", null)
        .setCancelable(false)
        .setPositive("确认删除") { dialog, which ->
            onConfirmDeleteClick(null, null)
        }
        .build()
        .show(supportFragmentManager, "确定是否删除的对话框")
}
