/*
 * Gives the privacy tooling replacement values for Build.SERIAL and Build.BRAND, each tied to its
 * Build field by annotation; both are read once from PrivacyProxyCall when this class initializes
 * and do not change afterwards.
 */
package com.yl.lib.privacy_proxy;

import android.os.Build;

import androidx.annotation.Keep;

import com.yl.lib.privacy_annotation.PrivacyClassProxy;
import com.yl.lib.privacy_annotation.PrivacyFieldProxy;

@Keep
@PrivacyClassProxy
public class ProxyProxyField {


    @PrivacyFieldProxy(originalClass = Build.class, originalFieldName = "SERIAL")
    public static final String proxySerial = PrivacyProxyCall.getSerial();


    @PrivacyFieldProxy(originalClass = Build.class, originalFieldName = "BRAND")
    public static final String proxyBrand = PrivacyProxyCall.getBrand();

}
