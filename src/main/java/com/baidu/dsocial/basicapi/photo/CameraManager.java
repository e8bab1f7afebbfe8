/*
 * Keeps one Camera per process: the instance, built at class load, opens the facing stored under
 * "camera_facing", and later calls reopen, configure and release that same field. startPreview
 * needs an open camera and a holder from setSurfaceHolder; it sets focus, the widest 4:3 picture
 * and preview sizes, JPEG options and rotation, then starts the preview. cameraFacing, cameraCount
 * and flashOn are shared by openCamera, switchCamera, toggleFlash and getDisplayRotation, and most
 * camera errors are printed and swallowed.
 */
package com.baidu.dsocial.basicapi.photo;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.view.SurfaceHolder;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;

import java.util.Collections;
import java.util.List;

public class CameraManager {

	private static final CameraManager instance = new CameraManager();

	private Camera camera;

	private SurfaceHolder surfaceHolder;

	private int cameraCount = 0;

	private boolean flashOn = false;

	private int cameraFacing = CameraInfo.CAMERA_FACING_BACK;

	private final CameraSizeComparator sizeComparator = new CameraSizeComparator(
			this);

	private CameraManager() {
		loadFacingPreference();
	}

	public static CameraManager getInstance() {
		return instance;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setSurfaceHolder(SurfaceHolder holder) {
		if (holder != null) {
			this.surfaceHolder = holder;
		}
	}

	public int getCameraCount() {
		return cameraCount;
	}

	public void loadFacingPreference() {
		if ("front".equals(ConfigPrefs.getString(DSocialApplication
				.getInstance().getApplicationContext(), "camera_facing", "back"))) {
			openCamera(CameraInfo.CAMERA_FACING_FRONT);
		} else {
			openCamera(CameraInfo.CAMERA_FACING_BACK);
		}
	}

	public void openCamera(int facing) {
		// Any open camera is released first, so if opening fails, camera stays null.
		releaseCamera();
		try {
			cameraFacing = facing;
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				cameraCount = Camera.getNumberOfCameras();
				// A front camera opens only when exactly two cameras exist; with fewer, the
				// exception below is caught and camera stays null. The facing constant doubles as
				// the camera id.
				if (facing == CameraInfo.CAMERA_FACING_FRONT
						&& cameraCount == 2) {
					camera = Camera.open(facing);
				} else if (facing == CameraInfo.CAMERA_FACING_FRONT
						&& cameraCount < 2) {
					throw new Exception("camera only has one camera");
				} else if (facing == CameraInfo.CAMERA_FACING_BACK && cameraCount == 2) {
					camera = Camera.open(CameraInfo.CAMERA_FACING_BACK);
				} else {
					camera = Camera.open();
				}
			} else {
				camera = Camera.open();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void toggleFlash() {
		// Reapplies the stored "camera_light" setting by presetting flashOn to its opposite, since
		// startPreview(true) flips it: true gives false here, then the flash turns on and flashOn
		// becomes true. With no supported flash modes, the preset opposite stays.
		if (ConfigPrefs.getBoolean(DSocialApplication.getInstance()
				.getApplicationContext(), "camera_light", false)) {
			flashOn = false;
			startPreview(true);
		} else {
			flashOn = true;
			startPreview(true);
		}
	}

	public boolean isFlashOn() {
		return flashOn;
	}

	public void startPreview(boolean flash) {
		try {
			Parameters parameters = camera.getParameters();

			// set auto focus
			List<String> supportedFocusModes = parameters
					.getSupportedFocusModes();
			// Continuous-picture focus is preferred, then auto; with neither, the default stays.
			if (supportedFocusModes != null
					&& supportedFocusModes
							.contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters
						.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			} else if (supportedFocusModes != null
					&& supportedFocusModes
							.contains(Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
			}
			// take the largest 4:3 picture size
			Size pictureSize = findPictureSize(parameters);
			// When no 4:3 size is listed, the result is null and the default size stays.
			if (pictureSize != null) {
				parameters.setPictureSize(pictureSize.width, pictureSize.height);
			}

			// set preview size
			Size previewSize = findPreviewSize(parameters);
			if (previewSize != null) {
				parameters.setPreviewSize(previewSize.width,
						previewSize.height);
			}

			parameters.setPictureFormat(ImageFormat.JPEG);
			parameters.setJpegQuality(85);
			// 270 for a front camera and 90 otherwise, while the display is turned a fixed 90.
			parameters.setRotation(getDisplayRotation());

			// flash
			if (flash && camera.getParameters().getSupportedFlashModes() != null) {
				if (!flashOn) {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
					flashOn = true;
				} else {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					flashOn = false;
				}
			}

			camera.setDisplayOrientation(90);
			camera.setParameters(parameters);
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
			camera.cancelAutoFocus();
		} catch (Exception e) {
			// Any failure, including no open camera, leaves the preview unstarted.
			e.printStackTrace();
		}
	}

	private int getDisplayRotation() {
		int degree = 90;

		// check if using front camera, if using front camera, the image should
		// be flipped
		boolean isFlip = false;

		int cameraCount = getCameraCount();
		// Front facing is detected only when exactly two cameras exist; otherwise the result is
		// 90.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO && cameraCount == 2) {
			CameraInfo info = new CameraInfo();
			Camera.getCameraInfo(cameraFacing, info);
			if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
				isFlip = true;
			} else if (info.facing == CameraInfo.CAMERA_FACING_BACK) {
				isFlip = false;
			}
		}

        degree = isFlip ? 270 : 90;
		return degree;
	}

	public Size findPictureSize(Parameters params) {
		List<Size> sizes = params.getSupportedPictureSizes();
		Collections.sort(sizes, sizeComparator);
		Size pictureSize = null;

		if (!CollectionUtils.isEmpty(sizes)) {
			for (Size size : sizes) {
				// Sizes are sorted widest first, so the first exact 4:3 wins: 1600x1200 gives 0.75
				// and matches, 1920x1080 gives 0.5625 and is skipped; the result is null if none
				// match.
				if (size.height / (float) size.width == 0.75f) {
					pictureSize = size;
					break;
				}
			}
		}

		return pictureSize;
	}

	public Size findPreviewSize(Parameters params) {
		List<Size> sizes = params.getSupportedPreviewSizes();
		Collections.sort(sizes, sizeComparator);
		Size previewSize = null;

		if (!CollectionUtils.isEmpty(sizes)) {
			for (Size size : sizes) {
				if (size.height / (float) size.width == 0.75f) {
					previewSize = size;
					break;
				}
			}
		}

		return previewSize;
	}

	public int getCameraFacing() {
		return cameraFacing;
	}

	public void switchCamera() {
		// Does nothing unless two cameras exist; the new facing is not saved to "camera_facing".
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO
				&& getCameraCount() == 2) {
			CameraInfo info = new CameraInfo();
			Camera.getCameraInfo(cameraFacing, info);
			if (info.facing == CameraInfo.CAMERA_FACING_BACK) {
				cameraFacing = CameraInfo.CAMERA_FACING_FRONT;
				openCamera(CameraInfo.CAMERA_FACING_FRONT);
				// toggleFlash restarts the preview on the new camera with the stored flash
				// setting.
				toggleFlash();
			} else if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
				cameraFacing = CameraInfo.CAMERA_FACING_BACK;
				releaseCamera();
				// Opens directly rather than through openCamera, so cameraCount is not refreshed
				// and errors here are not caught.
				camera = Camera.open(CameraInfo.CAMERA_FACING_BACK);
				toggleFlash();
			}
		}
	}

}
