/*
 * Shows a photo list for editing, and how it behaves depends on a type string passed in the
 * launching Intent. Callers use one of the companion start methods, and each one writes only some
 * of the extras. observeViewModel later reads all the extras back, derives isOverlapRequired from
 * the type, and passes everything to the view model before asking it to load photos.
 * confirmSelection reads that flag, so the overlap reminder reflects the type only after
 * observeViewModel has run.
 */
package lorvario.task.aoi.pkg.album.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.autonavi.floor.android.ui.dialog.DialogFragment

import lorvario.task.aoi.pkg.album.viewmodel.EditPhotoListViewModel

import unnamed.getViewModel

/**
 * Registers this screen with ARouter under this path, so it can also be opened by path string
 * rather than only through the start methods below.
 */
@Route(path = "/AoiTask/EditPhotoListActivity")
class EditPhotoListActivity : AlbumActivity<EditPhotoListViewModel>() {

    /**
     * 当前页面类型是否要求照片连续压盖，删除照片后据此决定是否提示
     */
    private var isOverlapRequired = false

    //确认删除
    override fun confirmSelection() {
        // Builds a cancelable confirmation dialog. Nothing happens until the positive button is
        // pressed. The negative button has a null listener, so it only dismisses the dialog.
        DialogFragment.Builder(this)
            .setCancelable(true)
            .setTitle("确认删除？")
            .setMessage("删除后，这些照片将不可恢复。")
            .setPositiveButton("删除",
                DialogInterface.OnClickListener { _dialog, _ ->
                    viewModel.refresh()
                    // The flag is set in observeViewModel. For types such as 区域包 or 区域单点 it stays
                    // false, so no toast is shown.
                    if (isOverlapRequired) {
                        Toast.makeText(this, "请注意照片需要连续压盖~", Toast.LENGTH_SHORT).show()
                    }
                })
            .setNegativeButton("取消", null)
            .build()
            .show(supportFragmentManager, "确认删除照片")
    }

    //创建viewModel
    override fun createViewModel(): EditPhotoListViewModel {
        return getViewModel(EditPhotoListViewModel::class.java)
    }

    //初始化viewModel
    override fun observeViewModel() {
        // The parent's observers are set up first, before this screen's parameters are handed to
        // the view model.
        super.observeViewModel()
        // Each start method writes only some extras. Any string extra it did not write reads back
        // as null here and is passed on as it is.
        val pkgOrderID = intent.getStringExtra(EXTRA_PKG_ORDER_ID)
        val orderID = intent.getStringExtra(EXTRA_ORDER_ID)
        val type = intent.getStringExtra(EXTRA_TYPE)
        val floorName = intent.getStringExtra(EXTRA_FLOOR_NAME)
        // photoType falls back to -1 when it is absent. That is the case for every launcher except
        // startFineRoom.
        val photoType = intent.getIntExtra(EXTRA_PHOTO_TYPE, -1)

        // A null type leaves isOverlapRequired false. For example, startAreaTrack sends 区域新包_轨迹,
        // which matches one of the five values, so the flag becomes true. startAreaPackage sends
        // 区域包, which matches none, so the flag becomes false.
        type?.let {
            this.isOverlapRequired =
                it.equals("区域新包") || it.equals("区域新包_轨迹") || it.equals("区域新包_任务记录") || it.equals("精细化室内") || it.equals("配置任务")
        }

        // Coordinates arrive as strings and are set only by startAreaTrack. Every other launcher
        // leaves both null.
        val latitude = intent.getStringExtra(EXTRA_LATITUDE)
        val longitude = intent.getStringExtra(EXTRA_LONGITUDE)
        // editable defaults to true, so only startFineRoom can open the list with a different
        // value.
        val editable = intent.getBooleanExtra(EXTRA_EDITABLE, true)

        // Parameters are set before loadPhotos is called, so loading uses this screen's Intent
        // values.
        viewModel.apply {
            //初始化参数
            initParams(pkgOrderID, orderID, type, latitude, longitude, photoType, floorName, editable)
            //加载照片
            loadPhotos()
        }
    }


