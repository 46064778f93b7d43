/*
 * Callback receiving a possibly null address string or location fix.
 */
package unnamed;

import android.location.Location;

import org.jetbrains.annotations.Nullable;

public interface AddressLocationListener {
    void onAddress(@Nullable String location);

    void onLocation(@Nullable Location location);
}
