/*
 * Filters a full picture list down to one category's items.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import java.util.ArrayList;

public interface GTAreaListCategoryHandler {
    abstract  ArrayList<GTAreaPicListModel> packDataFromPackdata(ArrayList<GTAreaPicListModel> packDatas);
}
