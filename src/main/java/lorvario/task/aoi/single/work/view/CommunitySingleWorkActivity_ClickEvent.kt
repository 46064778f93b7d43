/*
 * Click handlers for CommunitySingleWorkActivity, written as extension functions so they can reach
 * its viewModel, map controls and shared popups. Most forward to the view model and do nothing
 * when viewModel is null. The rest open the camera after a permission check, frame the map, open
 * photo editing, or show the sample-image dialog and the tips popup. Each of those calls reuses
 * sampleImageFragment with fresh arguments.
 */
package lorvario.task.aoi.single.work.view

import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import com.autonavi.floor.android.ui.kotlin.extension.dip
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil
import com.alsavio.basic.utils.KxToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import lorvario.task.aoi.AoiCommunityModule
import lorvario.task.aoi.R
import lorvario.task.aoi.base.ui.toolbar.CustomToolbar
import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity
import lorvario.task.aoi.pkg.work.view.subviews.ITipsPopupWindowClick
import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle

/**
 * Needs the task position before it asks for camera permission. The grant callback calls this
 * function again from the top, so the position is re-read and the permission checked again before
 * the camera opens, while partial grants and denials only show a toast.
 */
internal fun CommunitySingleWorkActivity.onCaptureClick(activity: CommunitySingleWorkActivity) {
    val poiPosition = viewModel?.poiLocation
    if (poiPosition == null) {
        Toast.makeText(this, "无法获取任务位置", Toast.LENGTH_SHORT).show()
        return
    }
    if (PermissionCheckUtil.checkCameraAndApply(activity, object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    this@onCaptureClick.onCaptureClick(activity)
                } else {
                    KxToast.showLong("申请相机权限失败")
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (never) {
                    KxToast.showLong("请授予相机权限！")
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(activity, permissions)
                } else {
                    KxToast.showLong("申请相机权限失败")
                }
            }
        })) {
        // 修改采集时间
        LocationSourceManager.getInstance().changeCollectTime(true)
        AoiCommunityModule.getCameraOperator()
            .openCameraAsCommunitySinglePoi(this.orderID, poiPosition)
    }
}

internal fun CommunitySingleWorkActivity.onDetectClick() {
    this.viewModel?.detect()
}

/**
 * Without overview bounds it falls back to a my-location click. Otherwise it queues a map action
 * that frames the bounds with 32dp padding and a bottom padding taken from the map operate view,
 * or 32dp when that view is null.
 */
internal fun CommunitySingleWorkActivity.onOverviewClick() {
    val targetBounds = viewModel?.getOverviewBounds()
    if (targetBounds == null) {
        this.mapOperateView?.performMyLocationClick()
        return
    }
    mapActions.enqueue { box ->
        box.setting.overView(
            targetBounds,
            this.dip(32),
            this.mapOperateView?.myLocationBottomPadding ?: this.dip(32)
        )
    }
}

internal fun CommunitySingleWorkActivity.onPhotoClick() {
    val orderID = this.orderID ?: return
    EditPhotoListActivity.startAreaSingle(this, orderID)
}

internal fun CommunitySingleWorkActivity.onCannotFoundClick() {
    this.viewModel?.toggleCannotFoundStatus()
    // This check runs after the toggle, so whether the reward toast appears depends on what the
    // button shows once the view model has handled the toggle.
    if (findViewById<CannotFoundButton>(R.id.cannotFoundView).isUnderNormalScene()) {
        Toast.makeText(this, "反馈有效，将获得“找不到”奖励哦~", Toast.LENGTH_LONG).show()
    }
}

internal fun CommunitySingleWorkActivity.onSubmitButtonClick() {
    val viewModel = this.viewModel ?: return
    // A null editable text gives a null comment, which is passed on to submit as is.
    val comment = this.findViewById<EditText>(R.id.commentEditText).text?.toString()
    viewModel.submit(comment)
}

