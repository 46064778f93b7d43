/*
 * Shows community packs in a recycler view and follows their submission through the submit manager
 * singleton. The fragment registers itself as a submit listener in onViewCreated and removes
 * itself in onDestroyView, so callbacks reach it only while its view exists. Progress and state
 * callbacks are passed on to WaitSubmitItemView. Success, cancel and failure callbacks reload the
 * host activity's list. On a failure that reports lost photos, the fragment scans the database for
 * photos whose files are missing and posts a dialog to the main thread. Confirming the dialog
 * deletes those photo rows and queues the package again.
 */
package lorvario.task.community.pkg.record.list.view

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.autonavi.collection.recyclerview.recyclerview.fragment.view.RecyclerViewFragment
import com.autonavi.floor.android.log.KxLog
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.autonavi.floor.android.ui.toast.KxToast
import com.autonavi.floor.android.ui.utils.DisplayUtils
import com.prinefen.thread.dispatcher.ThreadDispatcher
import java.io.File
import lorvario.task.community.CommunityModule
import lorvario.task.community.pkg.record.list.view.bundle.Bundle
import lorvario.task.community.pkg.record.list.view.recyclerview.WaitSubmitItemView
import lorvario.task.community.pkg.record.list.view.views.BottomDeleteView
import lorvario.task.community.pkg.submit.CommunityPackSubmitManager
import lorvario.task.community.pkg.submit.interfaces.ICommunityPackSubmitProcess
import lorvario.task.community.pkg.submit.model.entity.CommunityPackSubmitResult
import lorvario.task.community.pkg.submit.model.entity.CommunityPackSubmitResultFailReason
import lorvario.task.community.pkg.submit.util.LogUtil
import lorvario.task.community.pkg.submit.util.NetUtils
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.dao.PhotoDao
import lorvario.taskdb.database.entity.CommunityPack
import lorvario.taskdb.database.entity.Photo
import lorvario.taskdb.database.entity.SinglePoi

