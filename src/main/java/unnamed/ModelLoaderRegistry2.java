package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The class responsible for match against all registered {@link ModelLoaderFactory} against a given
 * model and data class to create a new {@link ModelLoader} that can obtain data for resources from
 * the given model.
 */
@SuppressWarnings("rawtypes")
public class ModelLoaderRegistry2 {
  // Public API.
  @SuppressWarnings("WeakerAccess")
  public static final LoaderFactory DEFAULT_FACTORY = new LoaderFactory();

  // Public API.
  @SuppressWarnings("WeakerAccess")
  public static final ModelLoader<Object, Object> EMPTY_FACTORY = new EmptyLoader();

  /**
   * Order is priority: index 0 is built first and comes first in a combined loader.
   */
  @NonNull public final List<Entry<?, ?>> entries = new ArrayList<>();
  @SuppressWarnings("PMD.FieldNamingConventions")
  @NonNull
  public final LoaderFactory factory;
  /**
   * Handed to MultiModelLoader only when more than one loader matches.
   */
  @SuppressWarnings("PMD.FieldNamingConventions")
  @NonNull
  public final Pools.Pool<List<Throwable>> pool;
  /**
   * A temporary cache of entries that are currently being searched for a matching {@link
   * ModelLoader}. This prevents searching for ModelLoaders recursively. If we hit a circular
   * dependency where one ModelLoader internally depends on another, and that ModelLoader instead
   * depends on the first, we can end up in an infinite loop without this check.
   */
  public final Set<Entry<?, ?>> inProgress = new HashSet<>();

  public ModelLoaderRegistry2(@NonNull Pools.Pool<List<Throwable>> pool) {
    this(pool, DEFAULT_FACTORY);
  }

  @VisibleForTesting
  public ModelLoaderRegistry2(@NonNull Pools.Pool<List<Throwable>> pool, @NonNull LoaderFactory factory) {
    this.pool = pool;
    this.factory = factory;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <Model, Data> ModelLoader<Model, Data> emptyModelLoader() {
    return (ModelLoader<Model, Data>) EMPTY_FACTORY;
  }

  public final <Model, Data> void add(
          @NonNull Class<Model> modelClass,
          @NonNull Class<Data> dataClass,
          @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory,
          boolean append) {
    Entry<Model, Data> entry = new Entry<>(modelClass, dataClass, factory);
    // prepend and append call this while holding the registry lock. Prepending puts the newest
    // entry ahead of all earlier ones.
    entries.add(append ? entries.size() : 0, entry);
  }

  /**
   * Adds the given factory to the set of existing factories. Because this new factory should be
   * preferred to the previous ones, and because some models may contain nested data such that a
   * call to build with one factory may delegate to another, this method moves the factory to the
   * beginning of the list of factories so that it will run first. {@link #append(Class, Class,
   * ModelLoaderFactory)} will put this factory in the list after existing factories.
   *
   * @param modelClass The model class.
   * @param dataClass  The data class.
   * @param factory    The factory to add.
   */
  public synchronized <Model, Data> void prepend(
          @NonNull Class<Model> modelClass,
          @NonNull Class<Data> dataClass,
          @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    add(modelClass, dataClass, factory, /*append=*/ false);
  }

  /**
   * Adds the given factory to the end of the existing set of factories.
   *
   * @param modelClass The model class.
   * @param dataClass  The data class.
   * @param factory    The factory to add.
   */
  public synchronized <Model, Data> void append(
          @NonNull Class<Model> modelClass,
          @NonNull Class<Data> dataClass,
          @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    add(modelClass, dataClass, factory, /*append=*/ true);
  }

  /**
   * Removes all current {@link ModelLoaderFactory
   * ModelLoaderFactories} for the given model and data class so that the list of remaining
   * factories are empty.
   *
   * @param modelClass The model class.
   * @param dataClass  The data class.
   */
  @NonNull
  public synchronized <Model, Data> List<ModelLoaderFactory<? extends Model, ? extends Data>>
  remove(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
    List<ModelLoaderFactory<? extends Model, ? extends Data>> removed = new ArrayList<>();
    for (Iterator<Entry<?, ?>> iterator = entries.iterator(); iterator.hasNext(); ) {
      Entry<?, ?> entry = iterator.next();
      // Matching is by assignability, so an entry registered for a supertype is also removed. For
      // example, an Object model entry is removed when removing String.
      if (entry.handlesModelAndData(modelClass, dataClass)) {
        iterator.remove();
        removed.add(this.<Model, Data>unwrap(entry));
      }
    }
    return removed;
  }

  /**
   * Replaces all existing {@link ModelLoaderFactory
   * ModelLoaderFactories} for the given model and data class with the current factory.
   *
   * @param modelClass The model class.
   * @param dataClass  The data class.
   * @param factory    The factory that will replace any existing factories for the given model and
   *                   data class.
   * @return The previously registered factories for the given model and data class.
   */
  @NonNull
  public synchronized <Model, Data> List<ModelLoaderFactory<? extends Model, ? extends Data>>
  replace(@NonNull Class<Model> modelClass,
          @NonNull Class<Data> dataClass,
          @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    // The new factory is appended after the surviving entries, and every matching entry is removed
    // first.
    List<ModelLoaderFactory<? extends Model, ? extends Data>> removed = remove(modelClass,
            dataClass);
    append(modelClass, dataClass, factory);
    return removed;
  }

  /**
   * Returns all data classes that can be obtained for the given model class from the set of
   * contained {@link ModelLoader ModelLoaders}.
   *
   * @param modelClass The model class.
   */
  @NonNull
  public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
    List<Class<?>> result = new ArrayList<>();
    for (Entry<?, ?> entry : entries) {
      // Checked before handles so each data class appears once, in entry order.
      if (!result.contains(entry.dataClass)) {
        if (entry.handles(modelClass)) {
          result.add(entry.dataClass);
        }
      }
    }
    return result;
  }

