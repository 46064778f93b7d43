package com.ut.crashhandler;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