    companion object {

        /**
         * 页面参数 EXTRA_ORDER_ID
         */
        const val EXTRA_ORDER_ID = "orderID"
        /**
         * 页面参数 pkgOrderID
         */
        const val EXTRA_PKG_ORDER_ID = "pkgOrderID"
        /**
         * 页面参数 EXTRA_TYPE
         */
        const val EXTRA_TYPE = "type"
        /**
         * 页面参数 EXTRA_FLOOR_NAME
         */
        const val EXTRA_FLOOR_NAME = "floorName"
        /**
         * 页面参数 EXTRA_LONGITUDE
         */
        const val EXTRA_LONGITUDE = "longitude"
        /**
         * 页面参数 EXTRA_LATITUDE
         */
        const val EXTRA_LATITUDE = "latitude"
        /**
         * 页面参数 EXTRA_PHOTO_TYPE
         */
        const val EXTRA_PHOTO_TYPE = "photoType"
        /**
         * 页面参数 EXTRA_EDITABLE
         */
        const val EXTRA_EDITABLE = "editable"

        /**
         * 告诉页面，现在是区域包类型
         */
        @JvmStatic
        fun startAreaPackage(activity: Activity, orderID: String) {
            val intent = Intent(activity, EditPhotoListActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderID)
            intent.putExtra(EXTRA_TYPE, "区域包")
            activity.startActivity(intent)
        }

        /**
         * 告诉页面，现在是单点类型
         */
        @JvmStatic
        fun startAreaSingle(activity: Activity, orderID: String) {
            val intent = Intent(activity, EditPhotoListActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderID)
            intent.putExtra(EXTRA_TYPE, "区域单点")
            activity.startActivity(intent)
        }

        /**
         * 告诉页面，现在是区域新包类型
         */
        @JvmStatic
        fun startAreaNew(activity: Activity, orderID: String) {
            val intent = Intent(activity, EditPhotoListActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderID)
            intent.putExtra(EXTRA_TYPE, "区域新包")
            activity.startActivity(intent)
        }

        /**
         * 告诉页面，现在是区域新包_任务记录类型
         */
        @JvmStatic
        fun startAreaTaskRecord(activity: Activity, pkgOrderID: String) {
            // Sends only the package order ID, so orderID reads back as null on the receiving
            // side.
            val intent = Intent(activity, EditPhotoListActivity::class.java)
            intent.putExtra(EXTRA_PKG_ORDER_ID, pkgOrderID)
            intent.putExtra(EXTRA_TYPE, "区域新包_任务记录")
            activity.startActivity(intent)
        }

        /**
         * 轨迹点
         */
        @JvmStatic
        fun startAreaTrack(activity: Activity, orderID: String, latitude: String, longitude: String) {
            val intent = Intent(activity, EditPhotoListActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderID)
            intent.putExtra(EXTRA_TYPE, "区域新包_轨迹")
            intent.putExtra(EXTRA_LATITUDE, latitude)
            intent.putExtra(EXTRA_LONGITUDE, longitude)
            activity.startActivity(intent)
        }

        /**
         * 配置任务
         */
        @JvmStatic
        fun startTaskConfig(activity: Activity, taskId: String, fieldName: String) {
            val intent = Intent(activity, EditPhotoListActivity::class.java)
            // The task ID is carried under the pkgOrderID key and the field name under the orderID
            // key. initParams therefore receives them in those two positions.
            intent.putExtra(EXTRA_PKG_ORDER_ID, taskId)
            intent.putExtra(EXTRA_ORDER_ID, fieldName)
            intent.putExtra(EXTRA_TYPE, "配置任务")
            activity.startActivity(intent)
        }

        /**
         * 告诉页面，现在是精细化室内
         */
        @JvmStatic
        fun startFineRoom(
            context: Context,
            pkgOrderID: String,
            orderID: String,
            photoType: Int,
            floorName: String?,
            editable: Boolean
        ) {
            val intent = Intent(context, EditPhotoListActivity::class.java)
            intent.putExtra(EXTRA_PKG_ORDER_ID, pkgOrderID)
            intent.putExtra(EXTRA_ORDER_ID, orderID)
            intent.putExtra(EXTRA_TYPE, "精细化室内")
            intent.putExtra(EXTRA_PHOTO_TYPE, photoType)
            // floorName may be null. It is stored either way and read back as null.
            intent.putExtra(EXTRA_FLOOR_NAME, floorName)
            intent.putExtra(EXTRA_EDITABLE, editable)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK. An Activity caller starts the screen in its own
            // task.
            if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

    }

}
