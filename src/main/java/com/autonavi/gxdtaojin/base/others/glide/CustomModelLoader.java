/*
 * Glide loader that accepts every PhotoInfoWrapper and pairs a fetcher for it with a cache key.
 */
package com.autonavi.gxdtaojin.base.others.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.nio.ByteBuffer;

import me.prinefen.log.annotation.LogThisClass;

@LogThisClass
public class CustomModelLoader implements ModelLoader<PhotoInfoWrapper, ByteBuffer> {

    @Nullable
    @Override
    public LoadData<ByteBuffer> buildLoadData(
            @NonNull PhotoInfoWrapper photo,
            int width, int height,
            @NonNull Options options) {
        // The key is the file path alone, so two wrappers with the same path share cached results.
        // The requested width, height and options play no part.
        ObjectKey objectKey = new ObjectKey(photo.filePath);
        CustomDataFetcher fetcher = new CustomDataFetcher(photo);
        return new LoadData<>(objectKey, fetcher);
    }

    @Override
    public boolean handles(@NonNull PhotoInfoWrapper path) {
        return true;
    }
}
