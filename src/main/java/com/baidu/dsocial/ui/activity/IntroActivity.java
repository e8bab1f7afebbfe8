/*
 * Runs a one-time intro: a pager with one IntroFragment page per entry in the drawable and text
 * arrays, drawn on a fixed background color with a circle indicator. Each page gets its image and
 * text resource ids in its argument bundle under "intro_dr_id" and "intro_str_id". Touches on the
 * pager go to IntroSwipeTouchListener and page changes go through the indicator to
 * IntroPageChangeListener, and both receive this activity. The intro ends only when an
 * IntroFinishEvent reaches onEventMainThread.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.adapter.BaseFragmentPagerAdapter;
import com.baidu.dsocial.basicapi.ui.view.viewpagerindicator.CirclePageIndicator;
import com.baidu.dsocial.event.IntroFinishEvent;
import com.baidu.dsocial.ui.fragment.IntroFragment;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends EventActivity {

    /**
     * An ARGB color, fully opaque, set as the root view's background in initViews.
     */
    private static final int sBgColor = 0xff47b9ba;

    /**
     * Parallel to sPageTexts: page i uses entry i of both, so the two arrays must stay the same
     * length.
     */
    private static final int[] sPageDrawables = new int[] {
            R.drawable.intro1, R.drawable.intro2, R.drawable.intro3,
    };
    private static final int[] sPageTexts = new int[] {
            R.string.intro1, R.string.intro2, R.string.intro3,
    };
    
    boolean mLastPage;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		initViews();
	}

    private void initViews() {
        hideTitleBar();
        ViewGroup root = (ViewGroup) findViewById(R.id.root);
        root.setBackgroundColor(sBgColor);
        List<Class<? extends Fragment>> classes = new ArrayList<Class<? extends Fragment>>();
        List<Bundle> clsArgs = new ArrayList<Bundle>();
        // The page count comes from sPageDrawables alone, so a shorter sPageTexts would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < sPageDrawables.length; i++) {
            classes.add(IntroFragment.class);
            Bundle args = new Bundle();
            args.putInt("intro_dr_id", sPageDrawables[i]);
            args.putInt("intro_str_id", sPageTexts[i]);
            clsArgs.add(args);
        }
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        // The classes and clsArgs lists are filled in the same loop, so entry i of each describes
        // page i and the adapter pairs them by position.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(this, classes);
        adapter.setArgs(clsArgs);
        viewpager.setAdapter(adapter);
        viewpager.setOnTouchListener(new IntroSwipeTouchListener(this));

        // The indicator is bound to the pager first, and the page-change listener is given to the
        // indicator together with the pager.
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewpager);
        indicator.setSnap(true);
        indicator.setOnPageChangeListener(new IntroPageChangeListener(this, viewpager));
    }
    
    public void onEventMainThread(IntroFinishEvent event) {
    	// The flag is written before the next screen starts, so a later launch sees the intro as
    	// already shown.
    	ConfigPrefs.putBoolean(getApplicationContext(), "intro_page_showed_after_update", true);
        // SplashActivity decides which screen follows, and finish() keeps back from returning to
        // the intro.
        ActivityLauncher.startActivityByClass(this, SplashActivity.getNextActivity());
        finish();
    }
}
