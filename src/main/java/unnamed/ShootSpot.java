/*
 * Mutable data holder for a shoot spot: a mark code and label, a list of guide entries, a detail
 * guide URL, a price and a chosen flag. Every field is public and also has a plain getter and
 * setter.
 */
package unnamed;

import java.util.List;

public class ShootSpot {
    public int shootMarkCode;
    public String shootMark;
    /**
     * The getter and setter pass this list reference as it is, so changes made through either one
     * show up in the spot.
     */
    public List<ShootGuide> shootGuideList;
    public String detailGuideUrl;
    public double price;
    /**
     * This is the only state meant to change after loading, through setChoose. It starts false.
     */
    public boolean choose;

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
     * A single guide entry holding a background color string, a description and a URL. Its
     * accessors read and write the fields directly.
     */
    public static class ShootGuide {
        public String bgColor;
        public String desc;
        public String url;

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
