/*
 * Picture list view for area tasks. It turns image taps and row taps into preview screens, passing
 * the selected category, task id, task info, added-road flag and bad points from the data source.
 * Both screens start for a result with request code 10001, so the hosting context must be a
 * CPBaseActivity.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.areapackage.CPAreaPicSlidePreview;
import com.autonavi.gxdtaojin.function.areapackage.CPGalleyListPreViewNewActivity;
import com.umeng.analytics.MobclickAgent;

public class GTAreaPicListContainerView extends GTPicListContainerView {
    public GTAreaPicListContainerView(Context context) {
        super(context);
    }

    @Override
    public void handleSelectImage(int position, GTAreaPicListModel data) {
        // Logs an analytics event before the preview opens.
        MobclickAgent.onEvent(this.context, "TJ30_REGIONTASK_TASK_PHOTOLIST_PHOTOPREVIEW");
        Intent intent = new Intent(this.context,
                CPAreaPicSlidePreview.class);
        Bundle bundle = new Bundle();
        // The bundle is empty, so this adds no extras; the putExtra calls below supply them.
        intent.putExtras(bundle);
        intent.putExtra("currImage", position);
        // Passes the active category row so the preview can show the same filtered set.
        intent.putExtra("type", this.dataSource.selectRow);
        intent.putExtra("mTaskId", this.dataSource.taskId);
        intent.putExtra("shape_road", this.dataSource.taskInfo);
        intent.putExtra("add_road", this.dataSource.isAddedRoad);
        // getBadPoints builds a new set on each call, so this check and the extra use separate
        // sets.
        if (this.dataSource.getBadPoints() != null) {
            intent.putExtra("bad_point", this.dataSource.getBadPoints());
        }

        ((CPBaseActivity) this.context)
                .startActivityForResult(intent, 10001);
    }

    @Override
    public void handleListItemClick(int position) {
        // Unlike the image preview, this screen receives the position under "index".
        Intent intent = new Intent(context,
                CPGalleyListPreViewNewActivity.class);
        intent.putExtra("mTaskId", this.dataSource.taskId);
        intent.putExtra("type", this.dataSource.selectRow);
        intent.putExtra("index", position);
        intent.putExtra("shape_road", this.dataSource.taskInfo);
        intent.putExtra("add_road", this.dataSource.isAddedRoad);
        // Checks the stored set but sends a freshly built one from getBadPoints.
        if (this.dataSource.badpointSet != null) {
            intent.putExtra("bad_point", this.dataSource.getBadPoints());
        }
        ((CPBaseActivity) this.context)
                .startActivityForResult(intent, 10001);
    }
}
