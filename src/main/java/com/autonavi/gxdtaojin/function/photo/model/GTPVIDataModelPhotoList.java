/*
 * Photo source backed by a plain list that callers fill in advance, with no operate listener.
 */
package com.autonavi.gxdtaojin.function.photo.model;

import java.util.ArrayList;

public class GTPVIDataModelPhotoList extends GTPVIDataModel<GTPVIDataModelPhotoList> {

    private ArrayList<GTPhotoInfoModel> photoInfos;

    public GTPVIDataModelPhotoList addPhotoInfo(GTPhotoInfoModel photoModel) {
        // The list is created on the first add, so getPhotoInfos returns null, and the viewer
        // shows empty, until a photo is added or a list is set.
        if (photoInfos == null) {
            photoInfos = new ArrayList<>();
        }
        photoInfos.add(photoModel);
        return this;
    }

    @Override
    public ArrayList<GTPhotoInfoModel> getPhotoInfos() {
        return photoInfos;
    }

    public GTPVIDataModelPhotoList setPhotoInfos(ArrayList<GTPhotoInfoModel> photoInfos) {
        this.photoInfos = photoInfos;
        return this;
    }

}
