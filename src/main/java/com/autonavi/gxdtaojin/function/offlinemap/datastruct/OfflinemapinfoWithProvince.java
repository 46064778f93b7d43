package com.autonavi.gxdtaojin.function.offlinemap.datastruct;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline-map list: its version, the provinces and the other regions.
 */
public class OfflinemapinfoWithProvince {
	private String version;
	private ArrayList<Province> provinces;
	private List<Province> others;

	public String getVersion() {
		return version;
	}

	public ArrayList<Province> getProvinces() {
		return provinces;
	}

	public List<Province> getOthers() {
		return others;
	}
}
