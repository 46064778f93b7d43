package lorvario.task.aoi.single.submit

/**
 * 标记在串行队列中执行的代码
 * */
@Retention(AnnotationRetention.RUNTIME)
annotation class SerialQueue
