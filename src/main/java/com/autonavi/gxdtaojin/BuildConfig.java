package com.autonavi.gxdtaojin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.autonavi.gxdtaojin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channel";
  public static final int VERSION_CODE = 9827;
  public static final String VERSION_NAME = "9.8.2.7";
  public static final int SERVICETYPE = 0;
  public static final String AOS = "https://social.example";
  public static final String HUODONG = "https://events.example";
  public static final String SCATTER = "https://points.example";
  public static final String NEWSERVICE = "https://api.example";
  public static final String AREA = "https://road.example";
  public static final String SUBJECT = "https://points.example";
  public static final String DAOLU = "https://api.example";
  public static final String DAOLUPICFORSUBMIT = "https://pictures.example/upload";
  public static final String DAOLUFORSUBMIT = "https://submit.example";
  public static final String EDIT = "https://edit.example";
  public static final String UCC = "https://accounts.example";
  public static final String H5 = "https://events.example/static";
  public static final String INDOOR = "https://points.example";
}
