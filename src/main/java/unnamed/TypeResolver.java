/*
 * Looks up the Descriptor that corresponds to a given class.
 */
package unnamed;

public interface TypeResolver {

    Descriptor resolve(Class<?> klass);
}
