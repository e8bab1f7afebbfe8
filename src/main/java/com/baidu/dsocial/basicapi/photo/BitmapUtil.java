/*
 * Decodes image files downsampled to the screen size, straightens them with ExifRotator, and turns
 * bitmaps into JPEG bytes or files in the "/.photo/" directory. Both decoders first read only the
 * bounds, derive inSampleSize, then decode for real; they differ in how that size is rounded.
 * compressToJpegBytes is the shared encoder, and loadThumbnail and loadPhotoBitmap are
 * fixed-argument wrappers over loadScaledBitmap. Most failures come back as null or an empty path
 * rather than as exceptions.
 */
package com.baidu.dsocial.basicapi.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.ui.DimenBean;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	public static byte[] loadScaledJpegBytes(Context context, String filePath){
    	byte[] bytes = null;
    	try {
			int width = DimenBean.getScreenWidth(context);
			int height = DimenBean.getScreenHeight(context);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// inJustDecodeBounds fills outWidth and outHeight without allocating pixels; it is
			// cleared next so that the second decode returns a bitmap.
			BitmapFactory.decodeFile(filePath, opts);
			opts.inJustDecodeBounds = false;
			float scaleW = 1, scaleH = 1;
			float imageW = opts.outWidth ;
			float imageH = opts.outHeight ;
			float thumbW = width ;
			float thumbH = height ;
			float scale = 1 ;
			
			// Only the longer side is compared with its screen side: a 4000x3000 image on a
			// 1080x1920 screen gives scaleW 3.70 and scaleH 1, so scale is 3.70.
			if(imageW >= imageH && imageW > thumbW){//图片宽大于高
				scaleW = opts.outWidth / thumbW ;
			}else if(imageW < imageH && imageH > thumbH){//图片高大于宽
				scaleH = opts.outHeight / thumbH ;
			}
			if(scaleW > scaleH){
				scale = scaleW ;
			}else{
				scale = scaleH ;
			}
			
			if(scale <= 0){
				scale = 1 ;
			}
			// Scales above 1.5 grow by one before truncation: 3.70 becomes 4.70, so inSampleSize
			// is 4, while 1.39 stays and truncates to 1.
			if(scale > 1.5f){
				scale++ ;
			}
			opts.inSampleSize = (int) scale;
			Bitmap myBitmap = BitmapFactory.decodeFile(filePath, opts);
			// A null result from the rotator means the decoded bitmap is used unrotated.
			Bitmap rotatedBitmap = ExifRotator.rotate(filePath, myBitmap);
			if (rotatedBitmap == null) {
				rotatedBitmap = myBitmap;
			}
			bytes = compressToJpegBytes(rotatedBitmap);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
    	
    	return bytes;
    }
	
	
	public static Bitmap loadThumbnail(Context context, String filePath){
		return loadScaledBitmap(context, filePath, 0.7f);
	}
	
	public static Bitmap loadScaledBitmap(Context context, String filePath, float scaleValue){
		Bitmap reqBitmap = null;
		try {
			int width = (int) (DimenBean.getScreenWidth(context) * scaleValue);
			int height = (int) (DimenBean.getScreenHeight(context) * scaleValue);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, opts);
			opts.inJustDecodeBounds = false;
			// The larger image-to-target ratio wins and is kept at least 1; 4000x3000 against a
			// 756x1344 target gives 5.29 and 2.23, so 5.29.
			float widthSizes = opts.outWidth * 1f / width;// 图片宽与目标宽的比
			float heightSizes = opts.outHeight * 1f / height;// 图片高与目标高的比
			float sizes = Math.max(widthSizes, heightSizes);
			// The value is then rounded to nearest: 5.29 truncates to 5, while 3.6 becomes 4.6 and
			// then 4.
			sizes = Math.max(sizes, 1);
			// 四舍五入
			opts.inSampleSize = (int) ((sizes - (int) sizes) >= 0.5 ? sizes + 1 : sizes);

			Bitmap myBitmap = BitmapFactory.decodeFile(filePath, opts);
			Bitmap rotatedBitmap = ExifRotator.rotate(filePath, myBitmap);
			if (rotatedBitmap == null) {
				reqBitmap = myBitmap;
			} else {
				reqBitmap = rotatedBitmap;
				// With a rotated copy in hand, the unrotated decode is recycled.
				if (myBitmap != null) {
					myBitmap.recycle();// 旋转了一次,把之前的bitmap回收
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			reqBitmap = null;
		} catch (Exception e) {
			reqBitmap = null;
		}
		
		return reqBitmap;
	}
	
	/**
	 * Returns null for a null context or empty path, an empty string when the thumbnail cannot be
	 * decoded or encoded or the write fails, and otherwise the path of a new JPEG named by the
	 * current millisecond.
	 */
	public static String saveThumbnailToFile(Context context, String filePath){
        if (context == null || TextUtils.isEmpty(filePath)) {
			return null;
		}   
        String savePath = "";
        Bitmap thumbnailBitmap = loadThumbnail(context, filePath);
        byte[] compressedBytes = compressToJpegBytes(thumbnailBitmap);
        if (compressedBytes == null) {
            return savePath;
        }
        File fileFolder = FileBean.getOrCreateDir("/.photo/");   
        File myCaptureFile = new File(fileFolder.getAbsoluteFile() + "/" + System.currentTimeMillis() +".jpg");
        BufferedOutputStream bos = null;   
        try {   
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bos.write(compressedBytes);   
            bos.flush();
            savePath = myCaptureFile.getAbsolutePath();
        } catch (FileNotFoundException e) {   
            e.printStackTrace();   
        } catch (IOException e) {   
            e.printStackTrace();   
        } finally {   
            if (bos != null) {   
                try {   
                    bos.close();   
                } catch (IOException e) {   
                    e.printStackTrace();   
                }   
            }   
        }
        
        return savePath;
	}
	
	public static Bitmap loadPhotoBitmap(Context context, String bitmapFileName){
		File fileFolder = FileBean.getOrCreateDir("/.photo/");
        return loadThumbnail(context, fileFolder.getAbsolutePath()+"/"+bitmapFileName);
	}
	
	/**
	 * Overwrites any file of that name in /.photo/ with a quality-100 JPEG; returns null on bad
	 * input or a failed write.
	 */
	public static String saveBitmapToFile(Bitmap bitmap, String bitmapFileName) {
		if (bitmap == null || TextUtils.isEmpty(bitmapFileName)) {
			return null;
		}
		String savePath = null;
		File fileFolder = FileBean.getOrCreateDir("/.photo/");
		File myCaptureFile = new File(fileFolder.getAbsolutePath() + "/" + bitmapFileName);
        BufferedOutputStream bos = null;   
        try {   
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);   
            bos.flush();
            savePath = myCaptureFile.getAbsolutePath();
        } catch (FileNotFoundException e) {   
            e.printStackTrace();   
        } catch (IOException e) {   
            e.printStackTrace();   
        } finally {   
            if (bos != null) {   
                try {   
                    bos.close();   
                } catch (IOException e) {   
                    e.printStackTrace();   
                }   
            }   
        }
        
        return savePath;
	}
	
	public static byte[] compressToJpegBytes(Bitmap bitmap){
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int quality = 100 ;
			// Quality drops by 10 per pass while the output tops 3000 KB by integer division, so
			// 3,073,023 bytes still passes; at quality 0 the loop ends and the quality-10 bytes
			// are returned even if they are still larger.
			while (quality > 0 && (baos.toByteArray().length / 1024) > 3000) {// 根据图片大小进行压缩
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				quality -= 10 ;
			}
			return baos.toByteArray();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A null bitmap ends here: compress throws and null is returned.
		return null;
	}
}
