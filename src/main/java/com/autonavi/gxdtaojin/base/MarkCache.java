package com.autonavi.gxdtaojin.base;

import java.util.HashMap;
import java.util.Map;

/**
 * The POIs the user has marked (judged or photographed) in this run, by POI id; a POI leaves the
 * cache when its detail screen has finished it.
 */
public class MarkCache {

	private static final MarkCache INSTANCE = new MarkCache();

	private final Map<String, Object> marks = new HashMap<String, Object>();

	public static MarkCache getInstance() {
		return INSTANCE;
	}

	/** Forgets the POI's mark; the mark, or null when it had none. */
	public synchronized Object remove(String poiId) {
		return marks.remove(poiId);
	}
}
