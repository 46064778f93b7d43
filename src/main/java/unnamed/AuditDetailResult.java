package unnamed;

import com.autonavi.gxdtaojin.function.commonRecord.detail.BuildingDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Audit detail of one submitted task (task/auditDetail): the audited buildings.
 */
public class AuditDetailResult {
    @SerializedName("buildings")
    private List<BuildingDetail> buildings;

    public List<BuildingDetail> getBuildings() {
        return buildings;
    }
}
