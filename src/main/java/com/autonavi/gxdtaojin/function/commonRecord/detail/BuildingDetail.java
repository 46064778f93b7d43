/*
 * Holds the per-building audit detail decoded by Gson. A building has a name, a total effective
 * length and a list of FloorDetail. Each floor has its own length, pass flag, fail reason,
 * material type and a list of MaterialItem media entries. NewAreaDetailCardView renders one
 * BuildingDetail and hands each FloorDetail to a NewAreaDetailInnerView. The plain getters and
 * setters wrap the public fields, so both paths reach the same values.
 */
package com.autonavi.gxdtaojin.function.commonRecord.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuildingDetail {

    public static class MaterialItem {
        @SerializedName("material_url")
        public String materialUrl;
        /**
         * Read from the "cover" key, not a key matching the field name; it is paired with
         * materialUrl when a video gallery is opened.
         */
        @SerializedName("cover")
        public String coverUrl;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getMaterialUrl() {
            return materialUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setMaterialUrl(String materialUrl) {
            this.materialUrl = materialUrl;
        }
    }

    public static class FloorDetail {
        @SerializedName("floor_no")
        public String floorNo;
        @SerializedName("effective_length")
        public double effectiveLength;
        /**
         * NewAreaDetailInnerView compares this with its TYPE_IMAGE (0) and TYPE_VIDEO (1). Any
         * other value shows no badge, and a tap on the row shows an error toast.
         */
        @SerializedName("material_type")
        public int materialType;
        /**
         * Null when the key is absent; NewAreaDetailInnerView.materialCount treats null as zero
         * items.
         */
        @SerializedName("materials")
        public List<MaterialItem> materials;

        @SerializedName("fail_reason")
        public String failReason;
        /**
         * Primitive, so a missing "audit_result" reads as false, and the floor counts as not
         * passed in allFloorsPassed and shows its fail reason.
         */
        @SerializedName("audit_result")
        public boolean auditResult;

        public double getEffectiveLength() {
            return effectiveLength;
        }

        public String getFailReason() {
            return failReason;
        }

        public String getFloorNo() {
            return floorNo;
        }

        public int getMaterialType() {
            return materialType;
        }

        public List<MaterialItem> getMaterials() {
            return materials;
        }

        public boolean isAuditResult() {
            return auditResult;
        }

        public void setAuditResult(boolean auditResult) {
            this.auditResult = auditResult;
        }

        public void setEffectiveLength(double effectiveLength) {
            this.effectiveLength = effectiveLength;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setFloorNo(String floorNo) {
            this.floorNo = floorNo;
        }

        public void setMaterialType(int materialType) {
            this.materialType = materialType;
        }

        public void setMaterials(List<MaterialItem> materials) {
            this.materials = materials;
        }
    }

    @SerializedName("building_name")
    public String buildingName;
    @SerializedName("effective_length")
    public double effectiveLength;
    /**
     * NewAreaDetailCardView.setData iterates this twice: once to check whether every floor passed,
     * and once to build one inner view per floor.
     */
    @SerializedName("floor_list")
    public List<FloorDetail> floorList;

    public String getBuildingName() {
        return buildingName;
    }

    public double getEffectiveLength() {
        return effectiveLength;
    }

    public List<FloorDetail> getFloorList() {
        return floorList;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setEffectiveLength(double effectiveLength) {
        this.effectiveLength = effectiveLength;
    }

    public void setFloorList(List<FloorDetail> floorList) {
        this.floorList = floorList;
    }
}
