/*
 * Serializable pair of a data model and an option model. It is put into the viewer Intent under
 * one key and unpacked by the presenter's restoreState.
 */
package com.autonavi.gxdtaojin.function.photo.model;

import java.io.Serializable;

public class GTPhotoViewIntentModel implements Serializable {

    private static final long serialVersionUID = -3460786058810374587L;

    private GTPVIDataModel dataModel;
    private GTPVIOptionModel optionModel;

    public GTPVIDataModel getDataModel() {
        return dataModel;
    }

    public GTPVIOptionModel getOptionModel() {
        return optionModel;
    }

    /**
     * Returns void, unlike setOptionModel, so it cannot end a chain.
     */
    public void setDataModel(GTPVIDataModel dataModel) {
        this.dataModel = dataModel;
    }

    public GTPhotoViewIntentModel setOptionModel(GTPVIOptionModel optionModel) {
        this.optionModel = optionModel;
        return this;
    }
}
