package com.alsavio.taskconfig.widget;

import com.autonavi.gxdtaojin.function.photo.model.GTPVIDataModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;

import java.util.ArrayList;

/**
 * Photo data for the viewer, whose list openPhotoPreview fills directly and getPhotoInfos returns
 * as is.
 */
class ImageGroupGTPVIDataModel extends GTPVIDataModel<GTPhotoInfoModel> {

    ArrayList<GTPhotoInfoModel> arrayList = new ArrayList<>();

    @Override
    public ArrayList<GTPhotoInfoModel> getPhotoInfos() {
        return arrayList;
    }
}
