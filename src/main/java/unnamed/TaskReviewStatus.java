/*
 * Holds a check status and finish and report rates, set through setters that return this for
 * chaining; each value counts as valid when it is non-negative.
 */
package unnamed;

/**
 * 任务审查详细信息
 */
public class TaskReviewStatus {
	public float finishRate;
	public float reportRate;
	public int   checkStatus;

	public int getCheckStatus() {
		return checkStatus;
	}

	public float getFinishRate() {
		return finishRate;
	}

	public float getReportRate() {
		return reportRate;
	}

	public boolean isCheckStatusValid() {
		// Zero counts as valid, so a new instance, with every field 0, reports all three values
		// valid.
		return checkStatus >= 0;
	}

	public boolean isFinishRateValid() {
		return finishRate >= 0.f;
	}

	public boolean isReportRateValid() {
		return reportRate >= 0.f;
	}

	public TaskReviewStatus setCheckStatus(int status) {
		checkStatus = status;
		return this;
	}

	public TaskReviewStatus setFinishRate(float rate) {
		finishRate = rate;
		return this;
	}

	public TaskReviewStatus setReportRate(float rate) {
		reportRate = rate;
		return this;
	}
}
