/*
 * Callback from a list page to its host to update one tab's text and count.
 */
package com.autonavi.gxdtaojin.function.record.architecture;

public interface UpdateSegmentViewListener {

    void updateSegmentView(String segmentTabText, int size, int page);
}
