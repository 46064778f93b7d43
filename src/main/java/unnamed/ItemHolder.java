/*
 * Plain mutable holder for a badge count, an arbitrary payload, an icon URL and a display name,
 * with a getter and setter for each.
 */
package unnamed;

public class ItemHolder {

    //角标数字
    public int count;
    //payload信息
    public Object payload;
    //正常icon
    public String url;
    //显示名称
    public String name;

    public int getCount() {
        return count;
    }

    public Object getPayload() {
        return payload;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }


    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Writes the same payload field as setPayload, so the last call of either wins.
     */
    public void setPayloadValue(Object type) {
        this.payload=type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
