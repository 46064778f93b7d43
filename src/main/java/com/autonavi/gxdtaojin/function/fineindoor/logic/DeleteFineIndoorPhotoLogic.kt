/*
 * Deletes fine-indoor photos by primary ID. It first removes their image files from disk, then
 * deletes their database rows. When a shop ID is given, it also checks that shop: if it is a
 * shop-type entry left with fewer than three pictures, its work status is reset and an event is
 * posted. setParams must supply photoIDs before run, because shouldRun refuses to run without
 * them. The static deletePhotos helper works separately and clears stored photos by task, floor or
 * shop depending on the photo type.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic

import android.text.TextUtils
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler
import com.autonavi.gxdtaojin.eventbus.MsgEvent
import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import java.io.File
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase

@Logic(value = "精细化室内.删除指定照片")
class DeleteFineIndoorPhotoLogic : BaseSyncLogic() {

    private var photoIDs: List<Long>? = null
    private var shopId: String? = null

    override fun shouldRun(): Boolean {
        return super.shouldRun() && photoIDs != null
    }

    override fun run(): LogicResult {
        val dao = FineIndoorDatabase.getInstance().photoDao

        //删除关联的图片资源文件
        dao.queryWithPrimaryIDs(photoIDs).forEach {
            it.filePath?.let { it1 ->
                File(it1).delete()
            }
        }

        // Rows are deleted only after their file paths were read above; deleting first would lose
        // the paths and leave the files on disk.
        dao.deleteWithPrimaryIDs(photoIDs)

        if (!TextUtils.isEmpty(shopId)) {
            val database = FineIndoorDatabase.getInstance()
            //获取门店信息
            val shopInfo = database.shopDao.querySingleShopInfo(shopId)
            val totalPicNum = dao.queryTotalPicCountWithShopId(shopId)
            // Example: a "shop" type entry left with 2 pictures gets status 1 and the event; with
            // 3 or more pictures, or any other shop type, nothing changes.
            if (shopInfo != null && shopInfo.shopType == "shop" && totalPicNum < 3) {
                //更新门店状态
                shopInfo.shopWorkStatus = 1
                FineIndoorDatabase.getInstance().shopDao.updateShopInfo(shopInfo)
                GTEventBusHandler.getInstance().post(MsgEvent("event_fine_indoor_delete_shop_picture_success", shopId))
            }
        }
        return markResult(4, null)
    }

    override fun setParams(params: Map<*, *>) {
        // A missing key yields null, which makes shouldRun return false; a value of another type
        // makes the cast throw.
        photoIDs = params["photoIDs"] as List<Long>?
        shopId = params["shopId"] as String?
    }

    companion object {

        @JvmStatic
        fun deletePhotos(zhudianId: String?, floorName: String?, shopId: String?, photoType: Int) {
            // Types 1 and 2 clear by task, 3 and 4 by floor, and 5 by shop; any other type deletes
            // nothing.
            when (photoType) {
                1, 2 -> {
                    FineIndoorDatabase.getInstance().photoDao.deleteTaskPhotos(zhudianId, photoType)
                }
                3 -> {
                    // For type 3 a null or empty floor name is passed as an empty string, while
                    // type 4 passes floorName unchanged.
                    if (TextUtils.isEmpty(floorName)) {
                        FineIndoorDatabase.getInstance().photoDao.deleteFloorPhotos(zhudianId, "",
                                photoType)
                    } else {
                        FineIndoorDatabase.getInstance().photoDao.deleteFloorPhotos(zhudianId, floorName,
                                photoType)
                    }
                }
                4 -> {
                    FineIndoorDatabase.getInstance().photoDao.deleteFloorPhotos(zhudianId, floorName,
                            photoType)
                }
                5 -> {
                    FineIndoorDatabase.getInstance().photoDao.deleteShopPhotos(zhudianId, shopId)
                }
            }
        }
    }
}
