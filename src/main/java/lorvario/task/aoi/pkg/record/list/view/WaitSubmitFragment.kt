/*
 * Shows the packs that are waiting to be submitted and listens to CommunityPackSubmitManager for
 * their progress. It passes progress and button state on to WaitSubmitItemView. After a success,
 * cancel or failure it asks the hosting AoiCommunityPackRecordActivity to reload. When a failure
 * reports lost photos, it checks each photo file on disk and asks the user whether to continue. If
 * the user confirms, it deletes the records of the missing photos on a serial thread and queues
 * the pack again. Callers attach or hide a bottom delete bar, and its button forwards to onDone.
 */
package lorvario.task.aoi.pkg.record.list.view

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import com.alsavio.basic.extension.setOnClickAction

import java.io.File

import lorvario.task.aoi.pkg.record.list.view.bundle.Bundle
import lorvario.task.aoi.pkg.record.list.view.recyclerview.WaitSubmitItemView
import lorvario.task.aoi.pkg.record.list.view.views.BottomDeleteView
import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResultFailReason
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.CommunityPack
import lorvario.taskdb.database.entity.Photo
import lorvario.taskdb.database.entity.SinglePoi

import unnamed.AppContext
import lorvario.task.aoi.pkg.submit.interfaces.ICommunityPackSubmitProcess
import unnamed.DisplayUtils
import lorvario.task.aoi.pkg.submit.CommunityPackSubmitManager
import unnamed.Logger
import lorvario.taskdb.database.dao.PhotoDao
import unnamed.NetworkUtil2
import lorvario.taskdb.database.dao.SinglePoiDao
import unnamed.SubmitFailureStore
import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResult
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

/**
 * Receives submit callbacks only between onViewCreated, where it registers with CommunityPackSubmitManager,
 * and onDestroyView, where it unregisters.
 */
class WaitSubmitFragment : RecyclerViewFragment<WaitSubmitItemView, Bundle>(), ICommunityPackSubmitProcess {
    private val tag = "WaitSubmitFragment"
    /**
     * The bar is built on first use. Calling hideBottomDeleteView before any attach creates the
     * bar only to dismiss it.
     */
    private val bottomDeleteView: BottomDeleteView by lazy { createBottomDeleteView() }

    private lateinit var dialogFragment: DialogFragment
    /**
     * The owner sets this callback. While it is null, clicking the delete button does nothing.
     */
    var onDone: (() -> Unit)? = null
    fun onDeleteButtonClick() {
        onDone?.invoke()
    }

    fun resubmitPack(communityPack: CommunityPack?) {
        Logger.log("区域包提交", "重新提交:${communityPack?.orderID}")
        // A null pack queues a null orderID.
        CommunityPackSubmitManager.getInstance().pushPackageToSubmitQueue(communityPack?.orderID, true, true)
    }

    fun attachBottomDeleteView() {
        // The cast needs the fragment's root view to exist and to be a ViewGroup, so this call
        // must come after the view is created.
        bottomDeleteView.showInParent<BottomDeleteView>(view as ViewGroup)
        // The 44dp bottom padding stops the bar from covering the last rows. hideBottomDeleteView
        // sets it back to 0.
        recyclerView.setPadding(0, 0, 0, DisplayUtils.dpToPxFloat(context, 44f))
    }

    fun createBottomDeleteView(): BottomDeleteView {
        val view = BottomDeleteView(context)
        view.deleteButton.setOnClickAction(::onDeleteButtonClick)
        view.elevation = view.dpToPx(10f).toFloat()
        return view
    }

    fun hideBottomDeleteView() {
        bottomDeleteView.dismiss()
        recyclerView.setPadding(0, 0, 0, 0)
    }

    override fun onPackageDidSubmitSuccess(communityPack: CommunityPack?) {
        Logger.log(tag, "onPackageDidSubmitSuccess")
        // Progress jumps to 1.0 with the third flag set. Cancel at onPackageDidCancel sets the
        // fourth flag instead, and a failure sends no progress update.
        WaitSubmitItemView.notifySubmitProgressUpdate(communityPack, 1.0, true, false)
        (activity as AoiCommunityPackRecordActivity).scheduleReload()
    }

    override fun onTaskSuspendedForMobileNetwork() {
        Logger.log(tag, "onTaskSuspendedForMobileNetwork")
    }

    override fun onAllPackageDidSubmit(results: List<CommunityPackSubmitResult?>?) {
        Logger.log(tag, "onAllPackageDidSubmit")
    }

    override fun onPackageStateUpdate(pkgTaskID: String?, state: Int) {
        Logger.log(
            tag,
            "onPackageStateUpdate" + pkgTaskID + " state:" + state
        )
        WaitSubmitItemView.updateCurrentButtonState(pkgTaskID, state)
    }

    override fun onPackageDidCancel(communityPack: CommunityPack?, errors: Set<CommunityPackSubmitResultFailReason?>?) {
        Logger.log(tag, "onPackageDidCancel")
        WaitSubmitItemView.notifySubmitProgressUpdate(communityPack, 1.0, false, true)
        (activity as AoiCommunityPackRecordActivity).scheduleReload()
    }

