/*
 * Holds an integer code with optional typed data, read back through accessor methods.
 */
package unnamed

data class Code2Data<T>(private val code:Int, private val data: T? = null){
    fun readCode() = this.code
    fun readData() = this.data
}
