/*
 * Keeps an undo/redo history of edited bitmaps as a singleton; init must be called before
 * getInstance returns a non-null instance. Each saved step is written to a file whose name cycles
 * through 21 names, and steps holds the names in order, with currentIndex marking the current one.
 * undo and redo move the index and load that step's file, and canUndo and canRedo bound the moves.
 */
package com.baidu.dsocial.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.photo.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StepHistory {

    private static StepHistory instance;

    private List<String> steps = new ArrayList<String>();

    private int currentIndex = -1;

    private Context context;

    public static StepHistory getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new StepHistory();
        instance.context = context;
    }

    public static void release() {
        instance = null;
    }

    public void saveStep(Bitmap bitmap) {

        // step files are named step0..step20 and reused in rotation
        String step = "step" + (++currentIndex % 21);

        // When saving after undos, the list is cut at the new index, which drops the redo entries
        // before the new step is appended.
        if (currentIndex < steps.size()) {
            steps = steps.subList(0, currentIndex);
        }

        steps.add(step);

        BitmapUtil.saveBitmapToFile(bitmap, step);
    }

    public Bitmap undo() {

        // The index is decremented even when no step is found there, in which case null is
        // returned.
        String step = CollectionUtils.getOrNull(steps, --currentIndex);
        if (!TextUtils.isEmpty(step)) {
            return BitmapUtil.loadPhotoBitmap(context, step);
        }

        return null;
    }

    public Bitmap redo() {

        String step = CollectionUtils.getOrNull(steps, ++currentIndex);
        if (!TextUtils.isEmpty(step)) {
            return BitmapUtil.loadPhotoBitmap(context, step);
        }

        return null;
    }

    private int getOldestIndex() {

        // There are only 21 file names, so with 25 steps the oldest step whose file is still
        // intact is index 4.
        return Math.max(steps.size() - 21, 0);
    }

    public boolean canUndo() {
        return steps.size() > 0 && currentIndex > getOldestIndex();
    }

    public boolean canRedo() {
        return steps.size() > 0 && currentIndex < steps.size() - 1;
    }

    public String getStepPath() {

        File file = FileBean.getOrCreateDir("/.photo/");
        // Uses the same modulo-21 naming as saveStep, so it points at the file for the current
        // step.
        File stepFile = new File(file.getAbsolutePath() + "/" + "step" + (currentIndex % 21));
        return stepFile.getAbsolutePath();
    }
}
