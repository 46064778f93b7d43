// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: values for a row.
package com.amap.location.support.db;

import android.content.ContentValues;

public class AmapContentValues {
    public final ContentValues mValues = new ContentValues();
}
