/*
 * Handles taps on a blog list row. When the fragment's list has items, it first passes the tap to
 * the wrapped listener and records the tapped position on the fragment. For taps on the header
 * text, the image or the comment area, it logs a stat event where one applies. It then posts a
 * sticky DetailIntent before starting DetailActivity, so the new activity can read it once it
 * runs.
 */
package com.baidu.dsocial.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.DetailIntent;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.activity.DetailActivity;

import de.greenrobot.event.EventBus;

class BlogItemClickListener implements AdapterView.OnItemClickListener {
	final BlogFragment blogFragment;
	final AdapterView.OnItemClickListener itemClickListener;
	BlogItemClickListener(BlogFragment blogFragment,AdapterView.OnItemClickListener wrappedListener){
		this.blogFragment = blogFragment;
		itemClickListener = wrappedListener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With an empty list nothing happens at all, not even the wrapped listener's call.
		if (!CollectionUtils.isEmpty(blogFragment.mList)) {
			itemClickListener.onItemClick(parent, view, position, id);
			blogFragment.mClickPos = position;
			Picture item = blogFragment.mList.get(position);
			if (id == R.id.ll_head_text
					|| id == R.id.image
					|| id == R.id.commentLayout) {
				if (id == R.id.image)
					StatReporter.onEvent("index_picture_click");
				if (id == R.id.commentLayout)
					StatReporter.onEvent("index_comment_click");

				// Slot 2 tells the detail screen which area was tapped: 1 for the comment area, 0
				// for the header text or the image.
				int type = id == R.id.commentLayout ? 1
						: 0;
				EventBus.getDefault().postSticky(
						new DetailIntent().putObject(0, item).putInt(1, blogFragment.hashCode())
								.putInt(2, type));
				ActivityLauncher.startActivityByClass(
						view.getContext(), DetailActivity.class);
			}
		}
	}
}
