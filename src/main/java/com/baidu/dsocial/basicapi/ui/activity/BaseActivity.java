/*
 * Base activity that places each screen's content under a shared, configurable title bar. It
 * tracks itself in ActivityStack from onCreate to onDestroy and reports resume and pause to
 * StatService. setContentView installs activity_base, binds and hides the title views, then adds
 * the caller's view below the title. The title methods need that call first, because their fields
 * stay null until then. It also manages a loading dialog, an optional saved BaseEvent, and a
 * shared Handler for delayed GC or process-kill tasks after finishing.
 */
package com.baidu.dsocial.basicapi.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.BaseEvent;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.view.LengthInputFilter;
import com.baidu.dsocial.helper.ActivityStack;
import com.baidu.dsocial.ui.factory.DialogFactory;
import com.baidu.mobstat.StatService;

/**
 * <p>标题栏参考：{@link com.baidu.dsocial.basicapi.ui.activity.BaseActivity#TYPE_NONE}, {@link com.baidu.dsocial.basicapi.ui.activity.BaseActivity#TYPE_ARROW}</p>
 */
@SuppressWarnings("deprecation")
public class BaseActivity extends FragmentActivity {


    /**
     * 无按钮
     */
    public static final int TYPE_NONE                             = 0x0;
    /**
     * 图片按钮
     */
    public static final int TYPE_ARROW                            = 0x1;
    /**
     * 自定义Title布局, 参考{@link #addCustomTitle(View)} 的使用
     */
    public static final int TYPE_ARROW_SPEC                       = 0x2;
    /**
     * 文字按钮
     */
    public static final int TYPE_BUTTON                           = 0x3;
    /** 存储后的Event key */
    private static final String    EVENT_TAG      = "event_tag";
    /**
     * One Handler shared by all instances; it carries the delayed GcTask and KillProcessTask
     * posts.
     */
    private static final Handler   mHandler       = new Handler();
    /**
     * 上次保存的{@link BaseEvent}数据
     */
    protected            BaseEvent mEvent;
    protected ImageView     mLeftImage;
    public    TextView      mRightBtn;
    protected TextView      mLeftBtn;
    protected ViewGroup     mLeftImageSpecLayout;
    protected ImageView     mRightImage;
    protected TextView      mTitle;
    protected ViewGroup     mTitleRoot;
    /**
     * Set only by finishAndKillSelf and read in onPause.
     */
    private   boolean       mPlanDestroy   = false;
    /**
     * Non-null exactly while a dialog from startLoading is open; this keeps dialogs from stacking.
     */
    private   MaterialDialog mMaterialDialog = null;

    public static Handler getHandler() {
        return mHandler;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null event is stored, so a later restore yields null when none was saved.
        if (mEvent != null) {
            outState.putParcelable(EVENT_TAG, mEvent);
        }
    }

    protected void initInstanceState(Bundle savedInstanceState) {
        // On a fresh start the bundle is null and mEvent keeps its current value.
        if (savedInstanceState != null) {
            mEvent = savedInstanceState.getParcelable(EVENT_TAG);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInstanceState(savedInstanceState);
        // Added here and removed in onDestroy, so ActivityStack holds each live instance.
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with a null parent, so the layout root's own params are dropped and
        // initContentView supplies new ones.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Order matters: the base layout must exist before initTitleBar looks up its views, and
        // the title must exist before the content is placed below it.
        super.setContentView(R.layout.activity_base);
        initTitleBar();
        initContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Always throws after setting the view, so only the one-argument forms build the title-bar
        // layout.
        throw new IllegalArgumentException("can't use this method.");
    }

    public void initTitleBar() {
        mLeftImageSpecLayout = (ViewGroup) findViewById(R.id.image_left_spec_layout);
        // The custom-title container stays hidden until addCustomTitle or TYPE_ARROW_SPEC shows
        // it.
        mLeftImageSpecLayout.setVisibility(View.GONE);

        mTitleRoot = (ViewGroup) findViewById(R.id.title_layout);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setFilters(new InputFilter[]{new LengthInputFilter(6)});

        mLeftImage = (ImageView) findViewById(R.id.image_left);
        mLeftBtn = (TextView) findViewById(R.id.button_left);

        mRightImage = (ImageView) findViewById(R.id.image_right);
        mRightBtn = (TextView) findViewById(R.id.button_right);

        // All four buttons start hidden; setLeftButton and setRightButton reveal them by type.
        mLeftImage.setVisibility(View.GONE);
        mLeftBtn.setVisibility(View.GONE);
        mRightImage.setVisibility(View.GONE);
        mRightBtn.setVisibility(View.GONE);
    }

    public void addCustomTitle(View view) {
        // Clears any earlier custom title first, so repeated calls replace it instead of stacking
        // views.
        mLeftImageSpecLayout.removeAllViews();
        ViewBean.setVisibleOrGone(mLeftImageSpecLayout, true);
        // Hides the title root so the custom view stands in for the standard title.
        hideTitleBar();

        // The params are edited in place to full width and content height before the view is
        // added.
        ViewGroup.LayoutParams params = mLeftImageSpecLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLeftImageSpecLayout.addView(view);
    }

    private void initContentView(View view) {
        ViewGroup container = (ViewGroup) findViewById(R.id.root);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.title_layout);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Index 0 puts the content first among root's children; the rules make it fill the width
        // and span from below the title layout to the parent's bottom.
        container.addView(view, 0, lp);
    }

