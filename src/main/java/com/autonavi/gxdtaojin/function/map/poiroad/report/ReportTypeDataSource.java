/*
 * Supplies the reason types offered when reporting a road problem. getReportTypeDataSource clears
 * the shared static items list and refills it with either the nine outdoor types or the four
 * inner-road types. Each type is a ReportTypeModel holding an id, name and description strings, an
 * icon, an optional verifier class and a submit checker class. findItemById and resetAllItems work
 * on whichever set was loaded last, so their results depend on that earlier load, and every caller
 * sees the same list.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.ReportTypeModel;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.checker.BaseTypeSubmitChecker;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.checker.TypeOtherSubmitChecker;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.verify.TypeVerifierCheckFail;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.verify.TypeVerifierFarDistance;

/**
 * 道路打标-上报类型数据源
 *
 */

public class ReportTypeDataSource {

    /**
     * These ids are what findItemById matches against ReportTypeModel.getTypeId.
     */
    public static final int TYPE_CONSTRUCTION = 1;//施工
    /**
     * Appears only in the outdoor list. Its icon is reused by TYPE_CANNOT_ENTER in the inner list,
     * but its id is not.
     */
    public static final int TYPE_ENTRANCE_GUARD = 2;//门禁/堵路标
    public static final int TYPE_NO_EXISTS = 3;//消失
    public static final int TYPE_TRANSFORM = 4;//改造（已执行）
    public static final int TYPE_NO_ENTRY = 5;//临时禁行
    public static final int TYPE_FAR_DISTANCE = 6;//超出有效围栏
    public static final int TYPE_TUNNEL = 7;//地下通道
    public static final int TYPE_CHECK_FAIL = 8;//任务过期
    public static final int TYPE_MORE = 9;//更多

    /**
     * Used only in the inner-road list; the outdoor list stops at TYPE_MORE.
     */
    public static final int TYPE_CANNOT_ENTER = 10;//无法进场

    /**
     * This is one static list shared by every caller. getReportTypeDataSource clears and refills it, so any list
     * returned earlier is the same object and changes too.
     */
    public static List<ReportTypeModel> items = new ArrayList<>();

