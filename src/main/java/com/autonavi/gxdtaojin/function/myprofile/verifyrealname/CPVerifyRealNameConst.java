/*
 * Holds real-name verification constants: two private state values and a source-only annotation
 * type for error codes; the private constructor prevents instances.
 */
package com.autonavi.gxdtaojin.function.myprofile.verifyrealname;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 实名认证常量
 * 
 */
public final class CPVerifyRealNameConst {
	private static final int STATE_ONE = 1;
	private static final int STATE_TWO = 2;
	
	@Retention(RetentionPolicy.SOURCE)
    public @interface VerifyRealNameErrorCode {}
	
	private CPVerifyRealNameConst() {
	}
	
	
}
