/*
 * Click handlers for CommunitySingleRecordActivity, written as internal extension functions so
 * they can use the activity's mViewModel, waitSubmitFragment, deleteMenu and waitSubmitCount. They
 * switch the screen between a normal mode and a select mode. onSubmitBatchButtonClicked and
 * onMenuDeleteClick change the menu title and show the bottom bar in submit or delete form.
 * onMenuCancelClick and onConfirmDeleteClick set the title back. Submissions go through
 * SubmitManager.enqueue by order ID, after which the fragment or item view is redrawn from the
 * same bundles, and every delete, batch or single, ends in onConfirmDeleteClick.
 */
@file:JvmName("CommunitySingleRecordActivity___ClickEventKt")

package lorvario.task.community.single.record.list.view

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.autonavi.floor.android.ui.toast.KxToast
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity
import com.autonavi.gxdtaojin.router.RouterUtils
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.task.community.pkg.submit.util.NetUtils
import lorvario.task.community.single.record.list.view.bundle.YardPoiRecordItemBundle
import lorvario.task.community.single.record.list.view.recyclerview.YardPoiWaitSubmitItemView
import lorvario.task.community.single.record.list.view.views.YardPoiBottomDeleteView
import lorvario.task.community.single.submit.SubmitManager
import lorvario.task.overview.view.TaskOverviewFragment

/**
 * Submits only when at least one chosen item with an order ID is not already submitting or queued.
 * For example, two chosen items that are both already queued give the toast and nothing is
 * enqueued. After enqueueing, it leaves select mode through onMenuCancelClick.
 */
internal fun CommunitySingleRecordActivity.onSubmitToServerButtonClicked() {
    val itemBundles = mViewModel.allWaitSubmitItemBundles
    if (itemBundles.isEmpty()) {
        return
    }

    // Check whether any chosen item can still be submitted
    var shouldKill = false
    for (bundle in itemBundles) {
        if (!bundle.isChosen) {
            continue
        }
        // Chosen items without an order ID are skipped, so they can never be the reason the submit
        // goes ahead.
        val orderID = bundle.orderID ?: continue
        if (!SubmitManager.isSubmittingOrWaiting(orderID)) {
            shouldKill = true
            break
        }
    }

    if (!shouldKill) {
        KxToast.showShort("亲，请先选择要提交的任务")
        return
    }

    // The whole list is passed and onMultiSubmitClick picks the chosen items itself, so chosen
    // items that are already queued are handed to enqueue again as well.
    this.onMultiSubmitClick(itemBundles)
    // Refresh menu
    this.onMenuCancelClick()
}

/**
 * Enters select-for-submit mode. While SubmitManager reports a submitting scene, at least one item
 * must be finished and not submitting; otherwise it toasts and hides the bottom bar. A null
 * wait-submit count counts as 0 and leaves everything unchanged.
 */
internal fun CommunitySingleRecordActivity.onSubmitBatchButtonClicked() {
    if (SubmitManager.isUnderSubmittingScene()) {
        val itemBundles = mViewModel.allWaitSubmitItemBundles
        val filteredList = itemBundles.filter { bundle ->
            mViewModel.isItemFinishedAndUnSubmitting(bundle)
        }

        if (filteredList.isEmpty()) {
            KxToast.showShort("没有可提交数据")
            waitSubmitFragment?.hideDeleteBottomView()
            return
        }
    }

    if ((waitSubmitCount ?: 0) <= 0) {
        return
    }

    // The second argument comes from checkItemReadyToSubmit, the same check that gates select-all.
    waitSubmitFragment?.showDeleteBottomView(
        YardPoiBottomDeleteView.Bundle.createSelectBundle(),
        mViewModel.checkItemReadyToSubmit()
    )
    mViewModel.notifySubmitBatchEvent()
    deleteMenu?.setTitle("取消")
}

internal fun CommunitySingleRecordActivity.onMultiSubmitClick(items: List<YardPoiRecordItemBundle>) {
    for (bundle in items) {
        if (!bundle.isChosen) {
            continue
        }

        bundle.orderID?.let {
            SubmitManager.enqueue(it)
        }
    }

    // Unchosen items are passed too, so the fragment redraws from the full list.
    waitSubmitFragment?.updateUIWithBundles(items)
}

