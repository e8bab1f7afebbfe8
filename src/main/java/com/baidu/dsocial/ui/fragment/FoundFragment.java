/*
 * Shows the top-level tag list for browsing, with pull to refresh. It builds a tag request without
 * children but with closed tags included, and hands it to FoundRefreshHandler together with the
 * list and layout. It then asks ListLoader to fill the list from cache, and sends taps to
 * FoundTagClickListener. mList starts empty.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.tag.Tag;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends SimpleFragment {
    List<Tag> mList;

    public FoundFragment() {
        mList = new ArrayList<Tag>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_found);
    }

    @Override
    public void initViews() {
        PtrSmoothLayout smoothLayout = (PtrSmoothLayout) findViewById(R.id.smoothlayout);
    	ListView listView = (ListView) findViewById(R.id.listview);
    	ParamBuilder builder = new ParamBuilder();
    	builder.putExtra("is_show_children", "0");
        builder.putExtra("is_show_close_tag", "1");
    	ApiRequest request = HttpClient.get(getContext(), UrlHelper.toAbsoluteUrl("/medpic/tags/get"), builder.toMap(), null);
    	smoothLayout.setHeaderView(ListStateViewFactory.createHeader(getContext()));
    	smoothLayout.setPtrHandler(new FoundRefreshHandler(this, listView, request, smoothLayout));
    	// The cache is keyed by the path of the same request the refresh handler uses, so cached
    	// and refreshed data share one key.
    	ListLoader.refreshFromCache(smoothLayout, request.getUrlPath());
    	listView.setOnItemClickListener(new FoundTagClickListener(this));
    }
}
