/*
 * Plain record for one download piece keyed by an adcode, holding the file length, a splitter
 * number and start and end positions.
 */
package unnamed;

@com.amap.api.col._3l.hk(a = "update_item_download_info")
public class DownloadItemInfo {
    @com.amap.api.col._3l.hl(a = "mAdcode", b = 6)
    public String adcode;
    @com.amap.api.col._3l.hl(a = "endPos", b = 5)
    public long endPos;
    @com.amap.api.col._3l.hl(a = "fileLength", b = 5)
    public long fileLength;
    @com.amap.api.col._3l.hl(a = "splitter", b = 2)
    public int splitter;
    @com.amap.api.col._3l.hl(a = "startPos", b = 5)
    public long startPos;

    /**
     * The no-argument form gives an empty adcode and zero for every number, so a fresh record
     * never holds a null adcode.
     */
    public DownloadItemInfo() {
        this.adcode = "";
        this.fileLength = 0;
        this.splitter = 0;
        this.startPos = 0;
        this.endPos = 0;
    }

    public DownloadItemInfo(String adcode, long fileLength, int split, long start, long end) {
        this.adcode = adcode;
        this.fileLength = fileLength;
        this.splitter = split;
        this.startPos = start;
        this.endPos = end;
    }

    /**
     * Formats the given string, not this object's field: "110000" becomes mAdcode='110000', and
     * null becomes mAdcode='null'.
     */
    public static String toAdcodeString(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("mAdcode='");
        sb.append(str);
        sb.append('\'');
        return sb.toString();
    }
}
