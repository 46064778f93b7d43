/*
 * A list fragment of area packs waiting for submission, registered with RegionPackSubmitManager
 * only between onViewCreated and onDestroyView. Progress and state callbacks go straight to static
 * methods of WaitSubmitItemView. Finish callbacks ask the host RegionPackRecordActivity to
 * refresh. A failure with lost photos scans the pack's POIs for photo files gone from disk and
 * shows a confirm dialog. On confirm, the missing photo rows are deleted on a serial thread and
 * the pack is pushed back into the submit queue. The fragment also hosts a bottom delete bar whose
 * button only runs the action set through setBackAction.
 */
package lorvario.task.region.record.view

import android.view.View
import android.view.ViewGroup
import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.alsavio.basic.base.recyclerviewfragment.view.RecyclerViewFragment
import com.alsavio.basic.extension.setOnClickAction
import java.io.File
import kotlin.jvm.internal.Ref
import lorvario.task.region.record.view.bundle.Bundle
import lorvario.task.region.record.view.recyclerview.WaitSubmitItemView
import lorvario.task.region.record.view.views.BottomDeleteView
import lorvario.task.region.submit.RegionPackSubmitManager
import lorvario.task.region.submit.interfaces.IRegionPackSubmitProcess
import lorvario.task.region.submit.model.entity.RegionPackSubmitResult
import lorvario.task.region.submit.model.entity.RegionPackSubmitResultFailReason
import lorvario.taskdb.database.region.RegionDatabase
import lorvario.taskdb.database.region.dao.RegionPhotoDao
import lorvario.taskdb.database.region.dao.RegionSinglePoiDao
import lorvario.taskdb.database.region.entity.RegionPack
import lorvario.taskdb.database.region.entity.RegionPhoto
import lorvario.taskdb.database.region.entity.RegionSinglePoi
import unnamed.AppContext
import unnamed.DisplayUtils
import unnamed.ErrorMessages
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils
import unnamed.Logger6
import unnamed.NetworkUtil2

class WaitSubmitFragment : RecyclerViewFragment<WaitSubmitItemView, Bundle>(), IRegionPackSubmitProcess {
    private val TAG = "WaitSubmitFragment"

    /**
     * 获取底部删除视图
     */
    private val mBottomDeleteView: BottomDeleteView by lazy {  createBottomDeleteView() }
    /**
     * Assigned only in showMissPhotoDialog, and only when the fragment has an activity.
     */
    private lateinit var dialogFragment: DialogFragment

    override fun onPackageDidCancel(communityPack: RegionPack?, errors: Set<RegionPackSubmitResultFailReason?>?) {
        Logger6.log(TAG, "onPackageDidCancel")
        // Reports full progress (1.0) with the last flag set, while onPackageDidSubmitSuccess sets
        // the third flag instead.
        WaitSubmitItemView.notifySubmitProgressUpdate(communityPack, 1.0, false, true)
        (activity as RegionPackRecordActivity).postRefreshAll()
    }

    override fun onPackageDidSubmitSuccess(communityPack: RegionPack?) {
        Logger6.log(TAG, "onPackageDidSubmitSuccess")
        WaitSubmitItemView.notifySubmitProgressUpdate(communityPack, 1.0, true, false)
        (activity as RegionPackRecordActivity).postRefreshAll()
    }

