/*
 * Holds typed option values keyed by Option objects and reads them back, falling back to the key's
 * default. It feeds every stored pair into a MessageDigest through each key's update method.
 * equals and hashCode delegate to the backing map, so two instances with the same pairs compare
 * equal.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements ImageKey
{

    /**
     * Glide's CachedHashCodeArrayMap reuses its computed hash code until the map changes.
     */
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {

        for (int i = 0; i < values.size(); i++)
        {
            Option<?> key = values.keyAt(i);
            Object value = values.valueAt(i);
            applyToDigest(key, value, messageDigest);
        }
    }

    @Nullable
    public <T> T get(@NonNull Option<T> key)
    {
        // containsKey separates a missing key from a stored one, so the key's default is returned
        // only when nothing was set.
        return values.containsKey(key) ? (T) values.get(key) : key.getDefaultValue();
    }

    public void putAll(@NonNull Options options)
    {
        values.putAll((SimpleArrayMap<? extends Option<?>, ?>) options.values);
    }

    public Options remove(@NonNull Option<?> option)
    {
        values.remove(option);
        return this;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof Options)
        {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @NonNull
    public <T> Options set(@NonNull Option<T> option, @NonNull T value)
    {
        values.put(option, value);
        return this;
    }

    @Override
    public int hashCode()
    {
        return values.hashCode();
    }

    @Override
    public String toString()
    {
        return "Options{values=" + values + '}';
    }

    /**
     * The generic helper binds T so the stored Object can be passed to the key's typed update
     * method.
     */
    public static <T> void applyToDigest(@NonNull Option<T> key, @NonNull Object value, @NonNull MessageDigest md)
    {
        key.update((T) value, md);
    }

}
