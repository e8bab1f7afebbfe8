/*
 * Base for the picture-editing screens. It swaps in a custom title bar holding a back icon, a
 * centre previous-step label, a next-step label and an OK label. Subclasses call its setters to
 * restyle these views and attach listeners. The views exist only after initTitleBar has run, so
 * the setters must not be called before then. The Back key is routed to a click on the back icon.
 */
package com.baidu.dsocial.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.ViewBean.Direction;

public class BaseEditPictureActivity extends EventActivity {
    private View root;
    private TextView mPreStep;
    private TextView mNextStep;
    private TextView mOk;
    private ImageView mBack;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Inflated with the application context and no parent, then handed to addCustomTitle.
        root = View.inflate(getApplicationContext(), R.layout.activity_base_edit_picture, null);
        addCustomTitle(root);
        initTitle();
    }

    private void initTitle() {
        mPreStep = (TextView) root.findViewById(R.id.pre_step);
        mNextStep = (TextView) root.findViewById(R.id.next_step);
        mOk = (TextView) root.findViewById(R.id.edit_picture_ok);
        mBack = (ImageView) root.findViewById(R.id.edit_picture_back);
        // Default back behaviour; setCancelClickListener replaces it.
        mBack.setOnClickListener(new BaseEditBackClickListener(this));
    }

    /**
     * A null or empty title is ignored and leaves the step labels as they were. Otherwise the
     * previous-step label becomes a plain title with its drawable cleared, and the next-step label
     * is hidden.
     */
    public void setCenterTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mPreStep.setText(title);
            ViewBean.setCompoundDrawable(getApplicationContext(), mPreStep, 0, null);
            ViewBean.setVisibleOrGone(mNextStep, false);
        }
    }

    /**
     * Undoes setCenterTitle: the text is cleared, the left arrow returns in its normal state, and
     * the next-step label is shown again.
     */
    public void setCenterTitleGone() {
        mPreStep.setText("");
        ViewBean.setCompoundDrawable(getApplicationContext(), mPreStep,
                R.drawable.laststep_nor, Direction.LEFT);
        ViewBean.setVisibleOrGone(mNextStep, true);
    }

    public void setLeftBtnRes(int resId) {
        mBack.setImageResource(resId);
    }

    /**
     * resId takes priority. A non-zero drawable clears the text, and text is applied only when
     * resId is 0 and text is non-empty. If both are empty, the button is left unchanged. For
     * example, (R.drawable.confirm, "") shows only the icon.
     */
    public void setRightBtnRes(int resId, String text) {
        if (resId != 0) {
            ViewBean.setCompoundDrawable(getApplicationContext(), mOk, resId,
                    Direction.RIGHT);
            mOk.setText("");
        } else if (!TextUtils.isEmpty(text)) {
            ViewBean.setCompoundDrawable(getApplicationContext(), mOk, 0, null);
            mOk.setText(text);
        }
    }

    /**
     * This setter and the three below ignore null, so passing null never removes a listener
     * already set.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mBack.setOnClickListener(listener);
        }
    }

    public void setPreStepClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mPreStep.setOnClickListener(listener);
        }
    }

    public void setNextClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mNextStep.setOnClickListener(listener);
        }
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        if (okClickListener != null) {
            mOk.setOnClickListener(okClickListener);
        }
    }

    /**
     * Enabled state is shown only by choosing the highlighted or normal arrow drawable;
     * clickability is not touched.
     */
    public void setPreStepEnable(boolean enable) {
        ViewBean.setCompoundDrawable(getApplicationContext(), mPreStep,
                enable ? R.drawable.laststep_hig : R.drawable.laststep_nor, Direction.LEFT);
    }

    public void setNextStepEnable(boolean enable) {
        ViewBean.setCompoundDrawable(getApplicationContext(), mNextStep,
                enable ? R.drawable.nextstep_hig : R.drawable.nextstep_nor, Direction.RIGHT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The Back key goes through mBack so the cancel listener runs; it is consumed here,
            // so only that listener decides whether the screen closes.
            mBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
