/*
 * Contract for turning a model into LoadData: canHandle screens a model, and buildLoadData returns
 * either null or a key, optional alternate keys and the fetcher that loads Data for a given width
 * and height.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {
    boolean canHandle(@NonNull Model model);

    @Nullable
    ModelLoader.LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);

    public static class LoadData<Data> {
        public final ImageKey fetchKey;
        public final List<ImageKey> alternateKeys;
        public final DataFetcher<Data> fetcher;

        /**
         * Uses an empty immutable list for the alternate keys.
         */
        public LoadData(@NonNull ImageKey key, @NonNull DataFetcher<Data> fetcher) {
            this(key, Collections.emptyList(), fetcher);
        }

        public LoadData(@NonNull ImageKey key, @NonNull List<ImageKey> alternateKeys, @NonNull DataFetcher<Data> fetcher) {
            this.fetchKey = NullSafe.checkNotNull(key);
            this.alternateKeys = NullSafe.checkNotNull(alternateKeys);
            this.fetcher = NullSafe.checkNotNull(fetcher);
        }
    }
}
