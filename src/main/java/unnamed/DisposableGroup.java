/*
 * Holds up to three disposables and releases them together under the object's lock.
 */
package unnamed;

/**
 * 一组Disposable, 可统一dispose
 */
public final class DisposableGroup {

    public PrimaryDisposable primaryDisposable;//主事件Disposable
    public SecondaryDisposable secondaryDisposable;//二次事件Disposable
    public SecondaryDisposable tertiaryDisposable; //第三次事件Disposable

    /**
     * dispose所有Disposable
     */
    public final synchronized void dispose(){
        // Each slot is disposed and then cleared, so a second dispose call skips slots that were
        // already released, and the lock keeps two calls from disposing the same one.
        if (primaryDisposable != null) {
            primaryDisposable.dispose();
            primaryDisposable = null;
        }
        if (secondaryDisposable != null) {
            secondaryDisposable.dispose();
            secondaryDisposable = null;
        }
        if (tertiaryDisposable != null) {
            tertiaryDisposable.dispose();
            tertiaryDisposable = null;
        }
    }

    /**
     * These two subclasses add no members; they only give the slots distinct types.
     */
    public static final class PrimaryDisposable extends BaseDisposable {
    }

    public static final class SecondaryDisposable extends BaseDisposable {
    }

}
