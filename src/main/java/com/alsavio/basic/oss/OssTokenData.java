/*
 * Data holder for temporary access credentials and their status. @SerializedName maps the
 * capitalised JSON keys (AccessKeyId, SecurityToken, Expiration, StatusCode) onto camel-case
 * fields for Gson. errno has no annotation, so it maps to its own field name, and filePath travels
 * alongside the token. @Keep stops code shrinking from renaming the fields that Gson reads by
 * reflection.
 */
package com.alsavio.basic.oss;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class OssTokenData {

    @SerializedName("AccessKeyId")
    private String accessKeyId;
    @SerializedName("AccessKeySecret")
    private String accessKeySecret;
    @SerializedName("errinfo")
    private String errInfo;
    /**
     * The int fields stay 0 when their key is absent from the JSON, so 0 cannot be told apart from
     * a missing value.
     */
    private int errno;
    /**
     * Kept as the raw string; nothing here parses it or checks it against the current time.
     */
    @SerializedName("Expiration")
    private String expiration;
    @SerializedName("SecurityToken")
    private String securityToken;
    @SerializedName("StatusCode")
    private int statusCode;
    private String filePath;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public int getErrno() {
        return errno;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
