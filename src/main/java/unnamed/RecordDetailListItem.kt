/*
 * Row model for a record detail list. The type field holds one of the companion constants, marking
 * the row as a title, a valid entry or an invalid entry.
 */
package unnamed

data class RecordDetailListItem(
    // 类型：title、valid、invalid
    var type: String,
    var title: String?,
    var orderId: String,
    var name: String?,
    var tags: String?,
    var price: Double = 0.0,
    var reasons: String?,
    var moneyFlag: Int?
) {
    companion object {
        const val TITLE = "title"
        const val VALID = "valid"
        const val INVALID = "invalid"
    }

    override fun toString(): String {
        return "RecordDetailListItem(type=$type, title=$title, orderId=$orderId, name=$name, tags=$tags, price=$price, reasons=$reasons, moneyFlag=$moneyFlag)"
    }
}
