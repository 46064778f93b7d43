/*
 * Wraps a community pack or an order item together with count, rank, ratio and a verified flag.
 * Title and subtitle prefer the pack's fields, while the deadline text prefers the order item's
 * time tip.
 */
package unnamed

import lorvario.taskdb.database.entity.CommunityPack
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TaskSummary(
    var pack: CommunityPack?,
    var detail: OrderResponse.OrderItem?,
    var count: Int = 0,
    var rank: Int = 0,
    var ratio: Double = 0.0,
    var verified: Boolean = false
) {
    fun getTitle(): String? {
        return pack?.name ?: detail?.name
    }

    fun getSubtitle(): String? {
        return pack?.orderId ?: detail?.orderIdValue
    }

    fun readRatio() = this.ratio

    fun getDeadlineText(): String {
        // The order item's time tip takes priority even when a pack exists.
        detail?.showTimeTips?.let { return it }
        // 从 pack 获取过期时间
        val pack = this.pack ?: return "过期时间未知"
        val expireTime = pack.expireTimeMillis

        val dateFormat =
            SimpleDateFormat("请于yyyy年MM月dd日HH时之前提交", Locale.CHINA)
        return dateFormat.format(Date(expireTime))
    }

}
