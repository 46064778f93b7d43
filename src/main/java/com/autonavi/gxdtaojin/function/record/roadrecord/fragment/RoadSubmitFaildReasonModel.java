/*
 * Maps a set of road submit failures to one message string through the nested builder. Photo loss
 * wins over check failures. A null set, or one with neither, gives the generic retry message.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.fragment;

import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitFailedResult;

import java.util.Set;

public class RoadSubmitFaildReasonModel {
    private String reason;

    private RoadSubmitFaildReasonModel(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public static class Biulder {
        private Set<GTRoadSubmitFailedResult> failedResults;

        public Biulder errors(Set<GTRoadSubmitFailedResult> errors) {
            failedResults = errors;
            return this;
        }

        public RoadSubmitFaildReasonModel build() {
            // The default stays when errors was never set or holds no recognised failure.
            String reason = "提交失败，请重新提交";
            if (failedResults != null) {
                // Checked first, so a set with both photo loss and a check failure reports photo
                // loss.
                if (failedResults.contains(GTRoadSubmitFailedResult.HAS_PHOTO_LOST)) {
                    reason = "提交失败：图片丢失";
                } else if (failedResults.contains(GTRoadSubmitFailedResult.LOCAL_CHECK_INVALID)
                        || failedResults.contains(GTRoadSubmitFailedResult.HAS_ROAD_CHECK_INVALID)) {
                    // 本地检测未通过,或者综合校验不通过
                    reason = "提交失败：检测未通过";
                }
            }

            return new RoadSubmitFaildReasonModel(reason);
        }
    }

}
