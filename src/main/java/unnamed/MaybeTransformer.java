/*
 * Maps an upstream MaybeSource to a new Maybe, possibly of another element type.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface MaybeTransformer<Upstream, Downstream> {
    @NonNull
    Maybe<Downstream> transform (@NonNull MaybeSource<Upstream> upstream);
}
