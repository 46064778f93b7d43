/*
 * Keeps factory registrations grouped under string keys and answers lookups by model and resource
 * class. keys holds the lookup order of the groups, and entries maps each key to its list of Entry
 * records. append and prepend add to a group, creating it through getOrCreateEntries, and
 * setKeyOrder reorders the groups. getFactories and getResourceClasses walk the groups in keys
 * order and, within each group, in list order, keeping every Entry whose handles test passes.
 * Every method of the registry itself is synchronized.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoaderRegistry
{

    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<Entry<?, ?>>> entries = new HashMap<>();


    public synchronized <T, R> void append(@NonNull String key, @NonNull LoaderFactory<T, R> factory,
                                    @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass)
    {
        List<Entry<?, ?>> entries = getOrCreateEntries(key);
        entries.add(new Entry<>(dataClass, resourceClass, factory));
    }

    @NonNull
    public synchronized <T, R> List<LoaderFactory<T, R>> getFactories(
            @NonNull Class<T> modelClass, @NonNull Class<R> resourceClass)
    {
        List<LoaderFactory<T, R>> factories = new ArrayList<>();
        for (String key : keys)
        {
            List<Entry<?, ?>> entries = this.entries.get(key);
            // A key named by setKeyOrder but never registered has no list, so it is skipped.
            if (entries == null)
            {
                continue;
            }
            for (Entry<?, ?> entry : entries)
            {
                if (entry.handles(modelClass, resourceClass))
                {
                    // Unchecked cast: handles has already matched the classes, and because
                    // generics are erased no runtime check happens here.
                    factories.add((LoaderFactory<T, R>) entry.factory);
                }
            }
        }

        return factories;
    }

    @NonNull
    public final synchronized List<Entry<?, ?>> getOrCreateEntries(@NonNull String key)
    {
        if (!keys.contains(key))
        {
            keys.add(key);
        }
        List<Entry<?, ?>> entries = this.entries.get(key);
        if (entries == null)
        {
            entries = new ArrayList<>();
            this.entries.put(key, entries);
        }
        return entries;
    }

    @NonNull
    public synchronized <T, R> List<Class<R>> getResourceClasses(
            @NonNull Class<T> modelClass, @NonNull Class<R> resourceClass)
    {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keys)
        {
            List<Entry<?, ?>> entries = this.entries.get(key);
            if (entries == null)
            {
                continue;
            }
            for (Entry<?, ?> entry : entries)
            {
                if (entry.handles(modelClass, resourceClass))
                {
                    // Several entries can share a resource class; the contains check keeps each
                    // class once, in first-seen order.
                    if (!result.contains((Class<R>) entry.resourceClass))
                    {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
        }

        return result;
    }

    public synchronized <T, R> void prepend(@NonNull String key, @NonNull LoaderFactory<T, R> factory,
                                     @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass)
    {
        List<Entry<?, ?>> entries = getOrCreateEntries(key);
        // Inserting at index 0 puts the newest prepended entry ahead of all others in its group,
        // so it comes first for that group in getFactories results.
        entries.add(0, new Entry<>(dataClass, resourceClass, factory));
    }

    public synchronized void setKeyOrder(@NonNull List<String> keys)
    {
        // The given keys come first; previously stored keys not in the list follow in their old order.
        List<String> previousKeys = new ArrayList<>(this.keys);
        this.keys.clear();
        for (String key : keys)
        {
            this.keys.add(key);
        }
        for (String current : previousKeys)
        {
            // contains checks the argument list, not this.keys, so keys already moved to the front
            // are not appended again.
            if (!keys.contains(current))
            {
                this.keys.add(current);
            }
        }
    }

    public static class Entry<T, R>
    {
        public final Class<T> modelClass;

        public final Class<R> resourceClass;

        public final LoaderFactory<T, R> factory;

        public Entry(@NonNull Class<T> modelClass, @NonNull Class<R> resourceClass,
                     LoaderFactory<T, R> factory)
        {
            this.modelClass = modelClass;
            this.resourceClass = resourceClass;
            this.factory = factory;
        }

        /**
         * Matches when the entry's model class is the requested class or a supertype of it, and
         * the entry's resource class is the requested class or a subtype of it. For example, an
         * entry (Object, String) handles a query (Integer, CharSequence).
         */
        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> resourceClass)
        {
            return this.modelClass.isAssignableFrom(modelClass) && resourceClass.isAssignableFrom(
                    this.resourceClass);
        }
    }
}
