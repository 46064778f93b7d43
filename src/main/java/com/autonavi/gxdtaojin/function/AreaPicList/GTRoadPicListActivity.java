/*
 * Picture list for roads, built on GTPicListActivity. It reads the audit, upload and selection
 * flags from the inherited model, which it treats as a GTPicInfo. It also overrides the creation
 * hooks to fill the inherited loader, presenter and adapter fields.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import unnamed.GTPicInfo;
import unnamed.PicListAdapter;
import unnamed.PicListLoader;
import unnamed.PicListPresenter;

public class GTRoadPicListActivity extends GTPicListActivity {

    @Override
    protected boolean isAuditEnabled() {
        // The cast assumes the inherited model holds a GTPicInfo; any other type throws
        // ClassCastException here and in the two overrides below.
        GTPicInfo model = (GTPicInfo) this.model;
        return model.isAuditEnabled();
    }

    @Override
    protected boolean isUploadEnabled() {
        GTPicInfo model = (GTPicInfo) this.model;
        return model.isUploadEnabled();
    }

    @Override
    protected boolean isSelectionMode() {
        GTPicInfo model = (GTPicInfo) this.model;
        return model.getStatus() == 1 || model.getStatus() == 1;
    }

    @Override
    protected void createLoader() {
        this.loader = new PicListLoader();
    }

    @Override
    protected void createPresenter() {
        this.presenter = new PicListPresenter();
    }

    @Override
    protected void createAdapter() {
        this.adapter = new PicListAdapter(this);
    }
}
