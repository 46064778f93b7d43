/*
 * Draws contract-area content onto the map through three transformers: the area polygon from a
 * coordinate string, one priced marker per sub-task, and one textured road segment per split.
 * drawPolygon draws directly in the calling code, while drawTasks hands the work to the worker
 * manager. That job draws all markers first and then all splits. Both task drawing passes remove
 * any item produced once the drawing thread has been interrupted.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.map;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.contract.apply.model.entity.TaskDetailResponse;
import com.autonavi.mapcontroller.drawables.IDrawableItem;
import com.autonavi.mapcontroller.drawables.options.IMarkerOption;
import com.autonavi.mapcontroller.drawables.options.IPolygonOption;
import com.autonavi.mapcontroller.drawables.options.IPolylineOption;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.operator.IDrawerCallback;
import com.autonavi.mapcontroller.operator.ITransformer;
import com.autonavi.mapcontroller.view.IBizContext;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.LinkedList;
import java.util.List;

public class MapDrawer extends BaseMapDrawer<MapAssembler> {
    /**
     * These are public so other code can replace how each model type becomes a map option; the
     * constructor installs the defaults.
     */
    public ITransformer<IPolygonOption, String> polygonTransformer;
    public ITransformer<IMarkerOption, TaskDetailResponse.ListItem> markerTransformer;
    public ITransformer<IPolylineOption, TaskDetailResponse.ListItem.SplitList> lineTransformer;


    public MapDrawer(MapAssembler mContext, IBizContext viewContext) {
        super(mContext, viewContext);
        polygonTransformer = new MapPolygonTransformer();
        markerTransformer = new MapMarkTransformer();

        // Segment width of 10 dp converted to pixels with the view context; it stays fixed for the
        // drawer's lifetime.
        int width = DisplayUtils.dp2Px(getBizContext().getViewContext(), 10);
        lineTransformer = new MapLineTransformer(width);
    }


    /**
     * 次线程每个点和分段
     *
     * @param tTaskDetailListItem 联通区任务详情中的子任务
     */
    private void drawTaskItems(List<TaskDetailResponse.ListItem> tTaskDetailListItem) {
        syncDraw(tTaskDetailListItem, markerTransformer, new IDrawerCallback() {
            @Override
            public void onFinishDraw() {
                //空实现
            }

            @Override
            public boolean afterDraw(IDrawableItem result, Object model) {
                // 绘制时被中断了
                if (Thread.currentThread().isInterrupted() && result != null) {
                    result.remove();
                    return false;
                } else {
                    return true;
                }
            }
        });

        // Splits from every sub-task are merged into one list so they go to syncDraw in a single
        // pass. Sub-tasks whose split list is null or empty add nothing.
        List<TaskDetailResponse.ListItem.SplitList> roadSplit = new LinkedList<>();
        for (TaskDetailResponse.ListItem listItem : tTaskDetailListItem) {
            // 添加分段
            List<TaskDetailResponse.ListItem.SplitList> split = listItem.roadSplitList;
            if (split != null && !split.isEmpty()){
                roadSplit.addAll(split);
            }
        }


        syncDraw(roadSplit, lineTransformer, new IDrawerCallback() {
            @Override
            public void onFinishDraw() {
                //空实现
            }

            @Override
            public boolean afterDraw(IDrawableItem result, Object model) {
                // 绘制时被中断了
                if (Thread.currentThread().isInterrupted() && result != null) {
                    result.remove();
                    return false;
                } else {
                    return true;
                }
            }
        });

    }


    /**
     * 绘制联通区多边形
     *
     * @param serviceGeometry 联通区坐标
     */
    public void drawPolygon(String serviceGeometry) {
        syncDraw(serviceGeometry, polygonTransformer);
    }

    /**
     * 绘制联通区每个点和分段
     *
     * @param tTaskDetailListItem 联通区任务详情中的子任务
     */
    public void drawTasks(@NonNull List<TaskDetailResponse.ListItem> tTaskDetailListItem) {
        // Marker and segment drawing run inside this job, which is submitted under the key
        // "drawer", and not in the calling code.
        this.getWorkerManager().handle("drawer", () -> {
            drawTaskItems(tTaskDetailListItem);
        });
    }

}
