/*
 * Abstract base record holding a list of POI result entries and one mutable ShootInfo of four
 * strings.
 */
package unnamed;

import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;

import java.util.ArrayList;

public abstract class GoldPoiRecordBase extends DataTaskModel{

    public class ShootInfo {
        public String type;
        public String pageNum;
        public String poiNum;
        public String shootType;

        /**
         * Argument order differs from field order: shootType comes first.
         */
        public void set(String shootType_, String type_, String pageNum_, String poiNum_){
            this.shootType = shootType_;
            this.type = type_;
            this.pageNum = pageNum_;
            this.poiNum = poiNum_;

        }
    }

    public ArrayList<GoldRecordPoiResultInfo> pois= new ArrayList<GoldRecordPoiResultInfo>();
    public ShootInfo shootInfo = new ShootInfo();

}
