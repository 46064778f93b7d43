package com.autonavi.gxdtaojin.base;

/**
 * Base of the newer screens: the app's common activity behaviour (status bar, loading dialog,
 * back navigation to home) comes from CPBaseActivity.
 */
public class BaseActivity extends CPBaseActivity {
}