  /**
   * Returns a {@link ModelLoader} for the given model and data class, combining all matching
   * loaders when more than one is registered.
   *
   * @param modelClass The model class.
   * @param dataClass  The data class.
   */
  @NonNull
  public synchronized <Model, Data> ModelLoader<Model, Data> getModelLoader(@NonNull Class<Model> modelClass,
                                                                            @NonNull Class<Data> dataClass){
    try {
    // On any throwable inProgress is cleared. Otherwise entries left marked would be skipped by
    // every later lookup.
    List<ModelLoader<Model, Data>> modelLoaders = new ArrayList<>();
    boolean alreadyUsedEntry = false;
    for (Entry<?, ?> entry : entries) {
      // Avoid stack overflow recursively creating model loaders by only creating loaders in
      // recursive requests if they haven't been created earlier in the chain. For example:
      // A ModelLoader<Uri, InputStream> may translate a Uri to a File using a
      // ModelLoader<File, InputStream> while loading an InputStream. The Uri loader will be
      // created first, and in order to create it, we need to create the File loader, but we
      // specifically don't want to re-create the Uri loader again if it's required as part of
      // creating the File loader because doing do so would cause a stack overflow.
      // We don't want to enforce this recursively, either, because doing so would miss cases
      // where a loader that is used in the creation process for another loader is also used
      // elsewhere in the model. For example, an AlternateUri model loader may translate to the
      // same File model as a direct File loader. Both the AlternateUri and File loaders may then
      // use the same HttpUrl ModelLoader to load remote data.
      if (inProgress.contains(entry)) {
        alreadyUsedEntry = true;
        continue;
      }
      if (entry.handlesModelAndData(modelClass, dataClass)) {
        // Marked only while its factory builds, so a nested lookup from that factory skips it.
        // Later sibling lookups can still use it.
        inProgress.add(entry);
        ModelLoader<Model, Data> loader = build(entry);
        modelLoaders.add(loader);
        inProgress.remove(entry);
      }
    }

    // Several matches are wrapped into one MultiModelLoader, in entry order.
    if (modelLoaders.size() > 1) {
      return factory.build(modelLoaders, pool);
    } else if (modelLoaders.size() == 1) {
      return modelLoaders.get(0);
    } else {
      // Avoid crashing if recursion results in no loaders available. The assertion is supposed to
      // catch completely unhandled types, recursion may mean we intentionally don't return any
      // ModelLoaders from these calls.
      if (alreadyUsedEntry) {
        // Returned when nothing was built but some entry was skipped as in progress. In that case
        // the type is not unhandled; recursion cut the search off.
        return (ModelLoader<Model, Data>) emptyModelLoader();
      } else {
        // No entry matched and none was skipped.
        throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
      }
    }
    } catch (Throwable t){
      inProgress.clear();
      throw t;
    }
  }


  @NonNull
  public final <Model, Data> ModelLoader<Model, Data> build(@NonNull Entry<?, ?> entry) {
    return (ModelLoader<Model, Data>) NullSafe.checkNotNull(entry.factory.build(this)) ;
  }

  @NonNull
  public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(@NonNull Class<Model> modelClass){
    try {
    List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
    for (Entry<?, ?> entry : entries) {
      // Unlike getModelLoader, no match gives an empty list, not an exception.
      if (inProgress.contains(entry)) {
        continue;
      }
      if (!entry.handles(modelClass)) {
        continue;
      }
      inProgress.add(entry);
      ModelLoader<Model, ?> loader = (ModelLoader<Model, ?>) build(entry);
      inProgress.remove(entry);
      loaders.add(loader);
    }
    return loaders;
      } catch (Throwable t){
        inProgress.clear();
        throw t;
      }
  }


  @NonNull
  public final <Model, Data> ModelLoaderFactory<Model, Data> unwrap(
          @NonNull Entry<?, ?> entry) {
    return (ModelLoaderFactory<Model, Data>) entry.factory;
  }

  /**
   * Handles no model and builds null LoadData. This is the loader returned when recursion leaves
   * nothing to build.
   */
  public static class EmptyLoader implements ModelLoader<Object, Object> {
    @Override
    @Nullable
    public LoadData<Object> buildLoadData(@NonNull Object o, int width, int height, @NonNull Options options) {
      return null;
    }

    @Override
    public boolean handles(@NonNull Object o) {
      return false;
    }
  }

  /**
   * A registration that matches any model or data class assignable to its own classes.
   */
  public static class Entry<Model, Data> {
    public final Class<Model> modelClass;
    public final ModelLoaderFactory<? extends Model, ? extends Data> factory;
    public final Class<Data> dataClass;

    public Entry(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }

    public boolean handles(@NonNull Class<?> modelClass) {
      return this.modelClass.isAssignableFrom(modelClass);
    }

    public boolean handlesModelAndData(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
      return handles(modelClass) && this.dataClass.isAssignableFrom(dataClass);
    }
  }

  // Public API.
  @SuppressWarnings("WeakerAccess")
  public static class LoaderFactory {
    /**
     * Replaceable through the test constructor to control how several loaders are combined.
     */
    @NonNull
    public <Model, Data> MultiModelLoader<Model, Data> build(
            @NonNull List<ModelLoader<Model, Data>> modelLoaders,
            @NonNull Pools.Pool<List<Throwable>> throwableListPool) {
      return new MultiModelLoader<>(modelLoaders, throwableListPool);
    }
  }
}
