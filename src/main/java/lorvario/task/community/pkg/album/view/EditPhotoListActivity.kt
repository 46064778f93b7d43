/*
 * Photo-deletion screen built on the album base: one of two static starters puts an order ID and a
 * mode string into the intent, and initData reads them after the base has created the view model,
 * passes them to init and then calls start. Confirming first shows a deletion dialog, and only its
 * positive button forwards the click to the view model.
 */
package lorvario.task.community.pkg.album.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast

import com.autonavi.floor.android.ui.dialog.DialogFragment
import com.autonavi.floor.android.ui.kotlin.extension.obtainViewModel

import lorvario.task.community.pkg.album.viewmodel.EditPhotoListViewModel

/**
 * 编辑照片列表Activity
 */
class EditPhotoListActivity : AlbumActivity<EditPhotoListViewModel>() {

    override fun initData() {
        // Must run first, because the base assigns mViewModel here.
        super.initData()
        // MARK - 初始化变量
        val orderID = intent.getStringExtra(orderIdKey)
        // One of the two literal modes written by the starters; launching without these extras
        // gives null for both values.
        val mode = intent.getStringExtra(modeKey)
        mViewModel.init(orderID, mode)
        // MARK - 开始加载数据源
        mViewModel.start()
    }

    override fun onConfirmButtonClick() {
        // 此方法为点击确认删除按钮时触发的
        val dialog = DialogFragment.Builder(this)
            .setCancelable(true)
            .setTitle("确认删除？")
            .setMessage("删除后，这些照片将不可恢复。")
            .setPositiveButton("删除", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    // Deletion is forwarded only here; the negative button has no listener, so
                    // cancelling leaves the view model untouched.
                    mViewModel.onConfirmButtonClick()
                    Toast.makeText(this@EditPhotoListActivity, "请注意照片需要连续压盖~", Toast.LENGTH_SHORT).show()
                }
            })
            .setNegativeButton("取消", null)
            .build()
        dialog.show(supportFragmentManager, "确认删除照片")
    }

    override fun createViewModel(): EditPhotoListViewModel {
        return obtainViewModel(EditPhotoListViewModel::class.java)
    }

    companion object {
        /**
         * Private keys, so the starters below are where these extras get written.
         */
        private const val orderIdKey = "Poi的OrderID"
        private const val modeKey = "院内包还是单点"

        @JvmStatic
        fun startAsCommunityPkg(activity: Activity, orderID: String) {
            val intent = Intent(activity, EditPhotoListActivity::class.java)
            intent.putExtra(orderIdKey, orderID)
            intent.putExtra(modeKey, "院内包")
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startAsCommunitySingle(activity: Activity, orderID: String) {
            val intent = Intent(activity, EditPhotoListActivity::class.java)
            intent.putExtra(orderIdKey, orderID)
            intent.putExtra(modeKey, "院内单点")
            activity.startActivity(intent)
        }
    }
}
