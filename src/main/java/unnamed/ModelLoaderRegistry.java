/*
 * Keeps registered loader factories in a delegate and serves loader lists per model class,
 * memoizing each class's list in LoaderCache. Each mutation (register, append, remove, replace)
 * runs under the instance lock and edits the delegate. Remove and replace also tear down the
 * factories they took out. Every mutation then clears the whole cache, so the next lookup rebuilds
 * lists from the delegate. getModelLoaders fetches loaders for a model's runtime class and keeps
 * those whose canHandle accepts the model. It throws when none are registered or none accept.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    /**
     * Maps each model class to the unmodifiable loader list last built for it; within this class
     * it is touched only inside synchronized methods.
     */
    public final LoaderCache cache = new LoaderCache();

    public final ModelLoaderRegistry2 factory;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this(new ModelLoaderRegistry2(throwableListPool));
    }

    @NonNull
    public static <A> Class<A> classOf(@NonNull A model) {
        // Unchecked cast: getClass gives the runtime class, which may be a subclass of the static
        // type A, so lookups key on the concrete class.
        return (Class<A>) model.getClass();
    }

    public synchronized <Model, Data> void register(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        this.factory.appendEntry(modelClass, dataClass, factory);
        // Clear out the cache since any cached ModelLoaders are now invalid.
        cache.clear();
    }

    public synchronized <Model, Data> ModelLoader<Model, Data> getFactory(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        return factory.getModelLoader(modelClass, dataClass);
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        return factory.getDataClasses(modelClass);
    }


    @NonNull
    public <A> List<ModelLoader<A, ?>> getModelLoaders(@NonNull A model) {
        List<ModelLoader<A, ?>> result = getLoadersForClass(classOf(model));
        if (result.isEmpty()) {
            throw new Registry.NoModelLoaderAvailableException(model);
        }

        int size = result.size();
        // Starts as the shared immutable empty list and is swapped for an ArrayList before the
        // first add, so nothing is ever added to the immutable one.
        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
        boolean isEmpty = true;

        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = result.get(i);

            if (loader.canHandle(model)) {
                if (isEmpty) {
                    // Capacity is the number of loaders not yet examined. With 4 loaders and the
                    // first match at index 1, capacity is 3, enough for every remaining loader to
                    // match.
                    filteredLoaders = new ArrayList<>(size - i);
                    isEmpty = false;
                }

                filteredLoaders.add(loader);
            }
        }
        if (filteredLoaders.isEmpty()) {
            // This form of the exception receives the full unfiltered list along with the model.
            throw new Registry.NoModelLoaderAvailableException(model, (List) result);
        }

        return filteredLoaders;
    }

    @NonNull
    public final synchronized <A> List<ModelLoader<A, ?>> getLoadersForClass(@NonNull Class<A> modelClass) {
        // The check and the insert both happen under the lock, so put is reached only for a class
        // with no cached entry and its duplicate check does not fire through here.
        List<ModelLoader<A, ?>> loaders = cache.get(modelClass);
        if (loaders == null) {
            // Wrapped as unmodifiable because the same list object goes to every caller until the
            // next mutation clears the cache.
            loaders = Collections.unmodifiableList(factory.getModelLoaders(modelClass));
            cache.put(modelClass, loaders);
        }
        return loaders;
    }

    public synchronized <Model, Data> void append(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory) {
        factory.append(modelClass, dataClass, modelLoaderFactory);
        cache.clear();
    }

    public synchronized <Model, Data> void remove(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        // Each factory removed from the delegate has teardown called before the cache is cleared.
        tearDown(factory.removeEntries(modelClass, dataClass));
        cache.clear();
    }

    public synchronized <Model, Data> void replace(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        List<ModelLoaderFactory<? extends Model, ? extends Data>> removed =
                this.factory.replaceEntries(modelClass, dataClass, factory);

        tearDown(removed);
        cache.clear();
    }

    /**
     * Calls teardown on each factory in list order; an empty list does nothing.
     */
    public final <Model, Data> void tearDown(
            @NonNull List<ModelLoaderFactory<? extends Model, ? extends Data>> factories) {
        for (ModelLoaderFactory<? extends Model, ? extends Data> current : factories) {
            current.teardown();
        }
    }

    public ModelLoaderRegistry(@NonNull ModelLoaderRegistry2 factory) {
        this.factory = factory;
    }


    public static class LoaderCache {
        public final Map<Class<?>, LoaderList<?>> loaders = new HashMap<>();

        public void clear() {
            loaders.clear();
        }

        @Nullable
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            LoaderList<Model> cached = (LoaderList<Model>) loaders.get(modelClass);
            return cached == null ? null : cached.modelLoaders;
        }

        public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            LoaderList<Model> previous =
                    (LoaderList<Model>) this.loaders.put(modelClass, new LoaderList<>(loaders));
            if (previous != null) {
                // A second put for the same class without a clear in between throws, so callers
                // must check get first.
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        /**
         * Holder for one class's loader list; get unwraps it and returns null for a class with no
         * entry.
         */
        public static class LoaderList<Model> {
            public final List<ModelLoader<Model, ?>> modelLoaders;

            public LoaderList(List<ModelLoader<Model, ?>> modelLoaders) {
                this.modelLoaders = modelLoaders;
            }
        }
    }

}