//待提交
internal class WaitSubmitFragment : RecyclerViewFragment<WaitSubmitItemView, Bundle>(),
        ICommunityPackSubmitProcess {

    //region view
    private lateinit var dialogFragment: DialogFragment

    /**
     * Set by the host through setOnDeleteButtonClickListener. While it is null, tapping the delete
     * button does nothing.
     */
    private var deleteClickAction: (() -> Unit)? = null

    /**
     * Built on first access, so calling hideDeleteBottomView before any show still creates the bar
     * before dismissing it.
     */
    private val bottomDeleteView: BottomDeleteView by lazy { createBottomDeleteView() }
    //endregion

    private val logTag = "WaitSubmitFragment"

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with the removal in onDestroyView, which keeps the listener registration tied to
        // the view's lifetime.
        CommunityPackSubmitManager.getInstance().addSubmitProcessListener(this)
    }

    //region 删除按钮处理
    fun setOnDeleteButtonClickListener(action: (() -> Unit)?) {
        deleteClickAction = action
    }

    private fun createBottomDeleteView(): BottomDeleteView {
        val bottomDeleteView = BottomDeleteView(context)
        bottomDeleteView.getDeleteButton().setGGCOnClickListener {
            onDeleteButtonClick()
        }
        // A 10 dip elevation, converted to pixels, lifts the bar above the list rows.
        bottomDeleteView.elevation = bottomDeleteView.dip(10f).toFloat()
        return bottomDeleteView
    }

    private fun onDeleteButtonClick() {
        deleteClickAction?.invoke()
    }

    fun showDeleteBottomView() {
        // Requires the fragment's root view to be a ViewGroup; the bar is attached there, and the
        // cast throws otherwise.
        bottomDeleteView.show<BottomDeleteView>(view as ViewGroup)
        // The 44dp bottom padding keeps the last rows from sitting under the bar.
        // hideDeleteBottomView resets the padding to 0.
        recyclerView.setPadding(0, 0, 0, DisplayUtils.dp2Px(context, 44f))
    }

    fun hideDeleteBottomView() {
        bottomDeleteView.dismiss()
        recyclerView.setPadding(0, 0, 0, 0)
    }
    //endregion

    //region 重新提交
    internal fun resubmitPackage(communityPack: CommunityPack?) {
        LogUtil.d("院内包提交", "重新提交:${communityPack?.orderID}")
        // Only the order ID reaches the submit queue; a null pack passes a null ID.
        CommunityPackSubmitManager.getInstance().pushPackageToSubmitQueue(communityPack?.orderID, true, true);
    }
    //endregion

    override fun onTouchMove(state: Int, deltaY: Float) {
    }

    override fun onTouchUp(state: Int, deltaY: Float) {
    }

    //region 提交监听
    override fun onPhotoSubmitSuccess(communityPack: CommunityPack?, singlePoi: SinglePoi?, photo: Photo?, progress: Double) {
        // Mid-submission progress passes both flags as false. The terminal callbacks below pass
        // 1.0 and set either the third flag (success) or the fourth flag (cancel).
        WaitSubmitItemView.notifySubmitProgressUpdate(communityPack, progress, false, false)
    }

    override fun onPackageDidCancel(communityPack: CommunityPack?, errors: MutableSet<CommunityPackSubmitResultFailReason>?) {
        KxLog.d(logTag, "onPackageDidCancel")
        // A cancel is shown as full progress with the fourth flag set, and then the list is
        // reloaded. This cast assumes the host is CommunityPackRecordActivity.
        WaitSubmitItemView.notifySubmitProgressUpdate(communityPack, 1.0, false, true)
        (activity as CommunityPackRecordActivity).reloadData()
    }

    override fun onPackageStateUpdate(pkgTaskID: String?, state: Int) {
        LogUtil.d(logTag, "onPackageStateUpdate${pkgTaskID} state:$state")
        // Button state is looked up by task ID rather than by pack.
        WaitSubmitItemView.updateCurrentButtonState(pkgTaskID, state)
    }


    override fun onPackageDidSubmitFailed(communityPack: CommunityPack?, errors: MutableSet<CommunityPackSubmitResultFailReason>?) {
        LogUtil.d(logTag, "onPackageDidSubmitFailed")

        // The foreground check runs first. In the background, no toast or dialog is shown and the
        // list is not reloaded.
        val isOnForeground = CommunityModule.getApplicationMethod().isAppOnForeground(context)
        LogUtil.d(logTag, "isAppOnForeground->$isOnForeground")
        //前后台判断，后台不再处理提交失败逻辑
        if (!isOnForeground) {
            return
        }

        if (!NetUtils.isNetConnected()) {
            // When offline, the code posts a toast, reloads the list and returns before any
            // lost-photo scan.
            ThreadDispatcher.mainThread(ShowNetworkErrorToast)
            (activity as CommunityPackRecordActivity).reloadData()
            return
        }

        // Without a lost photo the list is reloaded and the method returns here. A null set skips
        // the block and still reloads.
        errors?.run {
            if (!contains(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST)) {
                (activity as CommunityPackRecordActivity).reloadData()
                return
            }
            communityPack?.run {
                val singlePoiDao = CommunityDatabase.getInstance().singlePoiDao
                val photoDao = CommunityDatabase.getInstance().photoDao
                // Every POI belonging to the failed pack is fetched by the pack's orderID.
                val pois: MutableList<SinglePoi> = singlePoiDao.queryAllPoiWithPkgOrderID(orderID)
                val lostPhotos: ArrayList<Photo> = ArrayList()
                var lostCount = 0
                pois.forEach { singlePoi ->
                    val photos: MutableList<Photo> = photoDao.querySurplusWithSinglePoiOrderID(singlePoi.orderID)
                    var currentPoiLostPhoto = false
                    photos.forEach { photo ->
                        val filePath = photo.filePath
                        val photoFile = File(filePath)
                        // A photo counts as lost when no file exists at its stored path.
                        if (!photoFile.exists()) {
                            lostPhotos.add(photo)
                            currentPoiLostPhoto = true
                        }
                    }
                    if (currentPoiLostPhoto) {
                        // lostCount counts POIs that have at least one missing file, not photos.
                        // For example, two POIs where the first is missing 3 files and the second
                        // none give lostCount 1 and lostPhotos.size 3.
                        lostCount++
                    }
                }

                // The dialog is built on the main thread. The pack itself (this) is passed along
                // so that confirmation can resubmit it.
                ThreadDispatcher.mainThread(ShowLostPhotoDialog(this@WaitSubmitFragment, lostCount, lostPhotos, photoDao, this))
            }
        }
        (activity as CommunityPackRecordActivity).reloadData()
    }

    override fun onTaskSuspendedForMobileNetwork() {
        KxLog.d(logTag, "onTaskSuspendedForMobileNetwork")
    }

    override fun onPackageDidSubmitSuccess(communityPack: CommunityPack?) {
        KxLog.d(logTag, "onPackageDidSubmitSuccess")
        WaitSubmitItemView.notifySubmitProgressUpdate(communityPack, 1.0, true, false)
        (activity as CommunityPackRecordActivity).reloadData()
    }

    override fun onAllPackageDidSubmit(results: MutableList<CommunityPackSubmitResult>?) {
        KxLog.d(logTag, "onAllPackageDidSubmit")
    }

    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener, so the manager's later callbacks no longer reach this
        // fragment.
        CommunityPackSubmitManager.getInstance().removeSubmitProcessListener(this);
    }

    //region 已删除相册丢失提示
    internal object ShowNetworkErrorToast : Runnable {
        /**
         * A single shared instance is posted on each offline failure.
         */
        override fun run() {
            KxToast.showShort("亲，网络不给力，请检查网络")
        }
    }

    /**
     * Carries the scan results to the main thread and keeps a strong reference to the fragment
     * until it runs.
     */
    internal class ShowLostPhotoDialog(
            private val fragment: WaitSubmitFragment,
            private val lostCount: Int,
            private val lostPhotos: ArrayList<Photo>,
            private val photoDao: PhotoDao,
            private val communityPack: CommunityPack
    ) : Runnable {
        override fun run() {
            fragment.activity?.apply {
                if (fragment.activity != null) {
                    // The message uses lostCount (POIs) and lostPhotos.size (photos). The negative
                    // button has no listener, so it only closes the dialog. setCancelable(false)
                    // means only the two buttons close it.
                    fragment.dialogFragment = DialogFragment.Builder(fragment.activity).setMessage("您有${lostCount}个任务照片丢失共${lostPhotos.size}张，请点击确认，继续提交。或点击返回，进行补拍。")
                            .setNegative("取消", null).setCancelable(false)
                            .setPositive("确认", ResubmitClickListener(this@ShowLostPhotoDialog))
                            .build()
                    // The dialog was just built, so it is not yet added. The real guard is the tag
                    // lookup: while a "missDialog" is present, the new dialog is not shown,
                    // although the field still holds the new one.
                    if (!fragment.dialogFragment.isAdded) {
                        val existDialog = fragment.activity?.supportFragmentManager?.findFragmentByTag("missDialog")
                        if (existDialog == null) {
                            fragment.activity?.supportFragmentManager?.apply {
                                fragment.dialogFragment.show(this, "missDialog")
                            }
                        }
                    }
                }
            }
        }

        class ResubmitClickListener(private val dialog: ShowLostPhotoDialog) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // The database work is posted to ThreadDispatcher.serialQueue instead of running
                // in the click handler.
                ThreadDispatcher.serialQueue(DeleteAndResubmitTask(this@ResubmitClickListener))
            }

            class DeleteAndResubmitTask(private val listener: ResubmitClickListener) : Runnable {
                /**
                 * The lost rows are deleted before the package is queued again, so the
                 * resubmission starts only after those rows are gone.
                 */
                override fun run() {
                    listener.dialog.apply {
                        //1. delete lost photo
                        photoDao.delete(lostPhotos)
                        //2. resubmit
                        fragment.resubmitPackage(communityPack)
                    }
                }
            }
        }
    }
    //endregion
}
