/*
 * Top-level parsed list result whose accessors walk offlinemap_with_province_vfour and its inner
 * object. Calling any of them before both are set throws NullPointerException.
 */
package com.autonavi.gxdtaojin.function.offlinemap.datastruct;

import java.util.ArrayList;
import java.util.List;

public class Result {
	private OfflinemapWithProvinceVfour offlinemap_with_province_vfour;

	public String getVersion() {
		return offlinemap_with_province_vfour.getOfflinemapinfo_with_province()
				.getVersion();
	}

	public ArrayList<Province> getProvinces() {
		return offlinemap_with_province_vfour.getOfflinemapinfo_with_province()
				.getProvinces();
	}

	/**
	 * Returns the inner object's getOthers list.
	 */
	public List<Province> getSimpleCountrys() {
		return offlinemap_with_province_vfour.getOfflinemapinfo_with_province()
				.getOthers();
	}

	public OfflinemapWithProvinceVfour getOfflinemap_with_province_vfour() {
		return offlinemap_with_province_vfour;
	}

	public void setOfflinemap_with_province_vfour(
			OfflinemapWithProvinceVfour offlinemap_with_province_vfour) {
		this.offlinemap_with_province_vfour = offlinemap_with_province_vfour;
	}
}
