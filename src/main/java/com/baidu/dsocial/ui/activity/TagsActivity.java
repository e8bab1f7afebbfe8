/*
 * Shows the tag categories screen by placing `FoundCategoryFragment` in `tags_container` under a
 * back arrow and title.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.ui.fragment.FoundCategoryFragment;

public class TagsActivity extends SimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags);
        initViews();
    }

    private void initViews() {
        setLeftButton(TYPE_ARROW, null, null);
        setTitleText(getString(R.string.tags_title), null);
        ViewBean.replaceFragment(this, R.id.tags_container, FoundCategoryFragment.class, null, null);
    }
}
