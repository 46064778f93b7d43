/*
 * Keeps the picture list for one task in parallel raw and UI form, and rebuilds the shown subset
 * for the selected category. Subclasses fill allSqlPoiDataArray and allPoiUIDataArray in
 * initSqlDataArray and supply the bad-point ids. initData resets everything and reloads. The
 * handler at selectRow then picks the visible items and the raw records with the same indexes. Bad
 * points are dropped from the shown lists for any row but 0.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public abstract class GTAbstractPicListDataSource {
    /**
     * setDataHandlerArray must be called before initData or updateData, because refreshDisplayData
     * indexes this list by selectRow.
     */
    public ArrayList<GTAbstractAreaListCategoryHandler> dataHandlerArray = new ArrayList<>();
    public String taskId;
    public Serializable taskInfo;
    public HashSet<String> badpointSet = new HashSet<>();
    public ArrayList allSqlPoiDataArray = new ArrayList();
    public ArrayList deleteSqlPoiDataArray = new ArrayList();
    public ArrayList sqlDataArray = new ArrayList();    //当前显示的sql数据
    public ArrayList<GTAreaPicListModel> allPoiUIDataArray = new ArrayList<GTAreaPicListModel>();
    public ArrayList<GTAreaPicListModel> deleteUIDataArray = new ArrayList<GTAreaPicListModel>();
    public ArrayList<GTAreaPicListModel> uiDataArray = new ArrayList<GTAreaPicListModel>();       //当前显示的ui数据
    public int selectIndex;
    /**
     * Index into dataHandlerArray choosing the active category; must be in range when data is
     * refreshed.
     */
    public int selectRow;
    public boolean isAddedRoad;
    private ArrayList<String> categoryTitles = new ArrayList<String>();

    abstract public void initSqlDataArray();
    abstract public HashSet<String> getBadPoints();
    abstract public boolean isEditTask();
    abstract public boolean isStreetGate();

    public void initData(){
        allPoiUIDataArray.clear();
        uiDataArray.clear();
        deleteUIDataArray.clear();
        allSqlPoiDataArray.clear();
        sqlDataArray.clear();
        deleteSqlPoiDataArray.clear();
        // Subclasses append to the freshly cleared full lists here.
        initSqlDataArray();
        // Runs before badpointSet is refreshed on the next line, so this pass filters with the set
        // from before the call.
        refreshDisplayData(false);
        this.badpointSet = getBadPoints();
        // Clamps only when strictly greater; for example, with 3 items a selectIndex of 5 becomes
        // 2, while a selectIndex of 3 is left as is.
        if (this.selectIndex > this.uiDataArray.size()) {
            this.selectIndex = this.uiDataArray.size() - 1;
        }
    }

    /**
     * Clears only the UI lists; the raw record lists are kept.
     */
    public void clearData() {
        allPoiUIDataArray.clear();
        uiDataArray.clear();
    }

    public void updateData() {
        this.refreshDisplayData(false);
    }

    public ArrayList<String> categoryTitle() {
        return categoryTitles;
    }

    public void setDataHandlerArray(ArrayList<GTAbstractAreaListCategoryHandler> dataArray) {
        this.dataHandlerArray = dataArray;
        this.categoryTitles.clear();
        // Handlers with a null title are skipped, so title positions can differ from handler
        // positions.
        for (GTAbstractAreaListCategoryHandler handler : this.dataHandlerArray) {
            if (handler.title != null) {
                this.categoryTitles.add(handler.title);
            }
        }
    }

    // Rebuilds the displayed data from the handler of the selected row, leaving out bad points
    private void refreshDisplayData(boolean logEvent) {
        this.uiDataArray.clear();
        this.sqlDataArray.clear();
        // Throws IndexOutOfBoundsException if selectRow is outside dataHandlerArray.
        GTAbstractAreaListCategoryHandler handler = this.dataHandlerArray.get(this.selectRow);
        handler.logEvent = logEvent;
        // Replaces the list reference with the handler's result; the clear above only emptied the
        // previous list.
        this.uiDataArray = handler.packDataFromPackdata(this.allPoiUIDataArray);
        ArrayList<Integer> indexNumbers = handler.indexList;
        for (Integer index : indexNumbers
        ) {
            // Null entries are skipped, so sqlDataArray can be shorter than indexList; an index
            // past the end throws.
            if (this.allSqlPoiDataArray.get(index) != null) {
                this.sqlDataArray.add(this.allSqlPoiDataArray.get(index.intValue()));
            }
        }
        ArrayList<GTAreaPicListModel> removePoiArray = new ArrayList<GTAreaPicListModel>();
        ArrayList removeSqlDataArray = new ArrayList();
        // Row 0 is never filtered. For other rows, with items a and c shown and bad set {c}, only
        // a and its raw record remain.
        if (this.badpointSet.size() > 0 && this.selectRow != 0) {
            for (int i = 0; i < this.uiDataArray.size(); i++) {
                GTAreaPicListModel uiData = this.uiDataArray.get(i);
                if (this.badpointSet.contains(uiData.pic_id)) {
                    removePoiArray.add(uiData);
                    // Relies on sqlDataArray position i matching uiDataArray position i.
                    removeSqlDataArray.add(this.sqlDataArray.get(i));
                }
            }

            this.sqlDataArray.removeAll(removeSqlDataArray);
            this.uiDataArray.removeAll(removePoiArray);
        }
    }
}
