/*
 * UI callbacks for a submit-all screen: progress of one task, completion of one task, and the full
 * result list at the end.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import java.util.List;

/**
 * 道路.全部提交界面刷新UI
 */
public interface IPoiRoadSubmitAllUIListener {
	void onProgressUpdate(String taskName, PoiRoadSubmitRequest progressInfo);

	void onSubmitAllOver(List<PoiRoadSubmitRequest> submitResults);

	void onSubmitOneOver(String taskName, PoiRoadSubmitRequest submitResult);
}
