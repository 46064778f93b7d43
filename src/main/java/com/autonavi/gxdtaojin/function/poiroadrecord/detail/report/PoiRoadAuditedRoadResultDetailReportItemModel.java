/*
 * Holds one audited report row: the picture ids split from the server's '#'-joined string, the
 * display name of the event type, and the audit reason, which the adapter shows only when it is
 * non-empty.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.report;

public class PoiRoadAuditedRoadResultDetailReportItemModel {

    private String[] ids;
    private String report;
    private String reason;

    public String[] getIds() {
        return ids;
    }
    public String getReason() {
        return reason;
    }
    public String getReport() {
        return report;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public void setReport(String report) {
        this.report = report;
    }
}
