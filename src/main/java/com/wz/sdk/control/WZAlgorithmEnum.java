/*
 * Gives each inertial algorithm a fixed integer code from 1 to 5 through getValue(), independent
 * of declaration order.
 */
package com.wz.sdk.control;

//惯性计算引擎算法列表
public enum WZAlgorithmEnum {

	DIFFLITE(1),
	DIFF(2),  		
	PDR(3),
	VDR(4),
	DRIFT(5);
	
	private final int mAlgorithmCode;
	WZAlgorithmEnum(int algorithmCode)
	{
		this.mAlgorithmCode = algorithmCode;
	}
	
	public int getValue()
	{
		return this.mAlgorithmCode;
	}
}
