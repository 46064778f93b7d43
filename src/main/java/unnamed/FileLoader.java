/*
 * Loads local files by pairing a File model with a fetcher that opens it through a pluggable
 * FileOpener. A factory holds one opener and builds a FileLoader around it. buildLoadData then
 * wraps each File in a FileDataFetcher keyed on that file. The fetcher opens the file when
 * loadData runs and reports either the opened data or the failure to the callback. It keeps the
 * data in a field so that cleanup can close it later. The two ready-made factories differ only in
 * their opener: one gives an InputStream, the other a read-only ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A generic loader that loads data from a given file path.
 *
 * @param <Data> The type of data that can be fetched for the file.
 */
public class FileLoader<Data> implements ModelLoader<File, Data> {
    public static final String TAG = "FileLoader";
    /**
     * Strategy shared by every fetcher this loader creates; it decides the data type and how the
     * data is opened and closed.
     */
    public final FileOpener<Data> opener;

    /**
     * A factory for streaming {@link InputStream}s of files.
     */
    public static class FileInputStreamFactory extends FileLoaderFactory<InputStream> {
        public FileInputStreamFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }
            });
        }
    }

    /**
     * A factory for {@link ParcelFileDescriptor}s of files.
     */
    public static class ParcelFileDescriptorFactory extends FileLoaderFactory<ParcelFileDescriptor> {
        public ParcelFileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }

                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // Read-only mode: the descriptor cannot be used to write to the file.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            });
        }
    }

    /**
     * Any FileOpener can be plugged in here; build ignores multiFactory because a file loader
     * needs no other loaders.
     */
    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileOpener<Data> opener;

        public FileLoaderFactory(FileOpener<Data> opener) {
            this.opener = opener;
        }

        @NonNull
        @Override
        public final ModelLoader<File, Data> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new FileLoader<>(opener);
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }

    public FileLoader(FileOpener<Data> opener) {
        this.opener = opener;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull File model, int width, int height,
                                        @NonNull Options options) {
        // The key is built from the File alone, so width, height and options do not change it.
        return new LoadData<>(new ObjectKey(model), new FileDataFetcher<>(model, opener));
    }

    @Override
    public boolean handles(@NonNull File model) {
        // Accepts every File, including ones that do not exist; a missing file surfaces later as
        // onLoadFailed from the fetcher.
        return true;
    }

    public interface FileOpener<Data> {
        void close(Data data) throws IOException;

        Class<Data> getDataClass();

        Data open(File file) throws FileNotFoundException;
    }

    /**
     * A {@link DataFetcher} that opens a {@link java.io.File} with a {@link FileOpener} for loading.
     */
    public static final class FileDataFetcher<Data> implements DataFetcher<Data> {
        public final File file;
        public final FileOpener<Data> opener;
        /**
         * Set by loadData on success and read by cleanup; it stays null if opening failed, so
         * cleanup then skips closing.
         */
        public Data data;

        public FileDataFetcher(File file, FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataFetcher.DataCallback<? super Data> callback) {
            try {
                // Opens synchronously on the calling thread; only FileNotFoundException is caught,
                // which both ready-made openers throw when the file cannot be opened.
                data = opener.open(file);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Failed to open file", e);
                }
                callback.onLoadFailed(e);
                // Returning here keeps onDataReady from also being called after a failure.
                return;
            }

            callback.onDataReady(data);
        }

        @Override
        public void cleanup() {
            // Close errors are swallowed, because cleanup has no callback through which to report
            // them.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }

        /**
         * Empty because loadData finishes opening before it returns, which leaves nothing in
         * flight to stop.
         */
        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
