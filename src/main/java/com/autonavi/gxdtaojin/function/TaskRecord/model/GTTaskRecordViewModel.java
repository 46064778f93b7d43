/*
 * Turns task counts into the detail lines shown for each task kind, with a red "+N" for newly
 * reviewed items. reloadData copies stored counts from GTTaskRecordDatabaseTool into per-kind
 * baselines. updateWithNetworkModel compares fresh server counts with those baselines, keeps the
 * positive difference as an offset, rebuilds the detail strings and then reloads the baselines. A
 * baseline of -1, the marker the database tool stores for a new user, makes the first network
 * update record the server counts as the baseline. The updateXExpireTime methods format an expiry
 * time and rebuild the matching line, so offsets and expiry text can arrive in either order.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.autonavi.gxdtaojin.function.TaskRecord.Tool.GTTaskRecordDatabaseTool;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

public class GTTaskRecordViewModel {

    private int		poiPassBaseline; // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
    private int		poiUnpassBaseline; // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
    /**
     * Number of POI items newly reviewed since the baseline, counted as passed plus failed.
     * applyNetworkModel clamps it at 0.
     */
    private int		poiOffset;
    private int		indoorValidCount; // 单排.楼块的，无需和网络交互
    private int		indoorInvalidCount; // 单排.楼块的， 无需和网络交互
    private int		indoorOffset;
    private int		areaResultCount; // 单排.面域的，无需和网络交互
    private int		areaOffset;
    private int		roadBaseline; // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
    private int		roadOffset;
    private int		roadpackBaseline; // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
    private int		roadpackOffset;

    private int		communityPackBaseline; // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
    private int		communityPackOffset;
    private int		yardPoiBaseline; // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
    private int		yardPoiOffset;

    /**
     * Formatted expiry text for each kind. It is null until an expiry is given, and again after a
     * negative value is passed.
     */
    private String	poiExpireTimeString;
    private String	indoorExpireTimeString;
    private String	areaExpireTimeString;
    private String	roadExpireTimeString;
    private String	roadpackExpireTimeString;
    private String	communityPackExpireTimeString;
    private String	yardPoiExpireTimeString;

    /**
     * Detail line for each kind, rebuilt whenever its offset or expiry text changes, and null when
     * there is nothing to show. yardPackageDetailString pairs with the communityPack fields.
     */
    public SpannableStringBuilder	poiDetailString;
    public SpannableStringBuilder	indoorDetailString;
    public SpannableStringBuilder	areaDetailString;
    public SpannableStringBuilder	roadDetailString;
    public SpannableStringBuilder	roadpackDetailString;
    public SpannableStringBuilder	yardPackageDetailString;
    public SpannableStringBuilder	yardPoiDetailString;

    /**
     * Source of the stored baselines. The view model writes to it only while a baseline is still
     * negative.
     */
    private GTTaskRecordDatabaseTool	databaseTool;


    /**
     * resetFields sets the baselines to 0, not -1. The first-time branch in applyNetworkModel
     * therefore runs only after reloadData has copied the stored -1 markers in.
     */
    public GTTaskRecordViewModel() {
        this.resetFields();
        this.databaseTool = new GTTaskRecordDatabaseTool();
    }


    /**
     * Multiplying by 1000L widens to long before the product, so second counts above 2,147,483 do
     * not overflow int. For example, 3,000,000 seconds becomes 3,000,000,000 ms.
     */
    private String formatExpireSeconds(int loc_num) {
        long timeMillis = loc_num * 1000L;
        return TimeUtil.format("yyyy年MM月dd日HH时过期", timeMillis, true);
    }


    /**
     * Used for kinds whose expiry time already arrives in milliseconds, namely community pack and
     * yard POI.
     */
    private String formatExpireMillis(long loc_num) {
        return TimeUtil.format("yyyy年MM月dd日HH时过期", loc_num, true);
    }


    /**
     * 搞一个多彩字
     */
    private SpannableStringBuilder buildHighlightedText(String whole, String part) {
        // Callers always build whole so that it contains part, so indexOf does not return -1 here.
        // For "已审核 +3" and "+3", start is 4 and end is 6, so only "+3" turns red.
        // SPAN_INCLUSIVE_INCLUSIVE also spreads the colour to text later inserted at either end.
        int start = whole.indexOf(part);
        int end = start + part.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(whole);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }


    /**
     * 恢复到未初始化状态
     */
    private void resetFields() {
        this.poiPassBaseline = 0;
        this.poiUnpassBaseline = 0;
        this.poiOffset = 0;
        this.poiExpireTimeString = null;
        this.poiDetailString = null;

        this.indoorValidCount = 0;
        this.indoorInvalidCount = 0;
        this.indoorOffset = 0;
        this.indoorExpireTimeString = null;
        this.indoorDetailString = null;

        this.areaResultCount = 0;
        this.areaOffset = 0;
        this.areaExpireTimeString = null;
        this.areaDetailString = null;

        this.roadBaseline = 0;
        this.roadOffset = 0;
        this.roadExpireTimeString = null;
        this.roadDetailString = null;

        this.roadpackBaseline = 0;
        this.roadpackOffset = 0;
        this.roadpackExpireTimeString = null;
        this.roadpackDetailString = null;

        this.communityPackBaseline = 0;
        this.communityPackOffset = 0;
        this.communityPackExpireTimeString = null;
        this.yardPackageDetailString = null;

        this.yardPoiBaseline = 0;
        this.yardPoiOffset = 0;
        this.yardPoiExpireTimeString = null;
        this.yardPoiDetailString = null;
    }

    /**
     * 对网络的数据应用
     */
    private void applyNetworkModel(GTTaskRecordNetworkModel model) {
        // poi的网络任务对应于单排的合格和不合格.
        if (model.poi != null) {
            // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
            if (this.poiPassBaseline < 0 || this.poiUnpassBaseline < 0) {
                // First update for a new user: the server counts become the baseline both in the
                // database and in these fields, so the offset below comes out 0.
                this.databaseTool.updatePoiCheck(model.poi.todo_num, model.poi.pass_num, model.poi.unpass_num);
                this.poiPassBaseline = model.poi.pass_num;
                this.poiUnpassBaseline = model.poi.unpass_num;
            }
            int poiPassNum = model.poi.pass_num;
            int unPassNum = model.poi.unpass_num;
            int localPassNum = poiPassBaseline;
            int localUnPassNum = poiUnpassBaseline;

            // The offset is the growth of passed plus failed since the baseline, floored at 0. A
            // baseline of 10 passed and 2 failed, with the server at 12 and 3, gives 15 - 12 = 3;
            // a drop in the total gives 0.
            if ((poiPassNum + unPassNum) - (localPassNum + localUnPassNum) > 0) {
                this.poiOffset = (poiPassNum + unPassNum) - (localPassNum + localUnPassNum);
            } else {
                this.poiOffset = 0;
            }
        }

        // 单排.道路
        if (model.road != null) {
            // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
            if (this.roadBaseline < 0) {
                // Same first-time rule as POI. Road keeps only done_num as its baseline, although
                // the to-do count is stored too.
                this.databaseTool.updateRoadCheck(model.road.todo_num, model.road.done_num);
                this.roadBaseline = model.road.done_num;
            }
            int baseline = roadBaseline;
            int current = model.road.done_num;
            // Baseline 5 with the server at 8 gives an offset of 3; the server at 4 gives 0. The
            // road-pack, community-pack and yard POI blocks follow the same rule.
            if (current - baseline > 0) {
                this.roadOffset = current - baseline;
            } else {
                this.roadOffset = 0;
            }
        }

        // 单排.道路扩展
        if (model.roadpack != null) {
            // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
            if (this.roadpackBaseline < 0) {
                this.databaseTool.updateRoadpackCheck(model.roadpack.todo_num, model.roadpack.done_num);
                this.roadpackBaseline = model.roadpack.done_num;
            }
            int baseline = roadpackBaseline;
            int current = model.roadpack.done_num;
            if (current - baseline > 0) {
                this.roadpackOffset = (current - baseline);
            } else {
                this.roadpackOffset = 0;
            }
        }

        // 单排.小区包
        if (model.communityPack != null) {
            // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
            if (this.communityPackBaseline < 0) {
                this.databaseTool.updateCommunityPackCheck(model.communityPack.todo_num, model.communityPack.done_num);
                this.communityPackBaseline = model.communityPack.done_num;
            }
            int baseline = this.communityPackBaseline;
            int current = model.communityPack.done_num;
            if (current - baseline > 0) {
                this.communityPackOffset = current - baseline;
            } else {
                this.communityPackOffset = 0;
            }
        }

        // 单排.vid
        if (model.yardPoi != null) {
            // 采集基线,网络刷新为-1表示是首次进入，需要采集一次基线
            if (this.yardPoiBaseline < 0) {
                this.databaseTool.updateYardPoiCheck(model.yardPoi.todo_num, model.yardPoi.done_num);
                this.yardPoiBaseline = model.yardPoi.done_num;
            }
            int baseline = this.yardPoiBaseline;
            int current = model.yardPoi.done_num;
            if (current - baseline > 0) {
                this.yardPoiOffset = current - baseline;
            } else {
                this.yardPoiOffset = 0;
            }
        }

        // All seven lines are rebuilt here, including indoor and area whose offsets this method
        // leaves unchanged, so each also picks up its latest expiry text.
        this.poiDetailString = this.setupDetailStringForNumber(this.poiOffset, this.poiExpireTimeString);
        this.indoorDetailString = this.setupDetailStringForNumber(this.indoorOffset, this.indoorExpireTimeString);
        this.areaDetailString = this.setupDetailStringForNumber(this.areaOffset, this.areaExpireTimeString);
        this.roadDetailString = this.setupDetailStringForNumber(this.roadOffset, this.roadExpireTimeString);
        this.roadpackDetailString = this.setupDetailStringForNumber(this.roadpackOffset, this.roadpackExpireTimeString);

        this.yardPackageDetailString = this.setupDetailStringForNumber(this.communityPackOffset, this.communityPackExpireTimeString);
        this.yardPoiDetailString = this.setupDetailStringForNumber(this.yardPoiOffset, this.yardPoiExpireTimeString);
    }

    /**
     * Clearing an offset does not rebuild the detail line. The old "+N" text stays until the next
     * expiry or network update for that kind rebuilds it; the other clear methods behave the same
     * way.
     */
    public void clearAreaOffset() {
        this.areaOffset = 0;
    }


    public void clearCommunityPackOffset() {
        this.communityPackOffset = 0;
    }

    public void clearIndoorOffset() {
        this.indoorOffset = 0;
    }

    public void clearPoiOffset() {
        this.poiOffset = 0;
    }

    public void clearRoadOffset() {
        this.roadOffset = 0;
    }

    public void clearRoadpackOffset() {
        this.roadpackOffset = 0;
    }

    public void clearYardPoiOffset() {
        this.yardPoiOffset = 0;
    }

    /**
     * Re-reads the stored row for the current user and overwrites every baseline with it.
     * Baselines that applyNetworkModel set in memory are replaced by what the database now holds,
     * and unset counts come back as -1.
     */
    public void reloadData() {
        this.databaseTool.reloadDatabaseModel();

        this.poiPassBaseline = this.databaseTool.queryCountForPoiValid();
        this.poiUnpassBaseline = this.databaseTool.queryCountForPoiInvalid();
        this.indoorValidCount = this.databaseTool.queryCountForIndoorValid();
        this.indoorInvalidCount = this.databaseTool.queryCountForIndoorInvalid();
        this.areaResultCount = this.databaseTool.queryCountForAreaApproveResult();
        this.roadBaseline = this.databaseTool.queryCountForRoadApproveResult();
        this.roadpackBaseline = this.databaseTool.queryCountForRoadpackApproveResult();
        this.communityPackBaseline = this.databaseTool.queryCountForCommunityPackApproveResult();
        this.yardPoiBaseline = this.databaseTool.queryCountForYardPoiApproveResult();
    }

    /**
     * Number 5 with expiry "X" gives "已审核 +5 | X" with "+5" in red. Number 5 with no expiry gives
     * "已审核 +5". Number 0 with "X" gives plain "X", and number 0 with null gives null.
     */
    public SpannableStringBuilder setupDetailStringForNumber(int number, String timeString) {
        if (number <= 0 && timeString == null) {
            return null;
        } else if (number <= 0) {
            return new SpannableStringBuilder(timeString);
        } else {
            if (timeString == null) {
                String numberString = "+" + number;
                String wholeString = "已审核 " + numberString;
                return this.buildHighlightedText(wholeString, numberString);
            } else {
                String numberString = "+" + number;
                String wholeString = "已审核 " + numberString + " | " + timeString;
                return this.buildHighlightedText(wholeString, numberString);
            }
        }
    }

    /**
     * Takes seconds. A negative value clears the expiry text, while 0 is formatted like any other
     * time. The area line is then rebuilt at once with the current offset.
     */
    public void updateAreaExpireTime(int loc_num) {
        if (loc_num < 0) {
            this.areaExpireTimeString = null;
        } else {
            this.areaExpireTimeString = this.formatExpireSeconds(loc_num);
        }
        this.areaDetailString = this.setupDetailStringForNumber(areaOffset, areaExpireTimeString);
    }


    /**
     * Takes milliseconds, unlike the area, indoor, POI, road and road-pack setters, and rebuilds
     * the yard-package line.
     */
    public void updateCommunityExpireTime(long loc_num) {
        if (loc_num < 0) {
            this.communityPackExpireTimeString = null;
        } else {
            this.communityPackExpireTimeString = this.formatExpireMillis(loc_num);
        }
        this.yardPackageDetailString = this.setupDetailStringForNumber(this.communityPackOffset, this.communityPackExpireTimeString);
    }

    public void updateIndoorExpireTime(int loc_num) {
        if (loc_num < 0) {
            this.indoorExpireTimeString = null;
        } else {
            this.indoorExpireTimeString = this.formatExpireSeconds(loc_num);
        }
        this.indoorDetailString = this.setupDetailStringForNumber(this.indoorOffset, this.indoorExpireTimeString);
    }

    public void updatePoiExpireTime(int loc_num) {
        if (loc_num < 0) {
            this.poiExpireTimeString = null;
        } else {
            this.poiExpireTimeString = this.formatExpireSeconds(loc_num);
        }
        this.poiDetailString = this.setupDetailStringForNumber(this.poiOffset, this.poiExpireTimeString);
    }

    public void updateRoadExpireTime(int loc_num) {
        if (loc_num < 0) {
            this.roadExpireTimeString = null;
        } else {
            this.roadExpireTimeString = this.formatExpireSeconds(loc_num);
        }
        this.roadDetailString = this.setupDetailStringForNumber(this.roadOffset, this.roadExpireTimeString);
    }

    public void updateRoadpackExpireTime(int loc_num) {
        if (loc_num < 0) {
            this.roadpackExpireTimeString = null;
        } else {
            this.roadpackExpireTimeString = this.formatExpireSeconds(loc_num);
        }
        this.roadpackDetailString = this.setupDetailStringForNumber(this.roadpackOffset, this.roadpackExpireTimeString);
    }

    /**
     * A null model is ignored. The order matters: applyNetworkModel must see the -1 baselines from
     * the last reload to record first-time baselines, and the reloadData that follows then reads
     * back what it stored.
     */
    public void updateWithNetworkModel(GTTaskRecordNetworkModel model) {
        if (model == null) {
            return;
        }

        this.applyNetworkModel(model);
        this.reloadData();
    }

    /**
     * Takes milliseconds, like updateCommunityExpireTime. A negative value clears the expiry text.
     */
    public void updateYardPoiExpireTime(long loc_num) {
        if (loc_num < 0) {
            this.yardPoiExpireTimeString = null;
        } else {
            this.yardPoiExpireTimeString = this.formatExpireMillis(loc_num);
        }
        this.yardPoiDetailString = this.setupDetailStringForNumber(this.yardPoiOffset, this.yardPoiExpireTimeString);
    }
}
