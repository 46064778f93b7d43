/*
 * Declares a configuration response that holds int-indexed tab models and a list of material
 * models. It also carries an enabled flag, a validity check, a start and end time, merging with
 * another response, and Context-based initialization.
 */
package com.autonavi.gxdtaojin.function.tab;

import android.content.Context;
import android.util.SparseArray;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;


public interface IConfigResponseModel {

    boolean isEnabled();

    SparseArray<ITabModel> getTabMap();

    ITabModel getTabModel(int index);

    int getTabCount();

    ArrayList<IMaterialModel> getMaterials();

    boolean isValid();

    void merge(IConfigResponseModel otherModel);

    void initialize(Context context);

    long getStartTime();

    long getEndTime();

    /**
     * A source-retention marker only: it is dropped at compile time and checks no values by
     * itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
    @interface ResponseTypeDef {
    }

    /**
     * 可能会用到的默认值
     */
    interface DefaultValues {
        @ResponseTypeDef
        int DEFAULT_TYPE = 0;
    }

}
