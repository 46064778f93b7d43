package com.autonavi.gxdtaojin;

import com.autonavi.gxdtaojin.data.PhotoRecord;

import unnamed.PoiConstants;

/**
 * What a row of SearchResultAdapter reports when its action block is tapped: the adapter's display
 * mode, the row's record and its position.
 */
public interface ISearchListItem {
	void onAction(PoiConstants.DisplayMode type, PhotoRecord poiItem, int position);
}
