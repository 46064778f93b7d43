/*
 * Wraps bitmaps as cell models for the picture grid. A cell whose bitmap is null is drawn as an
 * empty slot.
 */
package com.autonavi.gxdtaojin.function.verifypoi.view;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class RecycleViewItemModel {

    public Bitmap bitmap;
    public RecycleViewItemModel() { }

    /**
     * 包装
     * @param bitmaps
     * @return
     */
    public static ArrayList<RecycleViewItemModel> getItemArray(List<Bitmap> bitmaps){
        // A null list gives null rather than an empty list. Null elements become empty cells.
        if (bitmaps == null){
            return null;
        }

        ArrayList<RecycleViewItemModel> array = new ArrayList<>();
        for (Bitmap bitmap:bitmaps){
            RecycleViewItemModel model = new RecycleViewItemModel();
            model.bitmap= bitmap;
            array.add(model);
        }
        return array;
    }

}
