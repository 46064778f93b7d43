/*
 * Push message for an area: extends the location-carrying push parse with an areaId field.
 */
package com.autonavi.gxdtaojin.push;

import java.util.ArrayList;

public class GTPushAreaInfo extends GTPushInfoHasLocation {

  public String areaId;

  public GTPushAreaInfo(String body) {
    super(body);
  }

  /**
   * Takes the key=value pairs the parent left unparsed, stores areaId (key matched
   * case-insensitively) and returns the rest; for example [areaId=11, x=1] gives areaId "11" and
   * [x=1]. Removing from a copy keeps the loop over baseList intact.
   */
  @Override
  public ArrayList<String> packInfoByPushBody(String pushBody) {
    ArrayList<String> baseList = super.packInfoByPushBody(pushBody);
    if (baseList.size() == 0) {
      return baseList;
    }

    ArrayList<String> extendList = new ArrayList<>();
    extendList.addAll(baseList);

    for (int i = 0; i < baseList.size(); i++) {
      String separator = "=";
      String[] kv = baseList.get(i).split(separator, -1);
      String k = kv[0];
      String v = kv[1];

      if (k.equalsIgnoreCase("areaId")) {
        areaId = v;
        extendList.remove(baseList.get(i));
      }
    }

    return extendList;
  }
}
