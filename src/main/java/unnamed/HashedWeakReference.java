/*
 * Weak reference that stores its referent's hashCode at construction, so hash stays readable after
 * the referent is cleared; a null referent gets hash 0.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class HashedWeakReference<T> extends WeakReference<T> {

    @JvmField
    public final int hash;
    
    public HashedWeakReference(T value, @Nullable ReferenceQueue<T> queue) {
        super(value, queue);
        this.hash = value != null ? value.hashCode() : 0;
    }
    
}
