/*
 * Pre-login screen showing a pull-to-refresh staggered grid of pictures and a login button. One
 * ParamBuilder (user info on, picture spec 4) is given to both the refresh handler and the
 * load-more listener, so first and later pages use the same query settings. Loading starts by
 * itself through autoRefresh. A FinishPreLogin event posted elsewhere closes the screen.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.basicapi.ui.view.staggeredgridview.StaggeredGridView;
import com.baidu.dsocial.event.FinishPreLogin;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;

import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

import java.util.ArrayList;

public class PreLoginActivity extends EventActivity {
	String mLastStreamSign;
	ArrayList<Picture> mList = new ArrayList<Picture>(); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prelogin);
		initViews();
	}

	private void initViews() {
		
		// An empty filter array replaces any InputFilter on the title view, so the welcome title
		// is shown without those limits.
		getTitleView().setFilters(new InputFilter[]{});
		setTitleText(R.string.register_welcome, null);
		PtrSmoothLayout pullLoadLayout = (PtrSmoothLayout) findViewById(R.id.smoothlayout);
		StaggeredGridView view = (StaggeredGridView) findViewById(R.id.staggergridview);
		ParamBuilder param = new ParamBuilder().setUserInfo(true).setPicSpecs(new int[]{4});
		pullLoadLayout.setHeaderView(ListStateViewFactory.createHeader(getApplicationContext()));
		pullLoadLayout.setPtrHandler(new PictureRefreshHandler(this, param, view, pullLoadLayout));
		// Called after the header and handler are set, so the first page loads without the user
		// pulling.
		pullLoadLayout.autoRefresh();
		view.setOnScrollListener(new PictureLoadMoreListener(this, param, view));
		TextView login = (TextView) findViewById(R.id.login);
		login.setOnClickListener(new PreviewLoginClickListener(this));
	}
	

	
	public void onEventMainThread(FinishPreLogin event) {
		finish();
	}
	
}
