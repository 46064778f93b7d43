/*
 * Abstract step that computes a value from an atomic operation, then applies data back to it.
 */
package unnamed

abstract class AtomicOperationStep {
    lateinit var atomicOp: AtomicOp<*>

    abstract fun execute(atom: AtomicOp<*>): Any?

    abstract fun applyOp(atom: AtomicOp<*>, data: Any?)
}
