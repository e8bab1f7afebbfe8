/*
 * Base fragment for picture feeds: it sets up a pull-to-refresh layout and a list, then lets
 * subclasses do their own loading setup in initList. Item taps go to a listener launched from
 * PictureItemTask and wrapped in BlogItemClickListener. Results that come back as DetailActResult
 * or ReportForBlog events either redraw the clicked row or remove it. mClickPos is the state these
 * handlers share: both act on it as the position of the item to refresh or drop.
 */
package com.baidu.dsocial.ui.fragment;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.function.JobLauncher;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.DetailActResult;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.event.ReportForBlog;
import com.baidu.dsocial.logging.Logger;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.ui.factory.ExceptViewFactory;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;
import com.baidu.dsocial.ui.imageloader.ListLoader;

import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

import java.util.ArrayList;
import java.util.List;

public class BlogFragment extends EventFragment {

    ListView mListView;

    List<Picture> mList;

    int mClickPos;

    String mLastStreamSign;

    ParamBuilder mParamsBuilder;

    PtrSmoothLayout mSmoothLayout;

    public BlogFragment() {
        mList = new ArrayList<Picture>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
    }

    @Override
    public void initViews() {
        mSmoothLayout = (PtrSmoothLayout) findViewById(R.id.smoothlayout);
        mSmoothLayout.setHeaderView(ListStateViewFactory.createHeader(getContext()));
        mListView = (ListView) findViewById(R.id.listview);
        mParamsBuilder = new ParamBuilder();

        // initList runs only after mSmoothLayout, mListView and mParamsBuilder are assigned,
        // because the subclasses use all three. The event passed in may be absent, so subclasses
        // must handle null, as FoundNormalFragment does.
        initList((IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class));

        // 点击事件
        AdapterView.OnItemClickListener listener = (AdapterView.OnItemClickListener) JobLauncher.launch(PictureItemTask.class, mList, getActivitySafely(), null,
                new RemoveListPosCallback(this), 100);
        mListView.setOnItemClickListener(new BlogItemClickListener(this, listener));
    }

    /**
     * Empty hook, so the base fragment loads nothing on its own; each subclass supplies its
     * endpoint and listeners here.
     */
    void initList(IntentEvent event) {

    }

    public void onEventMainThread(DetailActResult event) {
        // Acts only on results tagged with this fragment's own hash code, so other feed fragments
        // that receive the same event ignore it.
        if(hashCode() == event.getInt(3)) {
            boolean refrGlobal = event.getBoolean(3);

            Logger.logDebug(this, new StringBuilder()
            .append("same hash, refresh ")
            .append(refrGlobal ? "list" : "pos " + Integer.toString(mClickPos))
            .toString());

            // true drops the clicked item from the list; false only redraws its visible row.
            if(refrGlobal) {
                removeListPos(mClickPos);
        	} else { // only particular
        		ViewBean.refreshVisibleItem(mListView, mClickPos);
        	}
        }
    }

    public void onEventMainThread(ReportForBlog event) {
    	// Unlike the detail result, this report is matched against the host activity's hash code,
    	// not the fragment's.
    	if(getActivitySafely().hashCode() == event.getInt(3)) {
    		removeListPos(mClickPos);
    	}
    }

    /**
     * Removes the item at the same index from the backing list and from the adapter so the two
     * stay aligned. The updated list is then passed to ListLoader with the FEED_EMPTY type. An
     * out-of-range position throws from mList.remove before the adapter is touched.
     */
    final void removeListPos(int clickPos) {
        mList.remove(clickPos);
        ViewBean.removeAdapterItem(mListView, clickPos);
        ListLoader.showExceptView(mListView, mList, ExceptViewFactory.Type.FEED_EMPTY, true);
    }
}
