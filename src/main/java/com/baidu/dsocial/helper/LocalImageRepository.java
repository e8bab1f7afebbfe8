/*
 * Scans the device's external image store through MediaStore and caches the results in memory,
 * both as one flat list and grouped by parent folder. loadImages must run before getFolderNames,
 * getFolderImages or getAllImages return anything, since they only read what it fills, and each
 * load clears and rebuilds both. The lists returned are the cached ones themselves, except for the
 * folder-name copy.
 */
package com.baidu.dsocial.helper;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.io.IoUtils;
import com.baidu.dsocial.model.album.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 * 使用方法：先调用loadImages
 * 有了之后可以调用
 *  getFolderNames或者
 *  getFolderImages返回相应数据内容
 * </pre>
 */
public class LocalImageRepository {

    private static LocalImageRepository instance;
    /**
     * Maps a folder name, as given by FileBean.getParentName for an image path, to that folder's
     * images in query order.
     */
    private HashMap<String, ArrayList<Image>> folderImages = new HashMap<>();
    private ArrayList<Image> allImages = new ArrayList<>();

    private LocalImageRepository() {
    }

    public static LocalImageRepository getInstance() {
        if (instance == null) {
            synchronized (LocalImageRepository.class) {
                if (instance == null) {
                    instance = new LocalImageRepository();
                }
            }
        }

        return instance;
    }

    /**
     * 获取文件夹列表
     */
    public List<String> getFolderNames() {
        // Returns a fresh list of the map keys, so callers can change it without touching the
        // cache; its order follows the HashMap, not the scan.
        return new ArrayList<>(folderImages.keySet());
    }

    /**
     * 获取某个文件夹下所有的图片对象
     */
    public List<Image> getFolderImages(String folderName) {
        // A null or empty folder name returns null, as does a name not seen in the last load.
        if (TextUtils.isEmpty(folderName)) {
            return null;
        }

        return folderImages.get(folderName);
    }

    /**
     * 获取所有的图片对象
     */
    public List<Image> getAllImages() {
        return allImages;
    }

    public void loadImages(Context ctx) {
        if (ctx == null) {
            return;
        }

        // Clearing first means each load starts from nothing; an exception mid-scan keeps only the
        // rows read before it.
        folderImages.clear();
        allImages.clear();

        Cursor cursor = null;

        try {
            // Sorting by _ID descending puts the highest ids first, both in allImages and in each
            // folder list.
            cursor = ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Images.Media._ID + " DESC");

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    Image image = new Image();
                    image.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                    image.setFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    String folder = FileBean.getParentName(image.getFilePath());

                    ArrayList<Image> images = folderImages.get(folder);
                    if (images == null) {
                        images = new ArrayList<>();
                        folderImages.put(folder, images);
                    }

                    images.add(image);
                    allImages.add(image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }

    }
}
