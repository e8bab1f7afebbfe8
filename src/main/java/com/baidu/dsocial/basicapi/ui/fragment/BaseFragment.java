/*
 * A fragment base that keeps its own root view, set through setContentView, and hands it back from
 * onCreateView. The host activity captured in onAttach is what getContext, getActivitySafely,
 * startActivity and getResourcesSafely use. A parcelable event in mEvent is written to the saved
 * state when non-null and read back in onActivityCreated. After that, initViews runs; subclasses
 * override it and look up views with findViewById. One static Handler is returned to every
 * instance.
 */
package com.baidu.dsocial.basicapi.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.dsocial.basicapi.event.BaseEvent;

public class BaseFragment extends Fragment {

    /**
     * Static, so every BaseFragment gets the same Handler, bound to the looper of the thread that
     * first loads this class.
     */
    private static final Handler mHandler = new Handler();
    private static final String EVENT_TAG = "fragment_event_tag";
    protected BaseEvent mEvent;
    private View mRootView;
    private Activity mActivity;
    
    public BaseFragment() {
        super();
    }
    
    public Activity getActivitySafely() {
        // This is the activity recorded in onAttach, so it is null until the fragment has been
        // attached.
        return mActivity;
    }
    
    public Context getContext() {
        // Returns the application context, not the activity, and it needs onAttach to have run
        // first because it reads mActivity.
        return mActivity.getApplicationContext();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null event is stored, so a restored bundle may lack the key, and
        // initInstanceState then sets mEvent to null.
        if (mEvent != null) {
            outState.putParcelable(EVENT_TAG, mEvent);
        }
    }

    protected void initInstanceState(Bundle savedInstanceState) {
        // A null bundle, as on first creation, leaves mEvent as it was.
        if (savedInstanceState == null)
            return;
        mEvent = savedInstanceState.getParcelable(EVENT_TAG);
    }

    public void setContentView(int resId) {
        // Inflates with no parent and needs getActivity to be non-null, so call it after attach.
        mRootView = View.inflate(getActivity(), resId, null);
    }

    public void setContentView(View view) {
        mRootView = view;
    }

    public View findViewById(int id) {
        // Searches only mRootView, so setContentView must have been called first.
        return mRootView.findViewById(id);
    }
    
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ignores the inflater and container, so a subclass must call setContentView before this
        // runs, or the fragment gets a null view.
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The state is restored before initViews so the views can be bound to the restored event.
        initInstanceState(savedInstanceState);
        initViews();
    }

    public void initViews() {
        // nothing to do here.
    }
    
    @Override
    public void startActivity (Intent intent) {
        // Starts the intent from the host activity captured at attach, not through the fragment.
        mActivity.startActivity(intent);
    }
    
    public Resources getResourcesSafely() {
        return mActivity.getResources();
    }

    public Handler getHandler() {
        return mHandler;
    }
}
