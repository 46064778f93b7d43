/*
 * Web push type that adds nothing to GTPushWebInfo and only passes the body to its parent.
 */
package com.autonavi.gxdtaojin.push;

/**
 * 默认的网页页面
 */
public class GTPushDefaultWebInfo extends GTPushWebInfo {
  public GTPushDefaultWebInfo(String body) {
    super(body);
  }
}
