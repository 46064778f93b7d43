/*
 * Wraps BigDecimal arithmetic. Each double becomes a BigDecimal through Double.toString, so its
 * shortest decimal form is used, and the result is turned back into a double.
 */
package com.autonavi.gxdtaojin.toolbox;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for money and percentages, free of binary floating-point drift.
 */
public class DoubleArith {

	public static double add(double v1, double v2) {
		// Double.toString gives 0.1 rather than its binary expansion. For example, add(0.1, 0.2)
		// returns 0.3, not 0.30000000000000004.
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * v1 / v2 rounded half-up to scale decimals.
	 */
	public static double div(double v1, double v2, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		// Division needs a scale because it may not terminate; div(1, 3, 2) gives 0.33. A zero
		// divisor throws ArithmeticException.
		return new BigDecimal(Double.toString(v1))
				.divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * v rounded half-up to scale decimals.
	 */
	public static double round(double v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		// For example, round(2.345, 2) gives 2.35, because Double.toString yields exactly "2.345"
		// and HALF_UP rounds the 5 up.
		return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
