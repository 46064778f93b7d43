/*
 * Base for category handlers that filter a picture list. Each handler carries a title, a context
 * and a logEvent flag. indexList records which source positions the filter kept, and the data
 * source reads it after calling packDataFromPackdata.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import android.content.Context;

import java.util.ArrayList;

public abstract class GTAbstractAreaListCategoryHandler implements GTAreaListCategoryHandler {
    public String title;
    /**
     * Positions into the data source's allSqlPoiDataArray; used to pick the matching raw records.
     */
    public ArrayList<Integer> indexList = new ArrayList<Integer>();
    public Context context;
    public boolean logEvent = false;
    public GTAbstractAreaListCategoryHandler(Context context) {
        this.context = context;
    }
}
