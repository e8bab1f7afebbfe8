/*
 * Orders camera sizes by width, widest first, for CameraManager's size searches; equal widths
 * compare as 0 whatever their heights, so widths 640, 1920, 1280 sort to 1920, 1280, 640.
 */
package com.baidu.dsocial.basicapi.photo;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraSizeComparator implements Comparator {

	final CameraManager manager;

	public CameraSizeComparator(CameraManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);
	}

	public int compareSizes(Camera.Size a, Camera.Size b) {
		// descending by width
		return a.width == b.width ? 0 : a.width < b.width ? 1 : -1;
	}

}
