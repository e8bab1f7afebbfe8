/*
 * Shows another user's personal center as one OtherPersonalCenterFragment in a layout without a
 * title bar. Each onNewIntent removes the current fragment and installs a fresh one, so a reused
 * activity rebuilds its content for the new launch.
 */
package com.baidu.dsocial.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.ui.fragment.OtherPersonalCenterFragment;

public class PersonalCenterActivity extends SimpleActivity {
	
    private Fragment mFragment;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        hideTitleBar();
        initViews();
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The field is null only before the first initViews.
		if (mFragment != null) {
			ViewBean.removeFragments(getSupportFragmentManager(), mFragment);
		}
		initViews();
	}

    private void initViews() {
    	// The fragment gets no arguments; the reference is kept so onNewIntent can remove it.
    	mFragment = ViewBean.replaceFragment(this,
                R.id.personal_center_containre, OtherPersonalCenterFragment.class, null, null);
	}
    
}
