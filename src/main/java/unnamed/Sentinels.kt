/*
 * Caches shared BoxedValue instances so that wrapping null or true returns the same object each
 * time; any other value gets a new box. Also holds a single rehash marker Symbol and a fail()
 * helper that always throws UnsupportedOperationException.
 */
package unnamed

/**
 * Sentinels
 * 哨兵值与常用包装对象的缓存，避免重复创建包装对象。
 */
object Sentinels {

    const val GOLDEN_RATIO_HASH = -0x61c88647  // 0x9E3779B9
    const val INITIAL_CAPACITY = 16

    // rehash 标记对象：全局唯一
    val REHASH_MARKER: Symbol = Symbol("REHASH")

    // 常用的 null / true 包装对象，避免每次 wrap(null/true) 都 new 一个
    private val NULL_BOX: BoxedValue = BoxedValue(null)
    private val TRUE_BOX: BoxedValue = BoxedValue(true)

    fun wrap(`val`: Any?): BoxedValue =
        wrapValue(`val`)

    /**
     * 始终抛出 UnsupportedOperationException
     */
    fun fail(): Nothing =
        throwNotImplemented()

    // —— 内部实现 ——————————————————————

    private fun wrapValue(value: Any?): BoxedValue =
        when (value) {
            // Only null and true are shared; false still gets a new box.
            null -> NULL_BOX
            true -> TRUE_BOX
            else -> BoxedValue(value)
        }

    private fun throwNotImplemented(): Nothing =
        throw UnsupportedOperationException("not implemented")
}
