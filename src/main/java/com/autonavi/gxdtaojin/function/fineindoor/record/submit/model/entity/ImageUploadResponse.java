/*
 * Holds the server's reply to an image upload: an error code, its message and the OSS address of
 * the stored file, with @Keep keeping these fields intact under code shrinking.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity;

import androidx.annotation.Keep;

@Keep
public class ImageUploadResponse {
	private int errno;		// 错误码
	private String errinfo; // 错误提示
	private String ossUrl; // 上传后，阿里OSS的地址

	public String getErrinfo() {
		return errinfo;
	}

	public int getErrno() {
		return errno;
	}

	public String getOssUrl() {
		return ossUrl;
	}

	public void setErrinfo(String errinfo) {
		this.errinfo = errinfo;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public void setOssUrl(String ossUrl) {
		this.ossUrl = ossUrl;
	}

}
