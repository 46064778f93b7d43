/*
 * Declares an activity that inherits all behaviour from WXCallbackActivity unchanged.
 */
package com.autonavi.gxdtaojin.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
