/*
 * Plain holder, not a Room entity, for one option shown to the user during collection. It keeps a
 * price, a shoot mark with its numeric code, a guide link and a list of ShootGuide entries. choose
 * is the only mutable selection state, toggled through setChoose.
 */
package lorvario.taskdb.database.entity;

import java.util.List;

/**
 *收集过程中 需要提供给用户选择的 item
 */
public class TaskExplore {
    private String detailGuideUrl; //详细拍摄指南
    /**
     * Starts false, so a freshly built option is unselected until setChoose(true).
     */
    private boolean choose; //是否被选中
    private double price; //价格
    private String shootMark; //拍摄标记
    private int shootMarkCode; //标记码
    /**
     * Null until setShootGuideList is called. The getter returns this same list reference, so
     * changes made through it are seen by every holder of this object.
     */
    private List<ShootGuide> shootGuideList; //拍摄指南列表

    public String getDetailGuideUrl() {
        return detailGuideUrl;
    }

    public double getPrice() {
        return price;
    }

    public List<ShootGuide> getShootGuideList() {
        return shootGuideList;
    }

    public String getShootMark() {
        return shootMark;
    }

    public int getShootMarkCode() {
        return shootMarkCode;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setDetailGuideUrl(String detailGuideUrl) {
        this.detailGuideUrl = detailGuideUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShootGuideList(List<ShootGuide> shootGuideList) {
        this.shootGuideList = shootGuideList;
    }

    public void setShootMark(String shootMark) {
        this.shootMark = shootMark;
    }

    public void setShootMarkCode(int shootMarkCode) {
        this.shootMarkCode = shootMarkCode;
    }

    /**
     * 拍摄指南
     */
    public static class ShootGuide {
        /**
         * All three fields are kept as raw strings, and nothing here parses bgColor or checks that
         * url is well formed.
         */
        private String bgColor;//背景颜色
        private String desc;//说明
        private String url;//拍摄指南地址

        public String getBgColor() {
            return bgColor;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
