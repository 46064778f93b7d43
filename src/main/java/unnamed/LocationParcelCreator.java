/*
 * Rebuilds WZLocation objects from a Parcel by reading values in a fixed order that must match the
 * writing order; any exception in readLocation yields null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qx.wz.algo_common.algorithm.WZLocation;

import java.util.ArrayList;

public final class LocationParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readLocation(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public WZLocation[] createArray(int size) {
        return new WZLocation[size];
    }

    /**
     * Reads time, latitude, longitude, altitude, speed, bearing, accuracy and extras in that
     * order. A failure is swallowed, leaving the rest of this block unset and the parcel where
     * reading stopped.
     */
    public final void readLocationFields(WZLocation location, Parcel parcel) {
        try {
            location.setTime(parcel.readLong());
            location.setLatitude(parcel.readDouble());
            location.setLongitude(parcel.readDouble());
            location.setAltitude(parcel.readDouble());
            location.setSpeed(parcel.readFloat());
            location.setBearing(parcel.readFloat());
            location.setAccuracy(parcel.readFloat());
            location.setExtras(parcel.readBundle());
        } catch (Exception e) {
        }
    }

    public WZLocation readLocation(Parcel parcel) {
        try {
            WZLocation location = new WZLocation(parcel.readString());
            readLocationFields(location, parcel);
            location.setTotalElapsedMillis(parcel.readLong());
            location.setDebugInfo(parcel.readString());
            // Reads a second eight-value block into the same setters, so these values replace
            // those from the first block.
            readLocationFields(location, parcel);
            location.setServerElapsedMillis(parcel.readLong());
            // readStringList fills an existing list, so one is created if none is set.
            if (location.getNmeaList() == null) {
                location.setNmeaList(new ArrayList());
            }
            parcel.readStringList(location.getNmeaList());
            location.setTimeGetNmea(parcel.readLong());
            location.setFixQuality(parcel.readInt());
            return location;
        } catch (Exception e) {
            return null;
        }
    }
}
