/*
 * Defines string keys for home page events; each key is the interface's qualified name plus the
 * constant's own name, so the keys differ.
 */
package com.autonavi.gxdtaojin.function.main;

/**
 * App首页的事件类型。
 */
public interface CPMainEventType {
  String PushShopSearch = "com.autonavi.gxdtaojin.function.main.CPMainEventType.PushShopSearch";

  String PushAreaSearch = "com.autonavi.gxdtaojin.function.main.CPMainEventType.PushAreaSearch";

  String PushRoadSearch = "com.autonavi.gxdtaojin.function.main.CPMainEventType.PushRoadSearch";

  String SubmitShopRefresh = "com.autonavi.gxdtaojin.function.main.CPMainEventType.SubmitShopRefresh";
}
