/*
 * Gson-mapped base for server replies that carry an errno code and an errinfo message.
 */
package com.autonavi.gxdtaojin.data;

import com.google.gson.annotations.SerializedName;

public class RequestModel {

	/**
	 * 错误码，成功为0
	 */
	@SerializedName(value = "errno")
	private int errNo = 0;

	/**
	 * 错误信息
	 */
	@SerializedName(value = "errinfo")
	private String errInfo = null;

	public static final int LOG_OUT_ERR_CODE = -9999;
	public static final int BLACK_USER_CODE = -1005;
	/**
	 * 获取错误码
	 * 
	 * @return 错误码
	 */
	public int getErrNo() {
		return this.errNo;
	}

	/**
	 * 获取错误信息 <br>
	 * 此信息应与错误码对应，为错误码的解释信息
	 * 
	 * @return 错误信息
	 */
	public String getMsg() {
		return this.errInfo;
	}

	public boolean isLoginError() {
		// Only -9999 is a login error, and such a reply is also not a success.
		return this.errNo == LOG_OUT_ERR_CODE;
	}
	
	/*
	 *  功能：判断是否请求成功
	 *  
	 *  返回值：
	 *  true --请求成功
	 *  false --请求出错
	 */
	public boolean isSuccess(){
		// errNo starts at 0, so a reply without errno is treated as success.
		return (this.errNo == 0);
	}

	public void setErrNo(int nErrno) {
		this.errNo = nErrno;
	}

	public void setErrInfo(String sErrInfo) {
		this.errInfo = sErrInfo;
	}
}
