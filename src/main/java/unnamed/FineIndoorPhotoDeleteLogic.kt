/*
 * Task that deletes the given photo records together with their files. For a shop whose type is
 * "shop", it then sets the shop's status to 1 and posts a delete event if fewer than 3 photos
 * remain. The companion's runOperation updates photo status or properties according to a status
 * code.
 */
package unnamed

import android.text.TextUtils
import com.prinefen.router.logic.annotation.Logic
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase
import java.io.File

/**
 * 精细化室内.删除指定照片
 */
@Logic("精细化室内.删除指定照片")
class FineIndoorPhotoDeleteLogic : BaseTask() {

    private var photoIds: List<Long>? = null
    private var shopId: String? = null

    override fun setParams(params: Map<*, *>) {
        // Missing keys leave the fields null. A value of a different type fails the cast with
        // ClassCastException.
        photoIds = params["photoIDs"] as List<Long>?
        shopId = params["shopId"] as String?
    }

    override fun isValid(): Boolean {
        // Only photoIds is required; shopId may be absent.
        return super.isValid() && photoIds != null
    }

    override fun execute(): ResultState {
        val photoDao = FineIndoorDatabase.instance.photoDao
        // Files are deleted before the rows, because the rows hold the paths. A failed file delete
        // is ignored and the row is still removed.
        photoDao.queryByIds(photoIds).forEach {
            val filePath = it.filePath
            if (filePath != null) {
                val file = File(filePath)
                file.delete()
            }
        }
        photoDao.deleteByIds(photoIds)

        if (!TextUtils.isEmpty(shopId)) {
            val shopInfoDao = FineIndoorDatabase.instance.shopInfoDao
            val shopInfo = shopInfoDao.findByShopId(shopId)
            // Counted after the deletion. Example: with 4 photos and 2 deleted, the count is 2,
            // which is below 3.
            val photoCount = photoDao.countByShopId(shopId)
            //  门头照片少于3张时，更新门头状态并发送删除成功事件
            if (shopInfo != null && "shop" == shopInfo.shopType && photoCount < 3) {
                shopInfo.setStatus(1)
                FineIndoorDatabase.instance.shopInfoDao.update(shopInfo)
                EventDispatcher.getInstance().post(
                    EventMessage(
                        "event_fine_indoor_delete_shop_picture_success",
                        shopId
                    )
                )
            }
        }
        // Reports success on every path that completes without throwing.
        return markResult(CODE_SUCCESS, null)
    }

    companion object {
        /**
         * 根据状态更新照片属性
         */
        @JvmStatic
        fun runOperation(
            taskId: String?,
            shopId: String?,
            properties: String?,
            newStatus: Int
        ) {
            // Codes 1 and 2 update the whole task. Code 3 updates by shop and passes an empty
            // string when shopId is null or empty. Code 4 passes shopId unchanged. Code 5 updates
            // properties. Any other code changes nothing.
            when (newStatus) {
                1, 2 -> {
                    FineIndoorDatabase.instance.photoDao
                        .updateStatus(taskId, newStatus)
                }

                3 -> {
                    if (TextUtils.isEmpty(shopId)) {
                        FineIndoorDatabase.instance.photoDao
                            .updateStatusByShop(taskId, "", newStatus)
                    } else {
                        FineIndoorDatabase.instance.photoDao
                            .updateStatusByShop(taskId, shopId, newStatus)
                    }
                }

                4 -> {
                    FineIndoorDatabase.instance.photoDao
                        .updateStatusByShop(taskId, shopId, newStatus)
                }

                5 -> {
                    FineIndoorDatabase.instance.photoDao
                        .updateProperties(taskId, properties)
                }
            }
        }
    }
}
