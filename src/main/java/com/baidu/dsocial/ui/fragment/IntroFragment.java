/*
 * One page of an intro pager. It reads a drawable id, a string id, the page position and the page
 * count from its arguments. It sizes the image to the screen width while keeping the drawable's
 * aspect ratio, and sets the text. On the last page only, the image gets IntroFinishClickListener.
 */
package com.baidu.dsocial.ui.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.DimenBean;

public class IntroFragment extends SimpleFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_intro);
    }

    @Override
    public void initViews() {
        Bundle args = getArguments();

        // Without arguments the views keep their layout defaults and no click listener is set.
        if(args != null) {
        	int drId = args.getInt("intro_dr_id");
        	int strId = args.getInt("intro_str_id");
        	int pos = args.getInt("pager_pos");
        	int size = args.getInt("pager_count");

        	Resources rs = getResourcesSafely();
        	Drawable d = rs.getDrawable(drId);
        	// Height over width of the drawable; 1f forces float division. Example: a 600 by 900
        	// drawable gives 1.5, so on a 1080-pixel-wide screen the view height is 1620.
        	float imageRatio = 1f * d.getIntrinsicHeight() / d.getIntrinsicWidth();
        	
        	ImageView imageView = (ImageView) findViewById(R.id.imageView);
        	DimenBean.setLayoutSize(imageView, -10, (int) (imageRatio * DimenBean.getScreenWidth(getContext())));
        	imageView.setBackgroundDrawable(d);
        	TextView textView = (TextView) findViewById(R.id.textView);
        	textView.setText(strId);

        	// when last
        	if(pos == size - 1) {
        		imageView.setOnClickListener(new IntroFinishClickListener(this));
        	}
        }
    }
}
