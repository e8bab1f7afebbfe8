package com.baidu.dsocial.basicapi.math;

public class DistanceUtil {
	/**
	 * Euclidean distance between (dragx, dragy) and (x2, y2); e.g. (3, 4) to (0, 0) gives 5.0.
	 */
	public static double distance(float dragx, float dragy,float x2, float y2) {
		float x = dragx - x2;
		float y = dragy - y2;
		return Math.sqrt((x * x + y * y));
	}
}
