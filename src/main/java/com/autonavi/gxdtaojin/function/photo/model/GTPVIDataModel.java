/*
 * Abstract, serializable base for the photo source a viewer shows. It carries a start index and a
 * title, while subclasses supply the photo list and may offer an OperateListener for delete,
 * rotate and finish.
 */
package com.autonavi.gxdtaojin.function.photo.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * T is the subclass itself, so the setters can return it for chaining; both subclasses here pass
 * their own type.
 */
public abstract class GTPVIDataModel<T> implements Serializable {

    private static final long serialVersionUID = -5373975536409016842L;

    private int currentIndex;
    private String title;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getTitle() {
        return title;
    }

    public T setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        //noinspection unchecked
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        //noinspection unchecked
        return (T) this;
    }

    public OperateListener getOperateListener() {
        // The default of null gives a viewer no listener, so its delete and rotate stay local.
        return null;
    }

    public interface OperateListener {

        void onDelete(int currentIndex);

        void onFinish(Context context, int currentIndex);

        /**
         * 旋转即见操作
         *
         * @param currentIndex     当前索引
         * @param currentDegree 当前度数
         * @return 操作结果，成功时请返回true
         */
        boolean onRotate(int currentIndex, float currentDegree);

    }

    public abstract ArrayList<GTPhotoInfoModel> getPhotoInfos();

}
