/*
 * Click handlers for CommunitySingleWorkActivity, written as extension functions so they can reach
 * its viewModel, orderID, map views and shared fragment and popup directly. Several handlers read
 * state from the activity and forward it to the viewModel, and do nothing when viewModel is null.
 * Others open photo editing, the camera, the sample image dialog or the tips popup. The sample
 * dialog reuses one sampleImageFragment instance, replacing its arguments before each show.
 */
package lorvario.task.community.single.work.view

import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import com.autonavi.floor.android.ui.kotlin.extension.dip
import com.autonavi.floor.android.ui.toast.KxToast
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import lorvario.task.community.CommunityModule
import lorvario.task.community.R
import lorvario.task.community.base.ui.toolbar.CustomToolbar
import lorvario.task.community.pkg.album.view.EditPhotoListActivity
import lorvario.task.community.pkg.work.view.subviews.ITipsPopupWindowClick
import lorvario.task.community.pkg.work.view.viewBundle.InfoViewBundle

/**
 * description: 社区单点任务作业界面点击事件
 */
fun CommunitySingleWorkActivity.onDetectClick() {
    viewModel?.detect()
}

/**
 * Nothing happens when orderID is null.
 */
fun CommunitySingleWorkActivity.onPhotoClick() {
    orderID?.let {
        EditPhotoListActivity.startAsCommunitySingle(activity = this, orderID = it)
    }
}

/**
 * A null EditText text is passed on as a null comment.
 */
fun CommunitySingleWorkActivity.onSaveButtonClick() {
    viewModel?.save(comment = findViewById<EditText>(R.id.commentEditText).text?.toString())
}

fun CommunitySingleWorkActivity.onSubmitButtonClick() {
    viewModel?.submit(comment = findViewById<EditText>(R.id.commentEditText).text?.toString())
}

fun CommunitySingleWorkActivity.onOverviewClick() {
    // A null bounds, including when viewModel is null, falls back to the map operate view's
    // my-location action.
    val bounds = viewModel?.getOverviewBounds()
    if (bounds == null) {
        mapOperateView?.performMyLocationClick()
        return
    }

    // The camera move is queued on mapActions instead of being applied here. Bottom padding
    // follows mapOperateView's myLocationBottomPadding, or is 32 dp when that view is null.
    mapActions.enqueue { box ->
        box.setting.overView(
            bounds = bounds,
            topPadding = this.dip(32),
            bottomPadding = mapOperateView?.myLocationBottomPadding ?: this.dip(32)
        )
    }
}

fun CommunitySingleWorkActivity.onCaptureClick(activity: CommunitySingleWorkActivity) {
    val position = viewModel?.poiLocation
    if (position == null) {
        Toast.makeText(this, "无法获取任务位置", Toast.LENGTH_SHORT).show()
        return
    }
    // The camera opens only when checkCameraAndApply returns true. Otherwise the callback handles
    // the outcome. A full grant re-enters onCaptureClick, so the location and permission are
    // checked again. A partial grant or an ordinary denial shows a failure toast. A permanent
    // denial opens the permission screen for the denied permissions.
    if (PermissionCheckUtil.checkCameraAndApply(
        context = activity,
        onPermissionCallback = object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    onCaptureClick(activity)
                } else {
                    KxToast.showLong("申请相机权限失败")
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (never) {
                    KxToast.showLong("请授予相机权限！")
                    XXPermissions.startPermissionActivity(activity, permissions)
                } else {
                    KxToast.showLong("申请相机权限失败")
                }
            }
        },
    )) {
        CommunityModule.getCameraOperator().openCameraAsCommunitySinglePoi(
            this.orderID,
            position
        )
    }
}

fun CommunitySingleWorkActivity.onSampleClick() {
    // Returns without showing anything when viewModel, uiBundle's value or the URL list is null,
    // or when the list is empty.
    val imageUrls = viewModel?.uiBundle?.value?.sampleImageUrls ?: return
    if (imageUrls.isEmpty()) return
    val bundle = Bundle().also {
        it.putStringArrayList("imageUrls", ArrayList(imageUrls))
    }
    val fragment = sampleImageFragment.also { it.arguments = bundle }
    // The tag check and isAdded together keep the shared fragment from being shown while it is
    // already attached. showSampleImage uses the same tag, but passes a single "imageUrl" argument
    // instead of an "imageUrls" list.
    if (!fragment.isAdded && supportFragmentManager.findFragmentByTag("SampleImageFragment") == null) {
        fragment.show(supportFragmentManager, "SampleImageFragment")
    }
}

fun CommunitySingleWorkActivity.onCannotFoundClick() {
    viewModel?.toggleCannotFoundStatus()
    val cannotFoundView = findViewById<CannotFoundButton>(R.id.cannotFoundView)
    // The button is read right after toggleCannotFoundStatus returns. The toast appears only if
    // the label is still the normal one at that moment.
    if (cannotFoundView.isUnderNormalScene()) {
        Toast.makeText(this, "反馈有效，将获得“找不到”奖励哦~", Toast.LENGTH_LONG)
            .show()
    }
}

fun CommunitySingleWorkActivity.onTipsViewClick() {
    val tips = viewModel?.uiBundle?.value?.topTips ?: return
    // Each tip becomes one reference cell with its image URL and text, and every cell gets the
    // same fixed color string.
    val params = tips.map {
        InfoViewBundle.ReferenceCellBundel().also { cell ->
            cell.url = it.imageUrl
            cell.desc = it.text
            cell.color = "#F5882A" }
    }
    val screenHeight = SystemUtil.getScreenHeight(this) - 44
    val screenWidth = SystemUtil.getScreenWidth(this)
    // The height is 44 less than the screen height and is passed before the width.
    tipsPopupWindow.setContentViewLayout(screenHeight, screenWidth)
    // The click listener is replaced on every open. Tapping a cell shows that cell's image through
    // showSampleImage.
    tipsPopupWindow.setTipsClick(object : ITipsPopupWindowClick {
        override fun clickItem(position: Int, bundel: InfoViewBundle.ReferenceCellBundel) {
            showSampleImage(bundel.url)
        }
    })
    tipsPopupWindow.showPopupWindow(findViewById<CustomToolbar>(R.id.toolBar))
    tipsPopupWindow.refreshListView(ArrayList(params))
}

//展示缩略图
private fun CommunitySingleWorkActivity.showSampleImage(url: String?) {
    // Null or empty URLs are ignored, so cells without an image do nothing when tapped.
    if (url.isNullOrEmpty()) {
        return
    }
    val bundle = Bundle().also {
        it.putString("imageUrl", url)
    }
    val fragment = sampleImageFragment.also { it.arguments = bundle }
    if (!fragment.isAdded && supportFragmentManager.findFragmentByTag("SampleImageFragment") == null) {
        fragment.show(supportFragmentManager, "SampleImageFragment")
    }
}
