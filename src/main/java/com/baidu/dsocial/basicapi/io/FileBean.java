/*
 * Builds file URLs for assets or files, picks the app data directory (external storage when
 * mounted, internal files otherwise), creates subdirectories under it, copies a file beside itself
 * under a new name and reads a path's parent folder name. getOrCreateDir joins getAppDataDir with
 * mkdirWorldReadable, so a directory it creates gets mode 755 before being returned.
 */
package com.baidu.dsocial.basicapi.io;

import android.os.Environment;
import android.text.TextUtils;

import com.baidu.dsocial.DSocialApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件辅助类
 *
 */
public class FileBean {

    public static String buildFileUrl(String name, Type type) {
        String fileUrl = name;
        if (type == Type.ASSET) {
            fileUrl = "file:///android_asset/" + stripPrefix(name, "/");
        } else if (type == Type.FILE) {
            fileUrl = "file:///" + stripPrefix(name, "/");
        }
        return fileUrl;
    }

    private static String stripPrefix(String string, String prefix) {
        String result = string;
        if (string.startsWith(prefix)) {
            result = string.substring(prefix.length());
        }
        return result;
    }

    /**
     * The path has no trailing separator: the external storage root plus "/" plus the package name
     * when mounted, otherwise the internal files directory.
     */
    public static String getAppDataDir() {
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());

        String path = "";
        if (mounted) {
            path = Environment.getExternalStorageDirectory().getPath() + "/"
                    + DSocialApplication.getInstance().getPackageName();
        } else {
            path = DSocialApplication.getInstance().getFilesDir().getAbsolutePath();
        }

        return path;
    }

    public static File getOrCreateDir(String name) {
        if (TextUtils.isEmpty(name)) {
            // An empty name is rejected the same way as null.
            throw new NullPointerException();
        }
        // name is appended directly, so it should start with a separator: "/cache" gives
        // ".../cache", but "cache" would be glued onto the last segment.
        String path = getAppDataDir() + name;
        mkdirWorldReadable(path);
        File result = new File(path);
        // The File is returned whether or not the directory could be created.
        result.mkdirs();
        return result;
    }

    /**
     * Permissions are changed only when the directory did not exist beforehand: others may enter
     * and read it, as the package installer must for a downloaded update, but not write to it. Any
     * failure of the chmod process is ignored.
     */
    public static void mkdirWorldReadable(String path) {
        if (!new File(path).exists()) {
            new File(path).mkdirs();
            try {
                Runtime.getRuntime().exec(new String[] {"chmod", "755", path}).waitFor();
            } catch (Exception e) {

            }
        }
    }



    /**
     * Writes into the source's own directory under destName, truncating any file already there,
     * and returns the copy's absolute path, or null when opening, reading or writing fails.
     */
    public static String copyFile(String srcPath, String destName) {
        File srcFile = new File(srcPath);
        File destDirFile = srcFile.getParentFile();
        File destFile = new File(destDirFile, destName);

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        String result = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(srcFile));
            bos = new BufferedOutputStream(new FileOutputStream(destFile));

            byte[] buffer = new byte[8192];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            result = destFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static String getParentName(String imagePath) {
        // Null or empty gives null; "a/b/c.jpg" gives "b".
        return TextUtils.isEmpty(imagePath) ? null : new File(imagePath).getParentFile().getName();
    }

    public enum Type {
        ASSET, FILE
    }
}
