package lorvario.task.community.single.work.view

/**
 * 顶部提示的一条：说明文字及其标题（标题可能没有）
 */
class Tip(val text: String?, val title: String?)
