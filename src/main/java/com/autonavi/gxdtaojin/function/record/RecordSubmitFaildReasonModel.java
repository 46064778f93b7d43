/*
 * Turns a set of road pack submit failure results into one user-facing reason through its builder.
 * Photo loss takes priority over failed checks; for example, a set holding both HAS_PHOTO_LOST and
 * LOCAL_CHECK_INVALID gives the picture-lost message. A null set, an empty set or a set of other
 * results gives the generic retry message.
 */
package com.autonavi.gxdtaojin.function.record;

import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitFailedResult;

import java.util.Set;

public class RecordSubmitFaildReasonModel {
    private String reason;

    public String getReason() {
        return reason;
    }

    /**
     * Private, so instances come only from Biulder.build.
     */
    private RecordSubmitFaildReasonModel(String reason) {
        this.reason = reason;
    }

    public static class Biulder {
        private Set<GTRoadpackSubmitFailedResult> failedResults;

        public Biulder errors(Set<GTRoadpackSubmitFailedResult> errors) {
            this.failedResults = errors;
            return this;
        }

        public RecordSubmitFaildReasonModel build() {
            String reason;
            if (null != failedResults) {
                if (failedResults.contains(GTRoadpackSubmitFailedResult.HAS_PHOTO_LOST)) {
                    reason = "提交失败：图片丢失";
                } else if (failedResults.contains(GTRoadpackSubmitFailedResult.LOCAL_CHECK_INVALID) ||
                        failedResults.contains(GTRoadpackSubmitFailedResult.HAS_ROAD_CHECK_INVALID)) {
                    reason = "提交失败：检测未通过";
                } else {
                    reason = "提交失败，请重新提交";
                }
            } else {
                reason = "提交失败，请重新提交";
            }
            return new RecordSubmitFaildReasonModel(reason);
        }

    }
}
