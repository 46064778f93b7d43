/*
 * Log compressor that encrypts each non-empty log entry through UrlSigner and appends a newline;
 * empty or null text becomes an empty string.
 */
package com.autonavi.gxdtaojin.function.glog;

import android.text.TextUtils;

import unnamed.LogCompressor;
import unnamed.UrlSigner;

/**
 * 日志内容采用AES算法加密，每条加密结果后追加换行
 */
public class AESCompress implements LogCompressor {


    @Override
    public String compress(String text) {
        if (TextUtils.isEmpty(text)){
            return "";
        }
        return UrlSigner.getInstance().encrypt(text) + "\n";
    }

    @Override
    public String deCompress(String text) {
        return null;
    }
}
