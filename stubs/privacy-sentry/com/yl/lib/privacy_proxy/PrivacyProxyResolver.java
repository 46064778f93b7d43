// Stand-in for PrivacySentry's PrivacyProxyResolver (com.yl.lib), which no registry serves: not the
// real thing; the query calls straight through to Android, with no hook, cache or consent check.
package com.yl.lib.privacy_proxy;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public class PrivacyProxyResolver {

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
