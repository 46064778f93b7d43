package com.autonavi.gxdtaojin.function.verifymobile.utils;

import unnamed.VerifyMobilePrefs;

/**
 * The phone-verification record kept in VerifyMobilePrefs, as the home and profile screens ask
 * about it.
 */
public class VerifyMobileHelper {

    /**
     * The prompt to verify the phone is only worth showing while code requests are not blocked
     * for today.
     */
    public static boolean shouldShowPhoneVerifyDialog() {
        return VerifyMobilePrefs.isRequestAllowed();
    }

    public static void clearVerifyMobileInfo() {
        VerifyMobilePrefs.clearCodeRecord();
    }

    public static String getGetCodeMobile() {
        return VerifyMobilePrefs.getSavedMobile();
    }

    public static long getLastGetCodeTime() {
        return VerifyMobilePrefs.getSavedTime();
    }
}
