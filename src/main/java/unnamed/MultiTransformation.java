/*
 * Chains a non-empty collection of resource transformations, passing each one's output to the
 * next. Intermediate results are recycled once they have been consumed, unless they are the
 * caller's original resource or were passed through unchanged. Digest updates, equality and hash
 * code all come from the stored collection, so two chains match when their collections are equal.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class MultiTransformation<T> implements ResourceTransformation<T> {

    public final Collection<? extends ResourceTransformation<T>> transformations;

    public MultiTransformation(@NonNull Collection<? extends ResourceTransformation<T>>
                                       transformationList) {
        if (transformationList.isEmpty()) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        // The caller's collection is stored by reference, so later changes to it change this
        // chain.
        this.transformations = transformationList;
    }

    @SafeVarargs
    public MultiTransformation(@NonNull ResourceTransformation<T>... transformationArray) {
        if (transformationArray.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList gives a fixed-size list view over the varargs array.
        this.transformations = Arrays.asList(transformationArray);
    }

    @Override
    public @NonNull ResourceHolder<T> transform(
            @NonNull Context context,
            @NonNull ResourceHolder<T> resource,
            int targetWidth,
            int targetHeight
    ) {
        Iterator<? extends ResourceTransformation<T>> iterator = transformations.iterator();
        ResourceHolder<T> previous = resource;

        while (iterator.hasNext()) {
            ResourceHolder<T> transformed =
                    iterator.next().transform(context, previous, targetWidth, targetHeight);

            // The caller still owns the input resource, and a transformation may return its input
            // unchanged, so neither is recycled. Example: A returns r1, B returns r1 again, C
            // returns r2. At B, r1 equals the result and is kept. At C, r1 is recycled, and r2 is
            // returned.
            if (previous != null &&
                    !previous.equals(resource) &&
                    !previous.equals(transformed)) {
                previous.recycle();
            }

            previous = transformed;
        }

        return previous;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Every transformation writes into the digest in iteration order, so reordering the chain
        // changes the digest.
        for (ResourceTransformation<T> transformation : transformations) {
            transformation.updateDigest(messageDigest);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) obj;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