internal fun CommunitySingleWorkActivity.onSaveButtonClick() {
    val viewModel = this.viewModel ?: return
    val comment = this.findViewById<EditText>(R.id.commentEditText).text?.toString()
    viewModel.save(comment)
}

/**
 * Does nothing for a null or empty list. Otherwise the URLs go in as an ArrayList under imageUrls,
 * replacing any arguments showSampleImage left. The dialog is shown only when it is neither added
 * nor found by its tag, so repeated taps do not show it twice.
 */
internal fun CommunitySingleWorkActivity.onSampleClick() {
    val bundle = Bundle()
    val sampleImageUrls = this.viewModel?.uiBundle?.value?.sampleImageUrls
    if (sampleImageUrls.isNullOrEmpty()) {
        return
    }
    bundle.putStringArrayList("imageUrls", ArrayList(sampleImageUrls))
    val fragment = this.sampleImageFragment
    fragment.arguments = bundle
    if (!fragment.isAdded) {
        if (this.supportFragmentManager.findFragmentByTag("SampleImageFragment") == null) {
            fragment.show(this.supportFragmentManager, "SampleImageFragment")
        }
    }
}

/**
 * Single-image variant used by tips popup items: it passes one URL under imageUrl and uses the
 * same show guard.
 */
private fun CommunitySingleWorkActivity.showSampleImage(url: String?) {
    if (url.isNullOrEmpty()) return
    val bundle = Bundle()
    bundle.putString("imageUrl", url)
    val fragment = sampleImageFragment
    fragment.arguments = bundle
    if (!fragment.isAdded) {
        if (this.supportFragmentManager.findFragmentByTag("SampleImageFragment") == null) {
            fragment.show(this.supportFragmentManager, "SampleImageFragment")
        }
    }
}

internal fun CommunitySingleWorkActivity.onTipsViewClick() {
    val topTips = viewModel?.uiBundle?.value?.topTips
    if (topTips == null) return
    val referenceBundles: MutableList<InfoViewBundle.ReferenceCellBundel> = ArrayList()
    for (tip in topTips) {
        val referenceBundel = InfoViewBundle.ReferenceCellBundel()
        referenceBundel.url = tip.imageUrl
        referenceBundel.desc = tip.text
        referenceBundel.color = "#F5882A"
        referenceBundles.add(referenceBundel)
    }
    // The 44 is subtracted from the raw screen height without dip conversion, so a screen 2340
    // pixels tall gives a popup 2296 pixels tall.
    val popupHeight = SystemUtil.getScreenHeight(this) - 44
    val popupWidth = SystemUtil.getScreenWidth(this)
    tipsPopupWindow.setContentViewLayout(popupHeight, popupWidth)
    // Tapping a tip item shows that tip's image, and a null or empty URL shows nothing.
    tipsPopupWindow.setTipsClick(object : ITipsPopupWindowClick {
        override fun clickItem(index: Int, bundel: InfoViewBundle.ReferenceCellBundel) {
            showSampleImage(bundel.url)
        }
    })
    // Both branches turn off isSpecification and re-run initData. Any other label keeps the
    // flag's previous value.
    if (mBundle?.label == "停车场" ||
        mBundle?.label == "停车场出入口" ||
        mBundle?.label == "停车场入口" ||
        mBundle?.label == "停车场出口"
    ) {
        tipsPopupWindow.isSpecification = false
        tipsPopupWindow.mPopupContentView.initData()
    } else if (mBundle?.label == "临街院门") {
        tipsPopupWindow.isSpecification = false
        tipsPopupWindow.mPopupContentView.initData()
    }

    // The popup is shown anchored to the toolbar before its list is filled with a copy of the
    // converted tips.
    tipsPopupWindow.showPopupWindow(findViewById<CustomToolbar>(R.id.toolBar))
    tipsPopupWindow.refreshListView(ArrayList(referenceBundles))
}
