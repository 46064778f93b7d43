package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A Uri loader that wraps a {@link StringUrl} loader to handle http(s) Uris.
 *
 * @param <Data> The type of data that can be wrapped by this wrapper
 *               and the wrapper {@link StringUrl} loader.
 */
public class UriLoader<Data> implements DataModelLoader<Uri, Data> {
    /**
     * The set lookup is case-sensitive. A Uri without a scheme gives null, which the set never
     * contains.
     */
    public static final Set<String> supportedSchemes =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    public final DataModelLoader<StringUrl, Data> delegate;

    public UriLoader(DataModelLoader<StringUrl, Data> delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoadJob<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull LoadOptions options) {
        // Passes the whole Uri text on unchanged; the scheme is checked only in canHandle, not
        // here.
        StringUrl stringUrl = new StringUrl(uri.toString());
        return delegate.buildLoadData(stringUrl, width, height, options);
    }

    @Override
    public boolean canHandle(@NonNull Uri uri) {
        return supportedSchemes.contains(uri.getScheme());
    }

    /**
     * Factory for loading InputStreams from Uris.
     */
    public static class Factory implements DataModelLoaderFactory<Uri, InputStream> {

        @Override
        @NonNull
        public DataModelLoader<Uri, InputStream> build(ModelLoaderRegistry2 registry) {
            // Obtains the StringUrl-to-InputStream loader from the registry and wraps it.
            return new UriLoader<>(registry.getModelLoader(StringUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
