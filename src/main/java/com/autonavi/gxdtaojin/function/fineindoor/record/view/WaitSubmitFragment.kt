/*
 * Shows tasks waiting for submission and listens to submit progress from the point its view is
 * created until that view is destroyed. Package state and photo progress go to static methods on
 * WaitSubmitItemView. Success, cancel and most failures ask the host FineIndoorRecordActivity to
 * refresh. On a failure seen in the foreground, it shows a toast and reloads everything when
 * offline. When photo files are lost, it finds the missing files among unsubmitted photos and
 * shows a confirm dialog; confirming deletes those photo rows on the serial thread and pushes the
 * task back into the submit queue. A lazily built bottom bar runs whatever action was set through
 * setPendingAction.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.view

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.TaskSubmitResultFailReason
import com.autonavi.gxdtaojin.function.fineindoor.record.view.bundle.Bundle
import com.autonavi.gxdtaojin.function.fineindoor.record.view.recyclerview.WaitSubmitItemView
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import com.alsavio.basic.extension.setOnClickAction
import java.io.File
import lorvario.task.region.record.view.views.BottomDeleteView
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask
import unnamed.AppContext
import unnamed.ActivityLifecycleLogger
import unnamed.DisplayUtils
import unnamed.ErrorMessages
import unnamed.Logger6
import unnamed.NetworkUtil2
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.FineIndoorSubmitManager
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.interfaces.ISubmitProcess
import lorvario.taskdb.database.fineindoor.dao.FineIndoorPhotoDao
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

class WaitSubmitFragment : RecyclerViewFragment<WaitSubmitItemView, Bundle>(), ISubmitProcess {
    /**
     * Built on first use, so the bar takes the fragment's context at that moment rather than at
     * construction.
     */
    private val bottomDeleteLazy: Lazy<BottomDeleteView> =
        lazy { this.createBottomDeleteView() }

    /**
     * Run by the bottom bar's delete button. While null, a tap does nothing.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Assigned only in showMissingPhotoDialog. Reading it before the first dialog throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogFragment: DialogFragment

    val bottomDeleteView: BottomDeleteView
        get() = this.bottomDeleteLazy.value

    /**
     * Undoes the 44dp bottom padding added by showBottomDeleteView.
     */
    fun resetBottomDeleteView() {
        this.bottomDeleteView.dismiss()
        recyclerView
            .setPadding(0, 0, 0, 0)
    }

    private fun onDeleteButtonClick() {
        // Invokes whichever action setPendingAction stored most recently, or nothing when it is
        // null.
        this.pendingAction?.invoke()
    }

    fun setPendingAction(uploadPendingAction: (() -> Unit)?) {
        this.pendingAction = uploadPendingAction
    }

    /**
     * The fragment's root view must be a ViewGroup. The 44dp padding keeps the last rows from
     * sitting under the bar.
     */
    fun showBottomDeleteView() {
        bottomDeleteView.showInParent<BottomDeleteView>(view as ViewGroup)
        this.recyclerView.setPadding(
            0,
            0,
            0,
            DisplayUtils.dpToPxFloat(this.context, 44f)
        )
    }

    override fun onPackageStateUpdate(pkgTaskID: String?, state: Int) {
        Logger6.log(TAG, "onPackageStateUpdate" + pkgTaskID + " state:" + state)
        WaitSubmitItemView.updateCurrentButtonState(pkgTaskID, state)
    }

    override fun onPhotoSubmitSuccess(
        taskInfo: FineIndoorTask?,
        fineIndoorRecordTable: FineIndoorPhoto?,
        progress: Double
    ) {
        // Both flags are false, so an item sees this as partial progress.
        WaitSubmitItemView.notifySubmitProgressUpdate(taskInfo, progress, false, false)
    }

    override fun onPackageDidSubmitSuccess(taskInfo: FineIndoorTask?) {
        Logger6.log(TAG, "onPackageDidSubmitSuccess")
        // Progress 1.0 with the success flag set. The refresh cast requires the host to be a
        // FineIndoorRecordActivity.
        WaitSubmitItemView.notifySubmitProgressUpdate(taskInfo, 1.0, true, false)
        (this.activity as FineIndoorRecordActivity).scheduleRefresh()
    }

    override fun onPackageDidCancel(taskInfo: FineIndoorTask?, errors: Set<TaskSubmitResultFailReason>?) {
        Logger6.log(TAG, "onPackageDidCancel")
        // Same progress value as success, but with the fourth flag set instead of the third.
        WaitSubmitItemView.notifySubmitProgressUpdate(taskInfo, 1.0, false, true)
        (this.activity as FineIndoorRecordActivity).scheduleRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering in onDestroyView stops callbacks once the view is
        // gone.
        FineIndoorSubmitManager.getInstance().addSubmitProcessListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FineIndoorSubmitManager.getInstance().removeSubmitProcessListener(this)
    }

    override fun onSlideRelease(state: Int, deltaY: Float) {
    }

    override fun onSlideProgress(state: Int, deltaY: Float) {
    }

    private fun createBottomDeleteView(): BottomDeleteView {
        // Wires the delete button to onDeleteButtonClick and raises the bar 10dp so it draws above
        // the list.
        val bottomDeleteView = BottomDeleteView(
            this.context
        )
        val deleteButton = bottomDeleteView.deleteButton
        deleteButton?.setOnClickAction(this::onDeleteButtonClick)
        bottomDeleteView.elevation = bottomDeleteView.dpToPx(10.0f).toFloat()
        return bottomDeleteView
    }

    override fun onPackageDidSubmitFailed(
        taskInfo: FineIndoorTask?,
        errors: Set<TaskSubmitResultFailReason>?
    ) {
        // Order matters. The foreground check comes first, then the network check, then the error
        // set. Each early return skips the final refresh.
        Logger6.log(TAG, "onPackageDidSubmitFailed")

        val isAppOnForeground = ActivityLifecycleLogger.isForeground()
        Logger6.log(TAG, "isAppOnForeground->" + isAppOnForeground)
        // In the background nothing happens, not even a refresh.
        if (!isAppOnForeground) {
            return
        }

        // 检查网络是否可用
        if (!NetworkUtil2.isNetworkAvailable(AppContext.getAppContext())) {
            // Offline, the toast is posted to the main thread, everything is reloaded, and the
            // error set is never inspected.
            ThreadDispatcher2.runOnMain {
                // 提示部分上传失败
                ToastUtils.show("部分数据上传失败，请重新提交")
            }
            (this.activity as FineIndoorRecordActivity).scheduleReloadAll()
            return
        }

        // A null error set falls through to a plain refresh.
        if (errors != null) {
            val hasPhotoLost = errors.contains(TaskSubmitResultFailReason.HAS_PHOTO_LOST)
            // The stored error message is shown only when it is non-empty, and handling then goes
            // on to the photo check.
            if (errors.contains(TaskSubmitResultFailReason.HAS_OTHER_EXCEPTION)) {
                val errorMessage: String? = ErrorMessages.getErrorMessage(this.context)
                if (!TextUtils.isEmpty(errorMessage)) {
                    ThreadDispatcher2.runOnMain {
                        ToastUtils.showText(
                            errorMessage
                        )
                    }
                }
            }
            // Without HAS_PHOTO_LOST the method returns here, so there is no refresh after other
            // errors.
            if (!hasPhotoLost) {
                return
            }
            // A null taskInfo shows no dialog but still refreshes.
            if (taskInfo != null) {
                val photoDao: FineIndoorPhotoDao =
                    FineIndoorDatabase.getInstance().getPhotoDao()
                // Queried on the callback thread. Only the dialog is posted to the main thread.
                val fineIndoorPhotoList =
                    photoDao.queryUnSubmitPhotos(taskInfo.zhudianId)
                // 统计丢失的照片数量
                var missPhotoPoiSize = 0
                val toDeletePhotoList: ArrayList<FineIndoorPhoto> =
                    ArrayList<FineIndoorPhoto>()
                for (record: FineIndoorPhoto in fineIndoorPhotoList) {
                    // A photo counts as lost when its file no longer exists. All photos belong to
                    // taskInfo, so missPhotoPoiSize is 1 once any is lost; with 2 missing
                    // files, the message shows 1 and 2.
                    if (!File(record.filePath).exists()) {
                        toDeletePhotoList.add(record)
                        missPhotoPoiSize = 1
                    }
                }


                // The dialog is shown even when no file is missing, and then both counts read 0.
                ThreadDispatcher2.runOnMain {
                    showMissingPhotoDialog(
                        this,
                        missPhotoPoiSize,
                        toDeletePhotoList,
                        photoDao,
                        taskInfo
                    )
                }
            }
        }
        (this.activity as FineIndoorRecordActivity).scheduleRefresh()
    }

    companion object {
        /**
         * Runs on the serial thread. Rows are deleted before resubmitting, so the queued task no
         * longer holds the missing photos.
         */
        private fun deleteMissingPhotosAndResubmit(
            photoDao: FineIndoorPhotoDao,
            toDeletePhotoList: ArrayList<FineIndoorPhoto>,
            context: WaitSubmitFragment,
            taskInfo: FineIndoorTask
        ) {
            photoDao.delete(toDeletePhotoList)
            context.resubmitTask(taskInfo)
        }

        /**
         * Only moves the deletion and resubmission onto the serial thread. The dialog arguments
         * are not read.
         */
        private fun onMissingPhotoConfirmed(
            photoDao: FineIndoorPhotoDao,
            toDeletePhotoList: ArrayList<FineIndoorPhoto>,
            activity: WaitSubmitFragment,
            taskInfo: FineIndoorTask,
            dialog: DialogInterface?,
            which: Int
        ) {
            ThreadDispatcher2.runSerial {
                deleteMissingPhotosAndResubmit(
                    photoDao,
                    toDeletePhotoList,
                    activity,
                    taskInfo
                )
            }
        }

        /**
         * Without an attached activity nothing is shown. The "missDialog" tag lookup keeps a
         * second dialog from stacking over one already present. The new dialog is stored in
         * dialogFragment even when it is not shown.
         */
        private fun showMissingPhotoDialog(
            context: WaitSubmitFragment,
            missPhotoPoiSize: Int,
            toDeletePhotoList: ArrayList<FineIndoorPhoto>,
            photoDao: FineIndoorPhotoDao,
            taskInfo: FineIndoorTask
        ) {
            val activity = context.activity
            if (activity != null) {
                // Not cancelable, so the dialog can only be closed through its two buttons, and
                // only confirming deletes anything.
                val dialogFragment: DialogFragment = DialogFragment.Builder(activity)
                    .setMessage("您有" + missPhotoPoiSize + "个任务照片丢失共" + toDeletePhotoList.size + "张，请点击确认，继续提交。或点击返回，进行补拍。")
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .setPositiveButton(
                        "确认"
                    ) { dialog: DialogInterface?, which: Int ->
                        onMissingPhotoConfirmed(
                            photoDao,
                            toDeletePhotoList,
                            context,
                            taskInfo,
                            dialog,
                            which
                        )
                    }
                    .build()
                context.dialogFragment = dialogFragment
                if (!dialogFragment.isAdded) {
                    val missDialog: Fragment? =
                        context.activity?.supportFragmentManager?.findFragmentByTag("missDialog")
                    if (missDialog == null) {
                        context.activity?.supportFragmentManager?.let { context.dialogFragment.show(it, "missDialog") }
                    }
                }
            }
        }
    }

    /**
     * Puts the task's id back on the submit manager's queue with the flag true.
     */
    fun resubmitTask(taskInfo: FineIndoorTask?) {
        Logger6.log("区域包提交", "重新提交:" + taskInfo?.zhudianId)
        val serviceLocator = FineIndoorSubmitManager.getInstance()
        // A null taskInfo passes a null id to pushTaskToSubmitQueue.
        serviceLocator.pushTaskToSubmitQueue(taskInfo?.zhudianId, true)
    }

    /**
     * Log tag for the submit callbacks.
     */
    private val TAG: String = "WaitSubmitFragment"
}
