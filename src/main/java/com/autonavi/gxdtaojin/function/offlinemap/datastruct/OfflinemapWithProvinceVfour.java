/*
 * Single-field wrapper around an OfflinemapinfoWithProvince, exposed both as a public field and
 * through a getter and setter.
 */
package com.autonavi.gxdtaojin.function.offlinemap.datastruct;

public class OfflinemapWithProvinceVfour {
	public OfflinemapinfoWithProvince offlinemapinfo_with_province;

	public OfflinemapinfoWithProvince getOfflinemapinfo_with_province() {
		return offlinemapinfo_with_province;
	}

	public void setOfflinemapinfo_with_province(
			OfflinemapinfoWithProvince offlinemapinfo_with_province) {
		this.offlinemapinfo_with_province = offlinemapinfo_with_province;
	}
}
