/*
 * Abstract type joining ThrowableCallback with Container, adding no members of its own.
 */
package unnamed;

public abstract class AbstractContainerBox extends ThrowableCallback implements Container {
}