    override fun onPackageDidSubmitFailed(communityPack: CommunityPack?, errors: Set<CommunityPackSubmitResultFailReason?>?) {
        Logger.log(tag, "onPackageDidSubmitFailed")
        val isAppOnForeground = AppContext.isFeatureEnabled()
        Logger.log(tag, "isAppOnForeground->$isAppOnForeground")
        // When this check returns false, the method returns with no toast, dialog or reload.
        if (!isAppOnForeground) {
            return
        }
        // With no connection, the user sees a toast, the list reloads, and the lost-photo check is
        // skipped.
        if (!NetworkUtil2.isConnected(
                AppContext.getAppContext()
            )
        ) {
            ToastUtils.show("网络异常，请检查网络连接")
            (activity as AoiCommunityPackRecordActivity).scheduleReload()
            return
        }
        var hasPhotoLost = false
        if (errors != null) {
            hasPhotoLost = errors.contains(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST)
            // This toast is shown whether or not photos were lost. It is skipped when the stored
            // message is empty.
            if (errors.contains(CommunityPackSubmitResultFailReason.HAS_OTHER_EXCEPTION)) {
                val message = SubmitFailureStore.getFailureMessage(context)
                if (!TextUtils.isEmpty(message)) ToastUtils.show(message)
            }
            // Without a lost photo the list is reloaded and the method returns here. With null
            // errors the method goes straight to the reload.
            if (!hasPhotoLost) {
                (activity as AoiCommunityPackRecordActivity).scheduleReload()
                return
            }
            // A null pack skips the dialog, but the reload after this block still runs.
            if (communityPack != null) {
                // These database queries run on whichever thread delivered the callback. Only the
                // dialog is moved to the main thread.
                val singlePoiDao: SinglePoiDao = CommunityDatabase.getInstance().singlePoiDao
                val photoDao: PhotoDao = CommunityDatabase.getInstance().photoDao
                val poiList = singlePoiDao.queryAllPoiWithPkgOrderID(communityPack.orderID)
                var missPoiSize = 0
                val toDeletePhotoList = ArrayList<Photo>()
                // missPoiSize counts the points that have at least one missing file, and
                // toDeletePhotoList collects every missing photo. For example, a point with 2 of 3
                // files gone plus a point with all files present gives missPoiSize 1 and 2 photos.
                for (poi in poiList) {
                    val photoList = photoDao.querySurplusWithSinglePoiOrderID(poi.orderID)
                    var hasMiss = false
                    for (photo in photoList) {
                        val file = File(photo.filePath)
                        if (!file.exists()) { //照片文件已不存在
                            toDeletePhotoList.add(photo)
                            hasMiss = true
                        }
                    }
                    if (hasMiss) {
                        missPoiSize++
                    }
                }
                ThreadDispatcher2.runOnMain {
                    showMissPhotoDialog(missPoiSize, toDeletePhotoList, photoDao, communityPack)
                }
            }
        }
        (activity as AoiCommunityPackRecordActivity).scheduleReload()
    }

    override fun onPhotoSubmitSuccess(communityPack: CommunityPack?, singlePoi: SinglePoi?, photo: Photo?, progress: Double) {
        WaitSubmitItemView.notifySubmitProgressUpdate(communityPack, progress, false, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops callbacks that would cast and use the activity after the view
        // is gone.
        CommunityPackSubmitManager.getInstance().removeSubmitProcessListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommunityPackSubmitManager.getInstance().addSubmitProcessListener(this)
    }

    /**
     * Slide gestures from the base fragment have no effect on this list.
     */
    override fun onSlideRelease(state: Int, deltaY: Float) {}
    override fun onSlideProgress(state: Int, deltaY: Float) {}

    private fun showMissPhotoDialog(
        missPhotoPoiSize: Int,
        toDeletePhotoList: ArrayList<Photo>,
        photoDao: PhotoDao,
        pack: CommunityPack
    ) {
        var activity = activity
        if (activity != null) {
            // The negative button only closes the dialog, so the records stay and nothing is
            // queued. Because the dialog cannot be cancelled, only its two buttons close it.
            dialogFragment = DialogFragment.Builder(activity)
                .setMessage(
                    "您有" + missPhotoPoiSize + "个"
                            + "任务照片丢失"
                            + "共" + toDeletePhotoList.size
                            + "张，请点击确认，继续提交。或点击返回，进行补拍。"
                )
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .setPositiveButton("确认") { di: DialogInterface?, it: Int ->
                    onMissDialogConfirm(photoDao, toDeletePhotoList, pack)
                }
                .build()
            if (!dialogFragment.isAdded()) {
                activity = getActivity()
                val exists =
                    activity?.supportFragmentManager?.findFragmentByTag("missDialog")
                // The tag lookup keeps a second dialog from stacking on one left open by an
                // earlier failure.
                if (exists == null) {
                    // Any exception from show is dropped, and then no dialog appears and nothing
                    // is deleted.
                    try {
                        if (getActivity() != null) {
                            dialogFragment.show(
                                getActivity()!!.supportFragmentManager,
                                "missDialog"
                            )
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    private fun onMissDialogConfirm(
        photoDao: PhotoDao,
        toDeletePhotoList: ArrayList<Photo>,
        pack: CommunityPack
    ) {
        // The delete and the resubmit leave the main thread. runSerial runs them one after
        // another, so repeated confirmations are handled in order.
        ThreadDispatcher2.runSerial { deleteMissPhotosAndResubmit(photoDao, toDeletePhotoList, pack) }
    }

    private fun deleteMissPhotosAndResubmit(
        photoDao: PhotoDao,
        toDeletePhotoList: ArrayList<Photo>,
        pack: CommunityPack
    ) {
        // The records are removed before queuing again, so the pack goes back without the photos
        // whose files are gone.
        photoDao.delete(toDeletePhotoList)
        resubmitPack(pack)
    }
}