internal fun CommunitySingleRecordActivity.onMenuDeleteClick() {
    deleteMenu?.title = "取消"
    mViewModel.notifyDeleteEvent()
    waitSubmitFragment?.showDeleteBottomView(YardPoiBottomDeleteView.Bundle.createDeleteBundle())
}

internal fun CommunitySingleRecordActivity.onMenuCancelClick() {
    deleteMenu?.title = "删除"
    mViewModel.notifyCancelDeleteEvent()
    waitSubmitFragment?.showDeleteBottomView(YardPoiBottomDeleteView.Bundle.createSubmitBundle(waitSubmitCount?: 0 > 0))
}

internal fun CommunitySingleRecordActivity.onDeleteButtonClicked() {
    // An empty selection stops here and never reaches the confirm dialog.
    if (!mViewModel.hasItemChosen()) {
        KxToast.showShort("没有可删除数据")
        return
    }

    showConfirmDeleteDialog()
}

internal fun CommunitySingleRecordActivity.showConfirmDeleteDialog() {
    // Confirming passes a null orderID, which onConfirmDeleteClick sends to mViewModel.deleteTask
    // rather than a single-item delete.
    DialogFragment.Builder(this)
        .setMessage("确认删除这些院内单点任务吗？删除后不可恢复。")
        .setNegative("取消", null)
        .setCancelable(false)
        .setPositive("确认删除") { _, _ ->
            this.onConfirmDeleteClick(null, null)
        }
        .build()
        .show(getSupportFragmentManager(), "确定是否删除的对话框")
}

internal fun CommunitySingleRecordActivity.onMenuAllClick() {
    // Without a uid nothing opens, since the overview fragment is given the uid under the key
    // "uid".
    if (TextUtils.isEmpty(mUid)) {
        return
    }

    val args = Bundle()
    args.putString("uid", mUid)
    FragmentContainerActivity.openFragment(this, TaskOverviewFragment::class.java, args)
}

internal fun CommunitySingleRecordActivity.onMenuInfoClick() {
    val params: MutableMap<String?, String?> = HashMap()
    params.put("key_url", "https://help.example/static/app/yuannei_package/index.html")
    params.put("key_title", "院内单点任务")
    RouterUtils.startActivity("/app/WebViewActivity", params)
}

internal fun CommunitySingleRecordActivity.onItemSubmitClick(view: YardPoiWaitSubmitItemView, bundle: YardPoiRecordItemBundle?) {
    if (!NetUtils.isNetConnected()) {
        Toast.makeText(this, "当前网络已断开，请连接网络后再试~", Toast.LENGTH_SHORT).show()
        return
    }

    // TextUtils.isEmpty is true for null, so a null bundle or order ID returns here, and this is
    // what lets the !! below hold.
    if (TextUtils.isEmpty(bundle?.orderID)) {
        return
    }

    SubmitManager.enqueue(bundle?.orderID!!)
    view.updateUIWithBundle(bundle)
}

internal fun CommunitySingleRecordActivity.onItemLongClick(data: String?, orderedStatus: String?) {
    // The submitting check and the dialog both run inside ItemLongClickTask on ThreadDispatcher's
    // serial queue, not here.
    ThreadDispatcher.serialQueue(ItemLongClickTask(this, data, orderedStatus))
}

internal fun CommunitySingleRecordActivity.onSelectAllButtonClicked(isChosen: Boolean) {
    // Select-all does nothing unless checkItemReadyToSubmit is true.
    if (!mViewModel.checkItemReadyToSubmit()) {
        return
    }

    if (isChosen) {
        mViewModel.updateAllItemStatusChosen()
    } else {
        mViewModel.updateAllItemStatusUnChosen()
    }
}

/**
 * Both delete paths end here: batch confirm passes a null orderID and reaches deleteTask, while
 * the long-press dialog passes the item's own ID and status. The menu title and bottom bar are
 * reset first in either case.
 */
internal fun CommunitySingleRecordActivity.onConfirmDeleteClick(orderID: String?, status: String?) {
    deleteMenu?.setTitle("删除")
    waitSubmitFragment?.hideDeleteBottomView()

    if (orderID == null) {
        mViewModel.deleteTask()
        return
    }

    mViewModel.deleteCurrentTask(orderID, status)
}
