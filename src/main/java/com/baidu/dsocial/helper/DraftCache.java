package com.baidu.dsocial.helper;

import com.baidu.dsocial.basicapi.io.FileBean;

import java.io.File;

/**
 * The publish draft kept across the edit and publish screens: the edit steps and the copy handed
 * to PublishActivity, all files under /.photo/.
 */
public class DraftCache {

    /**
     * Deletes the draft files once the picture is published or discarded.
     */
    public static void clear() {
        File[] files = FileBean.getOrCreateDir("/.photo/").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
