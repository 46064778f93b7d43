/*
 * Stateful filter that decides whether each new degree reading is accepted, tracking the last
 * accepted angle and a count of consecutive rejections.
 */
package com.autonavi.gxdtaojin.toolbox.orientation;

public class OrientationCheckBiz {
	/* 上一次被接受的角度, 小于0表示尚无记录 */
	private int lastOrientation = -1;

	/**
	 * 变化不超过该度数的角度视为无效
	 */
	private final static int MIN_CHANGE_DEGREES = 2;

	/* 每次不合理的角度对应的计数器 */
	private int rejectCount = 0;

	private static final int MAX_REJECT_COUNT = 30;

	private boolean isSameDirection(int lastOrientation, int currentOrientation) {
		// The cosine of the difference is positive when the turn is under 90 degrees either way,
		// even across the 0/360 wrap: 350 to 10 gives cos(-340°) = cos(20°) > 0, while 10 to 120
		// gives cos(110°) < 0.
		double factor = (currentOrientation - lastOrientation) * (Math.PI / 180.0);
		double distance = Math.cos(factor);
		return distance > 0;
	}

	public boolean isOrientationNormal(int currentOrientation) {
		if (currentOrientation < 0) {
			return false;
		} else if (lastOrientation < 0) {
			lastOrientation = currentOrientation;
			return true;
		} else {
			boolean result;
			int changedDegress = Math.abs(currentOrientation - lastOrientation);
			// Small changes return before rejectCount is touched, so they neither count as
			// rejections nor reset the count.
			if (changedDegress <= MIN_CHANGE_DEGREES) {
				return false;
			}

			result = isSameDirection(lastOrientation, currentOrientation);
			if (result == true) {
				lastOrientation = currentOrientation;
				rejectCount = 0;
			} else {
				rejectCount ++;
			}

			// On the 31st consecutive rejection the history is cleared, so the next non-negative
			// reading is accepted as a fresh start.
			if (rejectCount > MAX_REJECT_COUNT) {
				lastOrientation = -1;
				rejectCount = 0;
			}
			
			return result;
		}
	}
}
