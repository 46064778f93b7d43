/*
 * One row of the record detail list. type should hold one of the companion constants (title, valid
 * or invalid), and price defaults to 0.0 when not given.
 */
package lorvario.task.aoi.pkg.record.detail.community.model.entity

data class RecordDetailListItem(
        var type: String, // 类型标记 title/valid/invalid
        var title: String?, // tag，显示粗体
        var orderId: String,
        var name: String?, // 名称
        var tags: String?, // 标签文案，换行
        var price: Double = 0.0, // 所得金额，正代表加，负代表减
        var reasons: String?, // 收益文案
        var moneyFlag: Int?
) {

    companion object {
        const val TYPE_INVALID = "invalid"
        const val TYPE_TEXT = "title"
        const val TYPE_VALID = "valid"
    }
}
