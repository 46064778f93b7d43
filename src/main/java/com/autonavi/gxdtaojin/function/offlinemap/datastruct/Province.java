/*
 * A province entry that may hold child entries in cities and routes user actions either to its own
 * state or to those children. When cities is null or empty, or the adcode is 1, the province acts
 * as one map and hands actions to its state object. Otherwise actions work on the children and ask
 * OfflineMapManager to refresh the cached item.
 */
package com.autonavi.gxdtaojin.function.offlinemap.datastruct;

import java.util.ArrayList;

import unnamed.OfflineMapManager;

public class Province extends CityObjBase {

	private ArrayList<CityObjBase> cities;

	public Province() {
		super();
	}

	/**
	 * Copies the scalar fields but not the cities list, so the copy behaves as a single map until
	 * setCities is called.
	 */
	public Province(Province city) {
		super();
		this.setName(city.getName());
		this.setState(city.getState());
		this.setAdcode(city.getAdcode());

		this.setPinyin(city.getPinyin());
		this.setJianpin(city.getJianpin());
		this.setVersion(city.getVersion());
		this.setSize(city.getSize());
		this.setUrl(city.getUrl());
		this.setUnzipProgress(city.getUnzipProgress());
		this.setUnZipFilePath(city.getUnZipFilePath());
		this.setUnZipFileSize(city.getUnZipFileSize());
		this.setDownloadZipFileSize(city.getDownloadZipFileSize());

		this.setDownloadSaveTempFilePath(city.getDownloadSaveTempFilePath());
		this.setDownloadSaveZipFilePath(city.getDownloadSaveZipFilePath());
		this.setShowProgressBar(city.getShownProgressBar());
	}

	public ArrayList<CityObjBase> getCities() {
		return cities;
	}

	public void setCities(ArrayList<CityObjBase> cities) {
		this.cities = cities;
	}

	/**
	 * The parameter is ignored and the province's own adcode is passed on. With children and an
	 * adcode other than 1, the click does nothing.
	 */
	@Override
	public void clickedBtn(int m_nCityCode) {
		if (this.getCities() == null || this.getCities().size() == 0
				|| this.getAdcode() == 1) {
			this.getState().clickedBtn(this.getAdcode());
		}
	}

	@Override
	public void cancleOrDeleteMap(int code){
		if (this.getCities() == null || this.getCities().size() == 0
				|| this.getAdcode() == 1) {
			this.getState().cancleOrDeleteMap(code);
		} else {
			this.setState(DOWNLOAD_STATE_BEFORE);
			OfflineMapManager.getInstance().updateCityItemByAdcode(code);
		}
	}
	
	@Override
	public void startAllDownload() {
		if (this.getCities() == null || this.getCities().size() == 0
				|| this.getAdcode() == 1) {
			this.getState().clickedBtn(this.getAdcode());
		} else {
			// Child 0 is only reset, and the loop clicks from index 1. With four children, child 0
			// becomes DOWNLOAD_STATE_NONE and children 1 to 3 each get clickedBtn with their own
			// adcode.
			this.getCities().get(0).setState(DOWNLOAD_STATE_NONE);

			// refresh the cached province item
			OfflineMapManager.getInstance().updateCityItemByAdcode(this.getAdcode());
			
			int m_nSize = this.getCities().size();
			for (int i = 1; i < m_nSize; i++) {
				this.getCities().get(i)
						.clickedBtn(this.getCities().get(i).getAdcode());
			}
		}
	}
}
