/*
 * Title-bar base activity: `setupViews` finds the title, left button and right button and makes
 * the activity their click listener. `onClick` sends each tap to an overridable hook. The setters
 * check for null, so calls made before `setupViews` do nothing.
 */
package com.baidu.dsocial.ui.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.dsocial.R;

public abstract class TitleActivity extends FragmentActivity implements View.OnClickListener {

    protected TextView mTitle;

    protected ImageView mLeftBtn;

    protected Button mRightBtn;

    /**
     * Must run after the layout containing these ids is set; a missing button would make the
     * listener calls throw.
     */
    protected void setupViews() {
        mTitle = (TextView) findViewById(R.id.title);
        mLeftBtn = (ImageView) findViewById(R.id.title_btn_left);
        mRightBtn = (Button) findViewById(R.id.title_btn_right);

        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    protected void onLeftBtnClick() {
        return;
    }

    protected void onRightBtnClick() {
        return;
    }

    @Override
    public void onClick(View v) {
        // Matches by reference against the saved buttons; any other view passed here is ignored.
        if (v == mLeftBtn) {
            onLeftBtnClick();
        } else if (v == mRightBtn) {
            onRightBtnClick();
        }
    }

    /**
     * 设置标题内容
     */
    public void setTitleText(String title) {
        // Null until `setupViews` runs, so the text is dropped if called earlier.
        if (mTitle != null) {
            mTitle.setText(title);
        }

    }

    /**
     * 设置左或右图标的显示
     */
    public void setBtnVisibility(int leftVisibility, int rightVisibility) {
        if (mLeftBtn != null) {
            mLeftBtn.setVisibility(leftVisibility);
        }

        if (mRightBtn != null) {
            mRightBtn.setVisibility(rightVisibility);
        }
    }

    /**
     * 设置标题内容
     */
    public void setTitleText(int resId) {
        if (mTitle != null) {
            mTitle.setText(resId);
        }
    }
}
