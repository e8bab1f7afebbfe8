/*
 * Test screen for StepHistory: the draw button renders the typed number into a bitmap, and the
 * save, undo and redo buttons go to listeners that work on the history. refreshHistoryButton keeps
 * the undo and redo buttons enabled only when a step exists. The history is set up on creation and
 * released on finish.
 */
package com.baidu.dsocial.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.ui.view.StepHistory;

public class ImageTransformActivity extends SimpleActivity {

    Bitmap current;
    /**
     * Undo and redo buttons, enabled by refreshHistoryButton.
     */
    View back, forward;
    StepHistory history;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_transform);
        initViews();
    }

    public void initViews() {
        StepHistory.init(getApplicationContext());
        history = StepHistory.getInstance();

        image = (ImageView) findViewById(R.id.image);
        final EditText input = (EditText) findViewById(R.id.input);
        findViewById(R.id.save).setOnClickListener(new ImageTransformSaveListener(this));

        findViewById(R.id.draw).setOnClickListener(new ImageTransformTestListener(this, input));

        back = findViewById(R.id.back);
        back.setOnClickListener(new ImageTransformUndoListener(this));

        forward = findViewById(R.id.forward);
        forward.setOnClickListener(new ImageTransformRedoListener(this));
    }

    final void refreshHistoryButton() {
        back.setEnabled(history.canUndo());
        forward.setEnabled(history.canRedo());
    }

    final void showTestBitmap(int value) {
        // Example: value 42 gives a 500 by 500 black bitmap with "42" in bold yellow 50 px text,
        // baseline at (100, 100).
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.YELLOW);
        paint.setTextSize(50);
        paint.setFakeBoldText(true);
        canvas.drawColor(Color.BLACK);
        canvas.drawText("" + value, 100, 100, paint);

        // Kept in current but not saved to the history here.
        current = bitmap;
        image.setImageBitmap(bitmap);
    }

    @Override
    public void finish() {
        super.finish();
        // Released after super.finish, matching the init in initViews.
        StepHistory.release();
    }

}
