/*
 * Compares and hashes by two required classes and an optional third, so instances can serve as map
 * keys. Fields are public and resettable through setPair or setTriple, so one instance can be
 * reused.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Leaves every field null. equals and hashCode then throw NullPointerException until setPair
     * or setTriple fills first and second.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        setPair(first, second);
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        setTriple(first, second, third);
    }

    public void setPair(@NonNull Class<?> first, @NonNull Class<?> second) {
        setTriple(first, second, null);
    }

    public void setTriple(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        // first and second are assumed non-null. third may be null and goes through the
        // null-tolerant ObjectUtils.isEqual.
        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        if (!ObjectUtils.isEqual(third, that.third)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third adds 0, so the key (A, B, null) hashes to 31*(31*hash(A)+hash(B)).
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // third is left out here, so keys that differ only in third print identically.
        return "MultiClassKey{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
