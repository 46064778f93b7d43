package lorvario.task.aoi.single.submit.hadoop

/**
 * 内部用来包装元素，方便追踪索引，保证结果的顺序
 **/

data class ElementWrapper<Element>(val index: Int, val element: Element?)
