package unnamed;

/**
 * Represents a supplier of boolean-valued results that may throw an exception.
 */
public interface ThrowingBooleanSupplier {
    /**
     * May throw any exception, checked ones included, instead of returning a result.
     */
    boolean getAsBoolean() throws Exception;
}
