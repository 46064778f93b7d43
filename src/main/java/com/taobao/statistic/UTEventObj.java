/*
 * Holds one analytics event record as string fields and builds it from a single line of text.
 * initWithString splits the line on the two-character separator "||" and maps the parts by
 * position. A 37-part line fills every field except ip. A 38-part line carries ip first and shifts
 * every other field one place, and any other part count yields null. The getters and setters only
 * read and write the fields, with no checks or conversion.
 */
package com.taobao.statistic;

public class UTEventObj
{
  /**
   * Each field holds the raw text of one position in the line, possibly empty, and stays null
   * until set.
   */
  private String access;
  private String accessSubtype;
  private String appKey;
  private String appVersion;
  private String arg1;
  private String arg2;
  private String arg3;
  /**
   * args is the last position in both line forms, so it is the only field that can contain the
   * "||" separator itself.
   */
  private String args;
  private String brand;
  private String carrier;
  private String channel;
  private String country;
  private String cpu;
  private String deviceId;
  private String deviceModel;
  private String eventId;
  private String imei;
  private String imsi;
  /**
   * ip is filled only by the 38-part form of initWithString; a record parsed from a 37-part line
   * keeps it null.
   */
  private String ip;
  private String language;
  private String longLongUsernick;
  private String os;
  private String osVersion;
  private String page;
  private String phoneNumber;
  private String recordDate;
  private String recordTimestamp;
  private String resolution;
  private String reserve3;
  private String reserve4;
  private String reserve5;
  private String reserves;
  private String sdkType;
  private String sdkVersion;
  private String sessionId;
  private String userNick;
  private String utdid;
  private String version;

  public static UTEventObj initWithString(String line)
  {
    // The regex escapes both pipes, so the separator is the literal "||". Because the limit is
    // positive, trailing empty fields are kept, so a line ending in "||" still counts its empty
    // last part. The limit also caps the result at 38 parts: any line with 37 or more separators
    // gives exactly 38, with extra separators left inside the last part.
    String[] parts = line.split("\\|\\|", 38);
    UTEventObj eventObj;
    // Example: a line with 36 separators splits into 37 parts and takes this branch, with parts[0]
    // as version and parts[36] as args.
    if (parts.length == 37)
    {
      eventObj = new UTEventObj();
      eventObj.setVersion(parts[0]);
      eventObj.setImei(parts[1]);
      eventObj.setImsi(parts[2]);
      eventObj.setBrand(parts[3]);
      eventObj.setCpu(parts[4]);
      eventObj.setDeviceID(parts[5]);
      eventObj.setDeviceModel(parts[6]);
      eventObj.setResolution(parts[7]);
      eventObj.setCarrier(parts[8]);
      eventObj.setAccess(parts[9]);
      eventObj.setAccessSubtype(parts[10]);
      eventObj.setChannel(parts[11]);
      eventObj.setAppKey(parts[12]);
      eventObj.setAppVersion(parts[13]);
      eventObj.setLongLongUsernick(parts[14]);
      eventObj.setUserNick(parts[15]);
      eventObj.setPhoneNumber(parts[16]);
      eventObj.setCountry(parts[17]);
      eventObj.setLanguage(parts[18]);
      eventObj.setOs(parts[19]);
      eventObj.setOsVersion(parts[20]);
      eventObj.setSdkType(parts[21]);
      eventObj.setSdkVersion(parts[22]);
      eventObj.setSessionId(parts[23]);
      eventObj.setUtdid(parts[24]);
      eventObj.setReserve3(parts[25]);
      eventObj.setReserve4(parts[26]);
      eventObj.setReserve5(parts[27]);
      eventObj.setReserves(parts[28]);
      eventObj.setRecordDate(parts[29]);
      eventObj.setRecordTimestamp(parts[30]);
      eventObj.setPage(parts[31]);
      eventObj.setEventID(parts[32]);
      eventObj.setArg1(parts[33]);
      eventObj.setArg2(parts[34]);
      eventObj.setArg3(parts[35]);
      eventObj.setArgs(parts[36]);
    }
    else if (parts.length == 38)
    {
      eventObj = new UTEventObj();
      eventObj.setIp(parts[0]);
      eventObj.setVersion(parts[1]);
      eventObj.setImei(parts[2]);
      eventObj.setImsi(parts[3]);
      eventObj.setBrand(parts[4]);
      eventObj.setCpu(parts[5]);
      eventObj.setDeviceID(parts[6]);
      eventObj.setDeviceModel(parts[7]);
      eventObj.setResolution(parts[8]);
      eventObj.setCarrier(parts[9]);
      eventObj.setAccess(parts[10]);
      eventObj.setAccessSubtype(parts[11]);
      eventObj.setChannel(parts[12]);
      eventObj.setAppKey(parts[13]);
      eventObj.setAppVersion(parts[14]);
      eventObj.setLongLongUsernick(parts[15]);
      eventObj.setUserNick(parts[16]);
      eventObj.setPhoneNumber(parts[17]);
      eventObj.setCountry(parts[18]);
      eventObj.setLanguage(parts[19]);
      eventObj.setOs(parts[20]);
      eventObj.setOsVersion(parts[21]);
      eventObj.setSdkType(parts[22]);
      eventObj.setSdkVersion(parts[23]);
      eventObj.setSessionId(parts[24]);
      eventObj.setUtdid(parts[25]);
      eventObj.setReserve3(parts[26]);
      eventObj.setReserve4(parts[27]);
      eventObj.setReserve5(parts[28]);
      eventObj.setReserves(parts[29]);
      eventObj.setRecordDate(parts[30]);
      eventObj.setRecordTimestamp(parts[31]);
      eventObj.setPage(parts[32]);
      eventObj.setEventID(parts[33]);
      eventObj.setArg1(parts[34]);
      eventObj.setArg2(parts[35]);
      eventObj.setArg3(parts[36]);
      eventObj.setArgs(parts[37]);
    }
    else
    {
      // Fewer than 36 separators returns null. An empty line, for instance, splits into one part.
      // Callers must check the result, and a null line throws NullPointerException at split.
      eventObj = null;
    }
    return eventObj;
  }