    /**
     * Source retention makes this a lint check on findItemById callers and on annotated
     * parameters, with no run-time check.
     */
    @IntDef(value = {TYPE_CONSTRUCTION,
            TYPE_ENTRANCE_GUARD,
            TYPE_NO_EXISTS,
            TYPE_TRANSFORM,
            TYPE_NO_ENTRY,
            TYPE_FAR_DISTANCE,
            TYPE_TUNNEL,
            TYPE_CHECK_FAIL,
            TYPE_MORE,

            TYPE_CANNOT_ENTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportType {
    }

    /**
     * This appends without clearing, so calling it directly after a load duplicates entries.
     * Positions follow insertion order: nine items with types 1 to 9. Only FAR_DISTANCE and
     * CHECK_FAIL have verifiers, and only MORE uses TypeOtherSubmitChecker.
     */
    public static void addOutdoorItems() {
        //index=0
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_CONSTRUCTION)
                .setNameResId(R.string.type_select_item_name_construction)
                .setDescribeResId(R.string.type_select_item_describe_construction)
                .setIcon(R.drawable.report_type_select_item_construction_selector)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));
        //index=1
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_ENTRANCE_GUARD)
                .setNameResId(R.string.type_select_item_name_entrance_guard)
                .setDescribeResId(R.string.type_select_item_describe_entrance_guard)
                .setIcon(R.drawable.report_type_select_item_entrance_guard_selector)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));
        //index=2
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_NO_EXISTS)
                .setNameResId(R.string.type_select_item_name_no_exists)
                .setDescribeResId(R.string.type_select_item_describe_no_exists)
                .setIcon(R.drawable.report_type_select_item_no_exists_selector)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));
        //index=3
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_TRANSFORM)
                .setNameResId(R.string.type_select_item_name_transform)
                .setDescribeResId(R.string.type_select_item_describe_transform)
                .setIcon(R.drawable.report_type_select_item_transform_selector)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));
        //index=4
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_NO_ENTRY)
                .setNameResId(R.string.type_select_item_name_no_entry)
                .setDescribeResId(R.string.type_select_item_describe_no_entry)
                .setIcon(R.drawable.report_type_select_item_no_entry_selector)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));
        //index=5
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_FAR_DISTANCE)
                .setNameResId(R.string.type_select_item_name_far_distance)
                .setDescribeResId(R.string.type_select_item_describe_far_distance)
                .setIcon(R.drawable.report_type_select_item_far_distance_selector)
                .setTypeVerifierClazz(TypeVerifierFarDistance.class)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));
        //index=6
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_TUNNEL)
                .setNameResId(R.string.type_select_item_name_tunnel)
                .setDescribeResId(R.string.type_select_item_describe_tunnel)
                .setIcon(R.drawable.report_type_select_item_tunnel_selector)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));
        //index=7
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_CHECK_FAIL)
                .setNameResId(R.string.type_select_item_name_check_fail)
                .setDescribeResId(R.string.type_select_item_describe_check_fail)
                .setIcon(R.drawable.report_type_select_item_check_fail_selector)
                .setTypeVerifierClazz(TypeVerifierCheckFail.class)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));
        //index=8
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_MORE)
                .setNameResId(R.string.type_select_item_name_more)
                .setDescribeResId(R.string.type_select_item_describe_more)
                .setIcon(R.drawable.report_type_select_item_more_selector)
                .setTypeSubmitCheckerClazz(TypeOtherSubmitChecker.class));
    }

    /**
     * Appends four items in this order, so position and type id differ: index 0 is type 5, 1 is
     * type 3, 2 is type 8 and 3 is type 10. Like addOutdoorItems it does not clear first. NO_ENTRY
     * and NO_EXISTS keep their outdoor ids and names but use building-specific description
     * strings, CANNOT_ENTER reuses the entrance-guard icon, and only CHECK_FAIL has a verifier.
     */
    public static void addInnerItems() {
        //index=0
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_NO_ENTRY)
                .setNameResId(R.string.type_select_item_name_no_entry)
                .setDescribeResId(R.string.type_select_item_describe_build_no_entry)
                .setIcon(R.drawable.report_type_select_item_no_entry_selector)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));
        //index=1
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_NO_EXISTS)
                .setNameResId(R.string.type_select_item_name_no_exists)
                .setDescribeResId(R.string.type_select_item_describe_build_no_exists)
                .setIcon(R.drawable.report_type_select_item_no_exists_selector)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));

        //index=2
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_CHECK_FAIL)
                .setNameResId(R.string.type_select_item_name_check_fail)
                .setDescribeResId(R.string.type_select_item_describe_check_fail)
                .setIcon(R.drawable.report_type_select_item_check_fail_selector)
                .setTypeVerifierClazz(TypeVerifierCheckFail.class)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));

        //index=3
        items.add(new ReportTypeModel()
                .setTypeId(TYPE_CANNOT_ENTER)
                .setNameResId(R.string.type_select_item_name_cannot_enter)
                .setDescribeResId(R.string.type_select_item_describe_cannot_enter)
                .setIcon(R.drawable.report_type_select_item_entrance_guard_selector)
                .setTypeSubmitCheckerClazz(BaseTypeSubmitChecker.class));
    }

    /**
     * 重置所有类型的状态（选中、输入值等）
     */
    public static void resetAllItems() {
        // Calls release on each model now in items, so models dropped by an earlier clear are not
        // reached. On an empty list this does nothing.
        for (ReportTypeModel spec : items) {
            spec.release();
        }
    }

    /**
     * 加载信息
     *
     * @param isInnerRoad true: 楼宇内部道路的类型
     * @return
     */
    public static List<ReportTypeModel> getReportTypeDataSource(boolean isInnerRoad) {
        // Clearing first keeps repeated loads from stacking duplicates. Every call also builds new
        // ReportTypeModel objects, so selection state held by the previous models is not carried
        // over.
        items.clear();
        // true gives the four inner items and false the nine outdoor items. The two sets share ids
        // 3, 5 and 8.
        if (isInnerRoad) {
            addInnerItems();
        } else {
            addOutdoorItems();
        }
        return items;
    }

    /**
     * 根据类型查找Item
     *
     * @param typeId {@link ReportTypeDataSource.ReportType}对应的类型才是有效的
     * @return
     */
    @Nullable
    public static ReportTypeModel findItemById(@ReportType int typeId) {
        // Linear scan in list order that returns the first model whose getTypeId matches. Each set
        // holds each id once, so that is the only match. Example: after an inner load, id 8
        // returns the item at index 2, while id 7 (TYPE_TUNNEL) finds nothing.
        for (ReportTypeModel item : items) {
            if (item.getTypeId() == typeId) {
                return item;
            }
        }
        // Null when no item matches, including before any load or when the id belongs only to the
        // set that is not loaded.
        return null;
    }

}
