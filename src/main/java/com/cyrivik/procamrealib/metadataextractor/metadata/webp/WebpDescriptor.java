/*
 * Supplies readable descriptions for WebP metadata tags; every lookup is handed unchanged to the
 * base TagDescriptor, so no WebP tag gets special formatting here.
 */
package com.cyrivik.procamrealib.metadataextractor.metadata.webp;

import com.drew.lang.annotations.NotNull;
import com.drew.lang.annotations.Nullable;
import com.drew.metadata.TagDescriptor;
import com.drew.metadata.webp.WebpDirectory;

public class WebpDescriptor extends TagDescriptor<WebpDirectory> {

    public WebpDescriptor(@NotNull WebpDirectory directory) {
        super(directory);
    }

    @Override
    @Nullable
    public String getDescription(int tagType) {
        return super.getDescription(tagType);
    }
}