  public String getAccess()
  {
    return this.access;
  }

  public String getAccessSubtype()
  {
    return this.accessSubtype;
  }

  public String getAppKey()
  {
    return this.appKey;
  }

  public String getAppVersion()
  {
    return this.appVersion;
  }

  public String getArg1()
  {
    return this.arg1;
  }

  public String getArg2()
  {
    return this.arg2;
  }

  public String getArg3()
  {
    return this.arg3;
  }

  /**
   * May contain "||" when the record came from a line with more than 37 separators.
   */
  public String getArgs()
  {
    return this.args;
  }

  public String getBrand()
  {
    return this.brand;
  }

  public String getCarrier()
  {
    return this.carrier;
  }

  public String getChannel()
  {
    return this.channel;
  }

  public String getCountry()
  {
    return this.country;
  }

  public String getCpu()
  {
    return this.cpu;
  }

  /**
   * Reads deviceId, which initWithString fills from position 5, or 6 when the line starts with ip.
   */
  public String getDeviceID()
  {
    return this.deviceId;
  }

  public String getDeviceModel()
  {
    return this.deviceModel;
  }

  /**
   * Position 32 of a 37-part line or 33 of a 38-part line.
   */
  public String getEventID()
  {
    return this.eventId;
  }

  public String getImei()
  {
    return this.imei;
  }

  public String getImsi()
  {
    return this.imsi;
  }

  /**
   * Can be null even for a successfully parsed record, namely one from the 37-part form.
   */
  public String getIp()
  {
    return this.ip;
  }

  public String getLanguage()
  {
    return this.language;
  }

  public String getLongLongUsernick()
  {
    return this.longLongUsernick;
  }

  public String getOs()
  {
    return this.os;
  }

  public String getOsVersion()
  {
    return this.osVersion;
  }

  public String getPage()
  {
    return this.page;
  }

