/*
 * Runnable queued by onItemLongClick that asks before deleting one record. It returns silently
 * while that order ID is submitting or queued. Otherwise it posts a confirm dialog to the main
 * thread, and confirming calls onConfirmDeleteClick with the same ID and status.
 */
package lorvario.task.community.single.record.list.view

import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.task.community.single.submit.SubmitManager

class ItemLongClickTask(
    private val activity: CommunitySingleRecordActivity,
    val orderID: String?,
    val orderedStatus: String?
) : Runnable {

    /**
     * A null orderID skips the submit check and still shows the dialog, whose confirm then takes
     * the null, batch path in onConfirmDeleteClick.
     */
    override fun run() {
        // Task is on submitting
        if (orderID != null && SubmitManager.isSubmittingOrWaiting(orderID)) {
            return
        }

        // Building the dialog is posted to the main thread, where Android UI has to be touched.
        ThreadDispatcher.mainThread {
            DialogFragment.Builder(activity)
                .setMessage("确认删除当前院内单点任务吗？删除后不可恢复。")
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .setPositiveButton("确认删除") { _, _ ->
                    activity.onConfirmDeleteClick(orderID, orderedStatus)
                }
                .build()
                .show(activity.getSupportFragmentManager(), "确定是否删除的对话框")
        }
    }
}
