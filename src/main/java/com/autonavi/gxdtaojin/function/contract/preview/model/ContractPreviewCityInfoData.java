/*
 * Gson target for a city list response: the JSON key list maps to entries, each holding a city
 * name, an adCode and a distance string.
 */
package com.autonavi.gxdtaojin.function.contract.preview.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractPreviewCityInfoData {
  @SerializedName("list")
  public List<CityInfo> cityInfoList;

  public static class CityInfo {
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("adCode")
    public String adCode;
    @SerializedName("distance")
    public String distance;
  }
}