  public String getPhoneNumber()
  {
    return this.phoneNumber;
  }

  public String getRecordDate()
  {
    return this.recordDate;
  }

  public String getRecordTimestamp()
  {
    return this.recordTimestamp;
  }

  public String getResolution()
  {
    return this.resolution;
  }

  public String getReserve3()
  {
    return this.reserve3;
  }

  public String getReserve4()
  {
    return this.reserve4;
  }

  public String getReserve5()
  {
    return this.reserve5;
  }

  public String getReserves()
  {
    return this.reserves;
  }

  public String getSdkType()
  {
    return this.sdkType;
  }

  public String getSdkVersion()
  {
    return this.sdkVersion;
  }

  public String getSessionId()
  {
    return this.sessionId;
  }

  public String getUserNick()
  {
    return this.userNick;
  }

  public String getUtdid()
  {
    return this.utdid;
  }

  public String getVersion()
  {
    return this.version;
  }

  /**
   * Each setter stores the value as given, including null or empty strings, and overwrites any
   * earlier value. initWithString calls each setter at most once on a fresh object.
   */
  public void setAccess(String value)
  {
    this.access = value;
  }

  public void setAccessSubtype(String value)
  {
    this.accessSubtype = value;
  }

  public void setAppKey(String value)
  {
    this.appKey = value;
  }

  public void setAppVersion(String value)
  {
    this.appVersion = value;
  }

  public void setArg1(String value)
  {
    this.arg1 = value;
  }

  public void setArg2(String value)
  {
    this.arg2 = value;
  }

  public void setArg3(String value)
  {
    this.arg3 = value;
  }

  public void setArgs(String value)
  {
    this.args = value;
  }

  public void setBrand(String value)
  {
    this.brand = value;
  }

  public void setCarrier(String value)
  {
    this.carrier = value;
  }

  public void setChannel(String value)
  {
    this.channel = value;
  }

  public void setCountry(String value)
  {
    this.country = value;
  }

  public void setCpu(String value)
  {
    this.cpu = value;
  }

  public void setDeviceID(String value)
  {
    this.deviceId = value;
  }

  public void setDeviceModel(String value)
  {
    this.deviceModel = value;
  }

  public void setEventID(String value)
  {
    this.eventId = value;
  }

  public void setImei(String value)
  {
    this.imei = value;
  }

  public void setImsi(String value)
  {
    this.imsi = value;
  }

  /**
   * Only the 38-part branch of initWithString calls this.
   */
  public void setIp(String value)
  {
    this.ip = value;
  }

  public void setLanguage(String value)
  {
    this.language = value;
  }

  public void setLongLongUsernick(String value)
  {
    this.longLongUsernick = value;
  }

  public void setOs(String value)
  {
    this.os = value;
  }

  public void setOsVersion(String value)
  {
    this.osVersion = value;
  }

  public void setPage(String value)
  {
    this.page = value;
  }

  public void setPhoneNumber(String value)
  {
    this.phoneNumber = value;
  }

  public void setRecordDate(String value)
  {
    this.recordDate = value;
  }

  public void setRecordTimestamp(String value)
  {
    this.recordTimestamp = value;
  }

  public void setResolution(String value)
  {
    this.resolution = value;
  }

  public void setReserve3(String value)
  {
    this.reserve3 = value;
  }

  public void setReserve4(String value)
  {
    this.reserve4 = value;
  }

  public void setReserve5(String value)
  {
    this.reserve5 = value;
  }

  public void setReserves(String value)
  {
    this.reserves = value;
  }

  public void setSdkType(String value)
  {
    this.sdkType = value;
  }

  public void setSdkVersion(String value)
  {
    this.sdkVersion = value;
  }

  public void setSessionId(String value)
  {
    this.sessionId = value;
  }

  public void setUserNick(String value)
  {
    this.userNick = value;
  }

  public void setUtdid(String value)
  {
    this.utdid = value;
  }

  /**
   * version is always the first field after the optional ip, so it is position 0 or 1.
   */
  public void setVersion(String value)
  {
    this.version = value;
  }
}
