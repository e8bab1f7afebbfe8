/*
 * Loads a list page into an AbsListView. The constructor prepares a footer container, stored as
 * the view's tag, and an optional header. It then either replays data from MemoryCache, keyed by
 * the request URL path, or executes the ApiRequest with a LoadCallback. Network results and errors
 * reach the view through taskQueue, so cancel drops those still waiting. Static helpers set the
 * exception view and footer, and start pull-to-refresh from the cache; LoadResultTask and
 * ErrorTask call them too.
 */
package com.baidu.dsocial.ui.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.dsocial.ResourceIds;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.ui.DimenBean;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.ReflectItemAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.basicapi.ui.view.AbsListViewHelper;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.logging.Logger;
import com.baidu.dsocial.ui.factory.ExceptViewFactory;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;

import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

import java.util.List;

public class ListLoader implements Cancelable {

    /** 延迟执行的task队列 */
    DelayedTaskQueue taskQueue = new DelayedTaskQueue();

    /** 如果是true，就打印数据加载的日志 */
    boolean logEnabled = true;

    private ApiRequest request;

    /** 使用默认参数加载列表数据 */
    public ListLoader(final AbsListView view, ApiRequest request, Class<?> responseClass, LoadListener listener) {
        // Defaults: showExcept false, showFooter true, no cache read or write, and no item class.
        this(view, request, false, true, responseClass, null, listener);
    }

    public ListLoader(AbsListView view, ApiRequest request, boolean showExcept, boolean showFooter, boolean readCache, boolean cacheEnabled, Class<?> responseClass, Class<?> itemClass, LoadListener listener) {
        // With a null listener nothing happens: no view setup and no request.
        if(listener == null) {
            return;
        }
        this.request = request;
        final Context context = view.getContext();
        // A view with any tag is taken as already prepared, so repeated loads into the same list
        // add no second footer. The tag must be this placeholder, because updateFooter and
        // ErrorTask cast it to ViewGroup.
        if(view.getTag() == null) {
            View headPlaceHolder = ListStateViewFactory.createHeaderPlaceholder(context, 0);
            AbsListViewHelper.addFooter(view, headPlaceHolder);
            view.setTag(headPlaceHolder);
        }

        // With showExcept and exactly one header, a second placeholder header is added and an
        // empty adapter installed before any data arrives.
        if(showExcept && AbsListViewHelper.getHeaderCount(view) == 1) {
            SimpleBaseAdapter adapter;
            AbsListViewHelper.addHeader(view, ListStateViewFactory.createHeaderPlaceholder(context, 0));
            adapter = new SimpleBaseAdapter(context, new ReflectItemAdapter(null), ResourceIds.class);
            AbsListViewHelper.setAdapter(view, adapter);
        }

        Object memData = null;

        // The cache is only consulted when readCache is set and the URL path is non-empty.
        if(readCache && !TextUtils.isEmpty(request.getUrlPath())) {
            memData = MemoryCache.get(request.getUrlPath());
        }

        // 此处有一个回调
        ApiCallback callback = new LoadCallback(this, responseClass, listener, cacheEnabled, request, view, context, itemClass, showExcept, showFooter);

        // Cached data goes through the same callback with messageType 1, so LoadResultTask runs at
        // once on this thread instead of through the queue, and no success notification follows.
        if(memData != null) {
            if(logEnabled) {
                Logger.logDebug(this, "use memory cache" + request.getUrlPath());
            }

            callback.onSuccess(memData, 1);
        } else {
            if(logEnabled) {
                Logger.logDebug(this, "use http request" + request.getUrlPath());
            }
            // On the network path the callback later gets messageType 0 with a JSON string to
            // parse.
            request.setListener(callback).execute();
        }
    }

    public ListLoader(AbsListView view, ApiRequest request, boolean showExcept, boolean showFooter, Class<?> responseClass, Class<?> itemClass, LoadListener listener) {
        this(view, request, showExcept, showFooter, false, false, responseClass, itemClass, listener);
    }

    @Override
    public void cancel() {
        // Only queued tasks are dropped; the request is not stopped, and a late response that
        // posts to the cancelled queue is ignored.
        taskQueue.cancel();
    }

    static void setExceptView(AbsListView view, View viewException, boolean showExcept) {
        if(showExcept) {
            ViewBean.showEmptyView(view, viewException);
        } else {
            ViewBean.setEmptyViewCompat(view, viewException);
        }
    }

    /**
     * Same as the three-argument form, without scrolling to the top.
     */
    public static void refreshFromCache(PtrSmoothLayout ptrList, String cacheKey) {
        refreshFromCache(ptrList, cacheKey, false);
    }

    /**
     * 根据内存缓存中是否有数据处理PtrSmoothLayout
     * 
     * @param isScrollToTop 是否滑动到listview的顶部
     */
    public static void refreshFromCache(PtrSmoothLayout ptrLayout, String cacheKey, boolean isScrollToTop) {
        ListView firstChildView;
        // With no key or nothing cached, ptrLayout.autoRefresh() is called. Otherwise getPtrHandler().onRefreshBegin(ptrLayout) is
        // called, and the list is scrolled only when isScrollToTop is set.
        if(cacheKey == null || MemoryCache.get(cacheKey) == null) {
            ptrLayout.autoRefresh();
        } else {
            ptrLayout.getPtrHandler().onRefreshBegin(ptrLayout);
            if(!isScrollToTop) {
                return;
            }

            // Expects ptrLayout's first child to be a FrameLayout whose first child is a ListView;
            // other types fail these casts.
            FrameLayout listFrameLayout = (FrameLayout)ptrLayout.getChildAt(0);
            if(listFrameLayout != null) {
                firstChildView = (ListView)listFrameLayout.getChildAt(0);
                if(firstChildView != null) {
                    // 200 ms later ScrollToTopTask selects row 0 and calls autoRefresh, so this
                    // path runs both onRefreshBegin and autoRefresh.
                    firstChildView.postDelayed(new ScrollToTopTask(firstChildView, ptrLayout), 200);
                    return;
                }
            }
        }
    }

    /**
     * A non-empty list clears the exception view by passing null; otherwise the view for
     * exceptType is created and set.
     */
    public static void showExceptView(AbsListView listview, List<?> list, ExceptViewFactory.Type exceptType, boolean showExceptView) {
        if(!CollectionUtils.isEmpty(list)) {
            setExceptView(listview, null, showExceptView);
        } else {
            setExceptView(listview, ExceptViewFactory.createView(listview.getContext(), exceptType), showExceptView);
        }
    }

    /** 更新列表底部的footer */
    public static void updateFooter(AbsListView listview, List<?> list, int ptrUiState) {
        // The tag is the footer container ListLoader's constructor stores; a list loaded elsewhere
        // has no tag and is skipped.
        ViewGroup container = (ViewGroup)listview.getTag();
        if(container == null)

            return;
        // When hasAtLeast(list, 10) holds, the footer is full width and 50 dp high; otherwise
        // the container is emptied.
        if(CollectionUtils.hasAtLeast(list, 10)) {
            // A new footer from createFooter replaces the container's child, then child 0 takes
            // ptrUiState; LoadResultTask passes 0 when the listener is enabled and 1 when not.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenBean.dpToPx(listview.getContext(), 50));
            ViewBean.replaceChildView(container, ListStateViewFactory.createFooter(listview.getContext()), params);
            View firstChildView = container.getChildAt(0);
            if(firstChildView == null)
                return;
            ListStateViewFactory.updateFooter(firstChildView, ptrUiState);
        } else {
            ViewBean.replaceChildView(container, null, null);
        }
    }
}
