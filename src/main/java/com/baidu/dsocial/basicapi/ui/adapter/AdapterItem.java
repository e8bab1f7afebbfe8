/*
 * Base type for one list row: a subclass supplies a holder class, a layout id, an optional view
 * type and the code that binds its data, while this class keeps the row's checked, shown and
 * first-bind flags. SimpleBaseAdapter calls getView on every bind. getView builds fresh click and
 * long-click listeners that carry the row's position and root view, then hands over to initView.
 * The listeners read the package-visible mCheckable and mHeaderPosHandle flags only when a click
 * happens, so changing those flags also affects rows that are already bound.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import android.view.View;
import android.widget.AbsListView;

// ----------------------------------- adapter structure
public abstract class AdapterItem {
    public abstract Class<?> getHolder();

    public abstract int getLayoutId();

    public abstract void initView(int position, View rootView,
            AbsListView parent);

    /**
     * Read directly by ItemClickListener: when true, a click toggles mChecked and refreshes the
     * visible row before the click is forwarded.
     */
    boolean mCheckable;
    /**
     * When true, both click listeners add the list's header count to the position so it matches
     * the list's own indexing; defaults to true.
     */
    boolean mHeaderPosHandle = true;
    private boolean mChecked;
    private boolean mFirstTimeInit = true;
    private boolean mIsShow;
    View.OnClickListener mOnItemClickListener;

    View.OnLongClickListener mOnItemLongClickListener;

    /**
     * Returned by SimpleBaseAdapter.getItemViewType, so a subclass that overrides it must stay
     * within 0 to the provider's view type count minus one.
     */
    public int getType() {
        return 0;
    }

    public View.OnClickListener getOnItemClickListener() {
        return this.mOnItemClickListener;
    }

    public View.OnLongClickListener getOnItemLongClickListener() {
        return this.mOnItemLongClickListener;
    }

    /**
     * Listeners are rebuilt on each bind because the same item can be bound at another position or
     * into another recycled root view; they exist before initView runs, so initView can fetch them
     * through the getters.
     */
    public void getView(int position, View rootView, AbsListView parent) {
        this.mOnItemClickListener = new ItemClickListener(this, parent,
                position, rootView);
        this.mOnItemLongClickListener = new ItemLongClickListener(this, parent,
                rootView, position);
        // On the first bind initView still sees firstTimeInit() as true, so it can do one-time
        // setup only then.
        this.initView(position, rootView, parent);

        // 初始化之后，设置之后的不再是第一次
        if (this.mFirstTimeInit) {
            this.mFirstTimeInit = false;
        }
    }

    public boolean isCheckable() {
        return mCheckable;
    }

    public void setCheckable(boolean checkable) {
        this.mCheckable = checkable;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    public void toggleChecked() {
        this.mChecked = !this.mChecked;
    }

    public boolean isChecked() {
        return this.mChecked;
    }

    // 是否处于显示状态中
    public boolean isShow() {
        return this.mIsShow;
    }

    public AdapterItem setIsShow(boolean isShow) {
        this.mIsShow = isShow;
        return this;
    }

    public void toggleShow() {
        this.mIsShow = !this.mIsShow;
    }

    // 是否是第一次初始化
    public boolean firstTimeInit() {
        return this.mFirstTimeInit;
    }

    public void setHeaderPosHandle(boolean handle) {
        this.mHeaderPosHandle = handle;
    }
}
