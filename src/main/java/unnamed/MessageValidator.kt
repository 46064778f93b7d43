package unnamed

/**
 * Both hooks do nothing here, so every message and call passes unless overridden.
 */
open class MessageValidator {
    open fun validateMessage(msg: String) {
        // No-op by default; subclasses may override.
    }

    open fun validateCall(funName: String, funAlias: String, msg: String) {
        // No-op by default; subclasses may override.
    }
}
