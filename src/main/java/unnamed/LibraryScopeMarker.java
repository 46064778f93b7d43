/*
 * Empty marker interface whose use AndroidX RestrictTo limits to code in the same library.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryScopeMarker {
}
