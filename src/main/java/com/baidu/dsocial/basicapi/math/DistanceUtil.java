package com.baidu.dsocial.basicapi.math;

public class DistanceUtil {
	/**
	 * Euclidean distance between (x1, y1) and (x2, y2); e.g. (3, 4) to (0, 0) gives 5.0.
	 */
	public static double distance(float x1, float y1,float x2, float y2) {
		float x = x1 - x2;
		float y = y1 - y2;
		return Math.sqrt((x * x + y * y));
	}
}