    override fun onPackageDidSubmitFailed(
        communityPack: RegionPack?,
        errors: Set<RegionPackSubmitResultFailReason>?
    ) {
        Logger6.log(TAG, "onPackageDidSubmitFailed")
        // When this returns false the method stops here: no toast, no dialog and no refresh.
        val isAppOnForeground: Boolean = AppContext.isFeatureEnabled()
        Logger6.log(TAG, "isAppOnForeground->$isAppOnForeground")
        if (!isAppOnForeground) {
            return
        }
        val isNetworkConnected =
            NetworkUtil2.isNetworkAvailable(AppContext.getAppContext())
        // When offline, only the pager is refreshed, not the whole list, and the photo check is
        // skipped.
        if (!isNetworkConnected) {
            ThreadDispatcher2.runOnMain {
                showUploadFailToast()
            }
            (activity as RegionPackRecordActivity).postRefreshPager()
            return
        }
        if (errors != null) {
            val hasPackageLostError = errors.contains(RegionPackSubmitResultFailReason.HAS_PHOTO_LOST)
            val hasOtherException = errors.contains(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION)
            // The message toast is skipped when the text is null or empty, and the method still
            // goes on to the photo-lost check.
            if (hasOtherException) {

                val otherError: String? = ErrorMessages.getErrorMessage(context)
                if (otherError != null && otherError.isNotEmpty()) {
                    ToastUtils.showLongToast(otherError)
                }
            }
            // When there is no photo-lost reason the method refreshes and returns here. When
            // errors is null, it goes straight to postRefreshAll.
            if (!hasPackageLostError) {
                (activity as RegionPackRecordActivity).postRefreshAll()
                return
            }
            // With a null pack, a photo-lost failure shows no dialog and only reaches the final
            // refresh.
            if (communityPack != null) {
                val singlePoiDao: RegionSinglePoiDao = RegionDatabase.getInstance().singlePoiDao
                val photoDao: RegionPhotoDao = RegionDatabase.getInstance().photoDao
                //获取POI及其照片

                val regionSinglePois: MutableList<RegionSinglePoi> =
                    singlePoiDao.queryAllPoiWithPkgOrderID(communityPack.pkgOrderID)

                // Rows for photos whose file is missing, gathered across all POIs of the pack.
                // Example: POI A lacks 2 files, B none, C 1, so this list holds 3 rows and
                // missPhotoPoiSize ends at 2.
                val toDeletePhotoList: ArrayList<RegionPhoto> = ArrayList<RegionPhoto>()
                // Counts POIs with at least one missing file, not missing photos, and is handed as
                // a mutable holder to the dialog.
                val missPhotoPoiSize = Ref.IntRef()
                for (regionSinglePoi in regionSinglePois) {
                    var hasMissPhotos: Boolean = false
                    for (entity in photoDao.queryWithSinglePoiOrderID(regionSinglePoi.orderID)) {
                        // The DAO queries and file checks run on the callback's thread; only the
                        // dialog is moved to the main thread.
                        if (!File(entity.filePath).exists()) {
                            toDeletePhotoList.add(entity)
                            hasMissPhotos = true
                        }
                    }

                    if (hasMissPhotos) {
                        missPhotoPoiSize.element += 1
                    }
                }
                //弹出通知
                ThreadDispatcher2.runOnMain {
                    // The final postRefreshAll below runs without waiting for the user to answer
                    // this dialog.
                    showMissPhotoDialog(
                        this,
                        missPhotoPoiSize,
                        toDeletePhotoList,
                        photoDao,
                        communityPack
                    )
                }
            }
        }
        (activity as RegionPackRecordActivity).postRefreshAll()
    }

    /**
     * 重新提交任务
     */
    fun resubmitPack(communityPack: RegionPack?) {
        // A null pack still pushes a null pkgOrderID into the queue.
        Logger6.log("区域包提交", "重新提交:" + communityPack?.pkgOrderID)
        RegionPackSubmitManager.getInstance().pushPackageToSubmitQueue(communityPack?.pkgOrderID, true, true)
    }

    override fun onAllPackageDidSubmit(result: List<RegionPackSubmitResult>?) {
        Logger6.log(TAG, "onAllPackageDidSubmit")
    }

    override fun onSlideProgress(state: Int, deltaY: Float) {
    }

    override fun onSlideRelease(state: Int, deltaY: Float) {
    }

    override fun onPackageStateUpdate(pkgTaskID: String?, state: Int ) {
        Logger6.log(TAG, "onPackageStateUpdate" + pkgTaskID + " state:" + state)
        // Forwards the state unchanged; this fragment keeps no state of its own for it.
        WaitSubmitItemView.updateCurrentButtonState(pkgTaskID, state)
    }

    override fun onTaskSuspendedForMobileNetwork() {
        Logger6.log(TAG, "onTaskSuspendedForMobileNetwork")
    }

    override fun onPhotoSubmitSuccess(
        communityPack: RegionPack?,
        concatPoi: RegionSinglePoi?,
        taskPhoto: RegionPhoto?,
        progress: Double
    ) {
        // Both flags stay false, which tells this mid-way progress apart from the cancel and
        // success updates.
        WaitSubmitItemView.notifySubmitProgressUpdate(communityPack, progress, false, false)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops later callbacks from casting a missing activity to
        // RegionPackRecordActivity.
        RegionPackSubmitManager.getInstance().removeSubmitProcessListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering only after the view exists lets callbacks that read recyclerView and
        // activity find them.
        RegionPackSubmitManager.getInstance().addSubmitProcessListener(this)
    }

    /**
     * While null, the delete button does nothing.
     */
    private var backAction: (() -> Unit)? = null

    fun setBackAction(action: (() -> Unit)?) {
        backAction = action
    }

