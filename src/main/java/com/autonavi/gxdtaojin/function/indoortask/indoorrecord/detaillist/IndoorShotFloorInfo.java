/*
 * Holds the photo entries of one floor of a task as a LinkedList of IndoorPoiInfo built from
 * IndoorTaskDataInfo records, together with a building-wide tag total, a per-floor edited count
 * and a dirty flag. refreshData and refreshDataByPoiInfo replace the whole list and clear the
 * flag, while setDirty marks the floor after an edit. selectedAll writes a selection state onto
 * every entry, which callers read back one entry at a time.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist;

import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 一个楼层的详细信息
 * 包括地点信息，label 个数等等
 */
public class IndoorShotFloorInfo {

    private String taskId;
    private String floor;
    private int totalNumInBuilding;
    private int haveEditedNumInTheFloor;
    private List<IndoorPoiInfo> poiInfos;
    /**
     * Set only by setDirty and cleared only by the two refresh methods.
     */
    private boolean dirty=false;

    public IndoorShotFloorInfo(String taskId, String floor) {
        this(taskId, floor, null);
    }

    /**
     * The given entries are copied into a new LinkedList, so a null or empty argument yields an
     * empty floor, and later changes to the caller's list do not reach this object.
     */
    public IndoorShotFloorInfo(String taskId, String floor, List<IndoorPoiInfo> poiInfos) {
        this.poiInfos = new LinkedList<>();
        this.floor = floor;
        this.taskId = taskId;
        if(poiInfos != null && poiInfos.size() > 0){
            this.poiInfos.addAll(poiInfos);
        }
    }

    public void addOne(IndoorTaskDataInfo data){
        // Copies the picture path, tag count, marker id and tag array of the record into a new
        // entry.
        poiInfos.add(new IndoorPoiInfo(data.mPicturePath, data.mTagCount, data.getmMarkerId(),data.mTagArray));
    }

    /**
     * Returns the live list, so callers iterating it see, and can change, this floor's entries.
     */
    public List<IndoorPoiInfo> getData(){
        return poiInfos;
    }

    public IndoorPoiInfo getData(int position) {
        // A position at or past the end gives null. A negative position still reaches
        // LinkedList.get, which throws.
        return position >= poiInfos.size() ? null : poiInfos.get(position);
    }

    public int getDataNum() {
        return poiInfos.size();
    }

    public String getFloor() {
        return floor;
    }

    public int getHaveEditedNumInTheFloor() {
        return haveEditedNumInTheFloor;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTotalNumInBuilding() {
        return totalNumInBuilding;
    }

    public boolean isDirty(){
        return dirty;
    }

    public void refreshData(List<IndoorTaskDataInfo> list) {
        // The list is cleared first so that it ends up holding exactly the given records, in their
        // order.
        poiInfos.clear();
        for(IndoorTaskDataInfo info:list){
            addOne(info);
        }
         dirty = false;
    }

    public void refreshDataByPoiInfo(List<IndoorPoiInfo> poiInfos) {
        this.poiInfos.clear();
        this.poiInfos.addAll(poiInfos);
        dirty = false;
    }

    /**
     * Sets the same flag on every entry; the selection state lives on the entries, not on the
     * floor.
     */
    public void selectedAll(boolean selected){
        for(IndoorPoiInfo indoorPoiInfo:poiInfos){
            indoorPoiInfo.selected(selected);
        }
    }

    /**
     * 数据被编辑过之后，该楼层数据置为脏数据
     */
    public void setDirty() {
        this.dirty = true;
    }

    /**
     * Both counts are supplied from outside; they are not derived from poiInfos.
     */
    public void setNumInfo(int totalNum, int editedNum) {
        this.totalNumInBuilding = totalNum;
        this.haveEditedNumInTheFloor = editedNum;
    }

    /**
     * One photo entry on a floor: its path, marker id, tag count, tag list and a selection flag.
     */
    public static class IndoorPoiInfo {
        private String path;
        private String markId;
        private int tagCount;
        public  ArrayList<IndoorTaskDataInfo.PicTagInfo> mNames=new ArrayList<>();
        private boolean selected = false;

        public IndoorPoiInfo(String photoPath, int tagCount, String markId, ArrayList<IndoorTaskDataInfo.PicTagInfo> picTagInfo) {
            path = photoPath;
            this.tagCount = tagCount;
            this.markId = markId;
            // A null tag list leaves mNames empty rather than null.
            if(picTagInfo != null){
                mNames.addAll(picTagInfo);
            }
        }

        public String photoPath() {
            return path;
        }

        public int tagCount() {
            return tagCount;
        }

        public String getMarkId() {
            return markId;
        }

        public void selected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public ArrayList<IndoorTaskDataInfo.PicTagInfo> getNames() {
            return mNames;
        }
    }
}
