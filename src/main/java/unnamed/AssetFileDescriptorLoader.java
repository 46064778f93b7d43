/*
 * Opens a content Uri as a read-only AssetFileDescriptor through a ContentResolver. A null result
 * from the resolver becomes a FileNotFoundException, so callers get either a usable descriptor or
 * an exception. The descriptor is closed on request, and getDataClass reports the type produced.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorLoader extends ContentUriFetcher<AssetFileDescriptor> {

    public AssetFileDescriptorLoader(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    @Override
    public AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Mode "r" opens the file read-only, and a FileNotFoundException thrown by the resolver
        // itself propagates unchanged.
        AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");

        if (descriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }

        return descriptor;
    }

    @Override
    public void close(AssetFileDescriptor assetFileDescriptor) throws IOException {
        assetFileDescriptor.close();
    }

    @Override
    @NonNull
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }
}
