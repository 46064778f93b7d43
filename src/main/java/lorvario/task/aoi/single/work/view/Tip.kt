package lorvario.task.aoi.single.work.view

/**
 * 顶部提示的一条：说明文字及其示例图地址（地址可能没有）
 */
class Tip(val text: String?, val imageUrl: String?)
