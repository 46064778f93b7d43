/*
 * Describes a type by its raw class and parameters, and may point to a delegate descriptor.
 */
package unnamed;

public interface Descriptor {
    Parameter[] getParameters();
    Class<?> getRawType();

    boolean isResolved();
    Descriptor getDelegate();
}
