/*
 * Turns the outcome of a ListLoader request into tasks: a success becomes a LoadResultTask, a
 * failure an ErrorTask. Network results (messageType 0) are parsed from JSON with Gson into
 * responseClass and posted on the owner's queue. Other message types, which ListLoader uses for
 * memory-cache data, run at once. The fields carry the loader's options through to those tasks.
 */
package com.baidu.dsocial.ui.imageloader;

import android.content.Context;
import android.widget.AbsListView;

import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;
import com.google.gson.Gson;

class LoadCallback extends ApiCallback {

    final AbsListView view;
    final Context context;
    final Class responseClass;
    final Class itemClass;
    final boolean cacheEnabled;
    final ApiRequest request;
    final boolean showExcept;
    final boolean showFooter;
    /** LoadListener是一个Callback，作为一个监听器，他有两点：解析，设置 */
    final LoadListener listener;
    final ListLoader owner;

    LoadCallback(ListLoader pOwner, Class pResponseClass, LoadListener pListener, boolean pCacheEnabled, ApiRequest pRequest, AbsListView pView, Context pContext, Class pItemClass, boolean pShowExcept,
            boolean pShowFooter) {
        owner = pOwner;
        responseClass = pResponseClass;
        listener = pListener;
        cacheEnabled = pCacheEnabled;
        request = pRequest;
        view = pView;
        context = pContext;
        itemClass = pItemClass;
        showExcept = pShowExcept;
        showFooter = pShowFooter;
    }

    /** 请求成功的回调，messageType为0时是网络返回的json，否则是内存缓存中的数据 */
    @Override
    public void onSuccess(Object obj, int messageType) {
        Object resultObjs;
        if(messageType == 0) {
            Gson gson = new Gson();
            // With messageType 0, obj must be a JSON String, and responseClass must be a type Gson
            // can build.
            resultObjs = gson.fromJson((String)obj, responseClass);
        } else {
            resultObjs = obj;
        }

        LoadResultTask loadingTask = new LoadResultTask(this, messageType, resultObjs);
        if(messageType == 0) {
            long delayTime = 0;
            // With no adapter on the list yet, the result waits 400 ms; otherwise it is posted
            // with no delay. Failures below follow the same rule, so a first load into a bare list
            // updates after about 400 ms and a reload updates at once.
            if(ViewBean.unwrapAdapter(view) == null) {
                delayTime = 400;
            }
            // Going through the queue lets ListLoader.cancel drop the result before it touches the
            // view.
            owner.taskQueue.postTask(loadingTask, delayTime);
        } else {
            loadingTask.run();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Runnable task = new ErrorTask(this, errorCode, errorMsg);
        long delayTime = 0;
        if(ViewBean.unwrapAdapter(view) == null) {
            delayTime = 400;
        }
        owner.taskQueue.postTask(task, delayTime);
    }
}
