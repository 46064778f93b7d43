package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

/**
 * Handles converting from Strings to {@link Uri}s and delegates loading to a wrapped Uri loader.
 *
 * @param <Data> The type of data that will be returned by the wrapped Uri ModelLoaders
 *               (InputStream, ParcelFileDescriptor or AssetFileDescriptor).
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {
    public final ModelLoader<Uri, Data> loader;

    public StringUriLoader(ModelLoader<Uri, Data> loader) {
        this.loader = loader;
    }

    /**
     * @param model A file path or a url.
     */
    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull String model, int width, int height,
                                                    @NonNull Options options) {
        @Nullable
        Uri uri = parseUri(model);
        // Returning null signals that this string cannot be loaded. The real check happens here
        // because handles() accepts every string.
        if (uri == null || !loader.handles(uri)) {
            return null;
        }
        return loader.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(@NonNull String model) {
        // Whether a string maps to a loadable Uri is only known once it is parsed, so every model
        // is accepted here.
        return true;
    }

    /**
     * Empty or null input gives null. A leading '/' is taken as a file path. Anything else is
     * parsed as a Uri, and if it has no scheme it becomes a file Uri, so "images/a.png" is treated
     * as a file.
     */
    @Nullable
    public static Uri parseUri(String model) {
        Uri uri;
        if (TextUtils.isEmpty(model)) {
            return null;
        } else if (model.charAt(0) == '/') {
            uri = toFileUri(model);
        } else {
            uri = Uri.parse(model);
            final String scheme = uri.getScheme();
            if (scheme == null) {
                uri = toFileUri(model);
            }
        }

        return uri;
    }

    public static Uri toFileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * Factory for producing {@link StringUriLoader}s from
     * {@link ModelLoaderRegistry2}.
     */
    public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {

        @Override
        @NonNull
        public ModelLoader<String, InputStream> build(
                @NonNull ModelLoaderRegistry2 multiFactory) {
            // The three factories differ only in the data type requested from the registry for Uri
            // models.
            return new StringUriLoader<>(multiFactory.getModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for producing {@link StringUriLoader}s from
     * {@link ModelLoaderRegistry2}.
     */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<String, ParcelFileDescriptor> {

        @Override
        @NonNull
        public ModelLoader<String, ParcelFileDescriptor> build(
                @NonNull ModelLoaderRegistry2 multiFactory) {
            return new StringUriLoader<>(
                    multiFactory.getModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for producing {@link StringUriLoader}s from
     * {@link ModelLoaderRegistry2}.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(
                @NonNull ModelLoaderRegistry2 multiFactory) {
            return new StringUriLoader<>(
                    multiFactory.getModelLoader(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