    public void startLoading(String msg) {
        // A second call while a dialog is open is ignored, along with its new msg.
        if (mMaterialDialog == null) {
            mMaterialDialog = DialogFactory.createLoadingDialog(this, msg).show();
        }
    }

    public void stopLoading() {
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            // Clearing the field lets the next startLoading create a fresh dialog.
            mMaterialDialog = null;
        }
    }

    public void hideTitleBar() {
        mTitleRoot.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        mTitleRoot.setVisibility(View.VISIBLE);
    }

    public void setTitleText(int resourceId, View.OnClickListener listener) {
        setTitleText(getString(resourceId), listener);
    }

    public void setTitleText(String text, View.OnClickListener listener) {
        mTitle.setText(text);
        mTitle.setOnClickListener(listener);
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public void setTitleDrawable(int left, int top, int right, int bottom) {
        // Puts a 4 dp gap, converted to pixels for the screen density, between the text and the
        // drawables; the four arguments are drawable resource ids.
        mTitle.setCompoundDrawablePadding(DimenBean.dpToPx(getApplicationContext(), 4.0F));
        mTitle.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * leftImage 直接被确定，或是隐藏
     *
     * @param type BaseActivity.TYPE_NONE, BaseActivity.TYPE_ARROW, BaseActivity.TYPE_BUTTON
     * @param content  Integer, Drawable, CharSequence,
     */
    public void setLeftButton(int type, Object content, View.OnClickListener listener) {
        // Because of the wrapper, a null listener makes the left button finish the activity when
        // clicked.
        initBtn(type, true, content, new LeftButtonClickListener(this, listener));
    }

    /**
     * rightImage 直接被确定，或是隐藏
     *
     * @param type BaseActivity.TYPE_NONE, BaseActivity.TYPE_ARROW, BaseActivity.TYPE_BUTTON
     * @param content  Integer, Drawable, CharSequence,
     */
    public void setRightButton(int type, Object content, View.OnClickListener listener) {
        // With a null listener, the right button still gets a wrapper, which then does nothing on
        // click.
        initBtn(type, false, content, new RightButtonClickListener(this, listener));
    }

    /**
     * The wrappers passed in are never null. TYPE_NONE and unknown types change nothing, so the
     * button keeps its earlier state. Content of any other type is ignored.
     */
    private void initBtn(int type, boolean isLeft, Object content, View.OnClickListener listener) {
        switch (type) {
            case TYPE_ARROW:
                // Content may be a Drawable or a drawable resource id; null or any other type
                // keeps the current image.
                ImageView image = isLeft ? mLeftImage : mRightImage;
                image.setVisibility(View.VISIBLE);
                if (content != null) {
                    if (content instanceof Drawable) {
                        image.setImageDrawable((Drawable) content);
                    } else if (content instanceof Integer) {
                        image.setImageResource((Integer) content);
                    }
                }
                if (listener != null) {
                    image.setOnClickListener(listener);
                }
                break;

            case TYPE_BUTTON:
                // Content may be a CharSequence or a string resource id, for example an Integer
                // R.string value for localized text.
                TextView tv = isLeft ? mLeftBtn : mRightBtn;
                tv.setVisibility(View.VISIBLE);
                if (content != null) {
                    if (content instanceof CharSequence) {
                        tv.setText((CharSequence) content);
                    } else if (content instanceof Integer) {
                        tv.setText((Integer) content);
                    }
                }
                if (listener != null) {
                    tv.setOnClickListener(listener);
                }
                break;
            case TYPE_ARROW_SPEC:
                // Uses the one custom-title container for either side and hides the whole title
                // bar, as addCustomTitle does.
                hideTitleBar();
                mLeftImageSpecLayout.setVisibility(View.VISIBLE);
                if (listener != null) {
                    mLeftImageSpecLayout.setOnClickListener(listener);
                }
                break;
        }
    }

    public View getLeftButton(int type) {
        return getButton(type, true);
    }

    public View getRightButton(int type) {
        return getButton(type, false);
    }

    /**
     * TYPE_ARROW_SPEC and unknown types also give null; for example, getLeftButton(TYPE_BUTTON)
     * returns mLeftBtn.
     */
    private View getButton(int type, boolean isLeft) {
        switch (type) {
            case TYPE_NONE:
                return null;
            case TYPE_ARROW:
                return isLeft ? mLeftImage : mRightImage;
            case TYPE_BUTTON:
                return isLeft ? mLeftBtn : mRightBtn;
        }

        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause in onPause for page statistics.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        if (mPlanDestroy) {
            // Posted with a 300 ms delay on the shared handler instead of running inline, so
            // onPause returns first.
            mHandler.postDelayed(new KillProcessTask(this), 300);
        }
    }

    public void finishAndGc() {
        finish();
        // GcTask runs 200 ms later on the shared handler.
        mHandler.postDelayed(new GcTask(this), 200);
    }

    public void finishAndKillSelf() {
        // The flag must be set before finish(), because the onPause that finish leads to reads it.
        mPlanDestroy = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still open.
        stopLoading();
        ActivityStack.getInstance().removeActivity(this);
    }
}
