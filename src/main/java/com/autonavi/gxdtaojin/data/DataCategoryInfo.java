/*
 * Describes one selectable category entry: type and category codes, a display name, and flags for
 * a red tip and for being selected.
 */
package com.autonavi.gxdtaojin.data;

public class DataCategoryInfo {

    /**
     * These initial values are overwritten by the only constructor, so they matter only as the
     * values init restores.
     */
    public int type = 0;
    public int category = 0;
    public String name = "";
    public boolean isRedTip = false;
    public boolean isSelected = false;

    public DataCategoryInfo(int type,int category,String name, boolean isRedTip,boolean isSelected) {
        this.type = type;
        this.category = category;
        this.name = name;
        this.isRedTip = isRedTip;
        this.isSelected = isSelected;
    }

    /**
     * Resets the entry to the default: type 0, category 0, the fixed default name, no red tip,
     * selected.
     */
    public void init(){
        type = 0;
        category = 0;
        name = "全部金矿";
        isRedTip = false;
        isSelected = true;
    }

    /**
     * Category has no getter or setter; it is read and written through the public field.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRedTip() {
        return isRedTip;
    }

    public void setRedTip(boolean is_red_tip) {
        this.isRedTip = is_red_tip;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean is_selected) {
        this.isSelected = is_selected;
    }
}