    /**
     * 创建底部删除视图
     *
     * @return 底部删除视图实例
     */
    private fun createBottomDeleteView(): BottomDeleteView {
        // Created lazily on the first show or hide call; calling hideBottomDeleteView first
        // creates the view just to dismiss it.
        val view = BottomDeleteView(context)
        // The button deletes nothing itself; onDeleteButtonClick only runs backAction.
        view.deleteButton?.setOnClickAction(::onDeleteButtonClick)
        view.elevation = view.dpToPx(10f).toFloat()
        return view
    }


    /**
     * 显示底部删除视图
     */
    fun showBottomDeleteView() {
        // The 44 dp bottom padding keeps the last list row above the bar; the cast needs the
        // fragment's root view to be a ViewGroup.
        mBottomDeleteView.showInParent<BottomDeleteView>(view as ViewGroup)
        recyclerView.setPadding(0, 0, 0, DisplayUtils.dpToPxFloat(context, 44F))
    }

    /**
     * 隐藏底部删除视图
     */
    fun hideBottomDeleteView() {
        mBottomDeleteView.dismiss()
        // Resets bottom padding to 0 whatever padding the list had before.
        recyclerView.setPadding(0, 0, 0, 0)
    }

    /**
     * 运行返回操作
     */
    private fun onDeleteButtonClick() {
        backAction?.invoke()
    }

    companion object {

        /**
         * 显示上传失败提示
         */
        private fun showUploadFailToast() {
            // Shown only on the offline failure path.
            ToastUtils.showToast("部分数据上传失败，请重新提交")
        }

        /**
         * 显示照片丢失对话框
         *
         * @param fragment 片段
         * @param missPhotoPoiSize 丢失照片的POI数量
         * @param toDeletePhotoList 待删除的照片列表
         * @param photoDao 照片数据访问接口
         * @param communityPack 社区包
         */
        private fun showMissPhotoDialog(
            fragment: WaitSubmitFragment,
            missPhotoPoiSize: Ref.IntRef,
            toDeletePhotoList: ArrayList<RegionPhoto>,
            photoDao: RegionPhotoDao,
            communityPack: RegionPack?
        ) {
            // Without an activity no dialog is built, so dialogFragment stays unassigned.
            if (fragment.activity == null) {
                return
            }
            // A new dialog is built on each failure and replaces the field. Cancel has no
            // listener, so it leaves the missing photo rows in place for retaking.
            fragment.dialogFragment = DialogFragment.Builder(fragment.activity)
                .setMessage(
                    "您有" + missPhotoPoiSize.element + "个任务照片丢失共" + toDeletePhotoList.size + "张，" +
                            "请点击确认，继续提交。或点击返回，进行补拍。"
                )
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .setPositiveButton(
                    "确认"
                ) { dialog, which ->
                    onMissDialogConfirm(
                        photoDao,
                        toDeletePhotoList,
                        fragment,
                        communityPack
                    )
                }
                .build()

            if (!fragment.dialogFragment.isAdded) {
                // The "missDialog" tag check keeps a second failure from stacking another dialog
                // over one that is already showing.
                if (fragment.activity
                        ?.getSupportFragmentManager()
                        ?.findFragmentByTag("missDialog") == null
                ) {
                    fragment.activity?.getSupportFragmentManager()?.let {
                        fragment.dialogFragment.show(it, "missDialog")
                    }
                }
            }
        }

        /**
         * 确认删除缺失的照片
         *
         * @param photoDao 照片数据访问接口
         * @param toDeletePhotoList 待删除的照片列表
         * @param fragment 片段
         * @param communityPack 社区包
         */
        private fun onMissDialogConfirm(
            photoDao: RegionPhotoDao,
            toDeletePhotoList: ArrayList<RegionPhoto>,
            fragment: WaitSubmitFragment,
            communityPack: RegionPack?
        ) {
            // Database deletion and resubmission run on the serial dispatcher, not on the main
            // thread where the button was tapped.
            ThreadDispatcher2.runSerial {
                deletePhotosAndResubmit(
                    photoDao,
                    toDeletePhotoList,
                    fragment,
                    communityPack
                )
            }
        }

        /**
         * 删除丢失的照片并重新提交
         *
         * @param photoDao 照片数据访问接口
         * @param toDeletePhotoList 待删除的照片列表
         * @param fragment 片段
         * @param communityPack 社区包
         */
        private fun deletePhotosAndResubmit(
            photoDao: RegionPhotoDao,
            toDeletePhotoList: ArrayList<RegionPhoto>,
            fragment: WaitSubmitFragment,
            communityPack: RegionPack?
        ) {
            // Only the database rows are deleted, since their files are already gone; the resubmit
            // must follow, or the pack stays unsent.
            photoDao.delete(toDeletePhotoList)
            fragment.resubmitPack(communityPack)
        }
    }
}
