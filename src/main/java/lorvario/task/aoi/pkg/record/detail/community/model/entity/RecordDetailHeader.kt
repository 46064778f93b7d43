package lorvario.task.aoi.pkg.record.detail.community.model.entity

/**
 * 记录详情页—— 标题栏的数据结构
 */
data class RecordDetailHeader(
        var tips: String?, // 提示文案，null代表没有，空字符串代表不显示
        var money: Double?, // 所得金额，null代表文案显示待定
        var award: Double?, // 所得奖励金额
        var money_flag: Int?,
        var award_flag: Int?
)
