/*
 * Creates a log record preset as an event entry, filled from fixed values and from the shared SDK
 * context.
 */
package com.veldavan.face.config;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.SdkContext;

public class EventRecord extends RecordBase {
  public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

  public EventRecord() {
    setMagic("D-VM");
    // The timestamp is taken when the record is built, down to milliseconds, with a colon before
    // them.
    setLogTime(simpleDateFormat.format(new Date()));
    setClientId(SdkContext.getInstance().getClientId());
    setClientVersion("2.2.7.2");
    setLogVersion("2");
    setActionId("event");
    setBizType(SdkContext.getInstance().getBizType());
    setLogType("c");
    setAppId("20200210");
  }
}
