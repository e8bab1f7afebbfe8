/*
 * Browse screen for tags and categories, set up from a sticky IntentEvent that gives the entry
 * type, tag id and title. Entry type 1 shows the hot fragment and types 2 to 5 the normal
 * fragment. Types 1, 3, 4 and 5 are final lists with a plain title; any other type gets a title
 * that opens or closes the category panel. The right button follows or unfollows one tag, and
 * selected items can be followed in one batch request. When opened from type 3, finishing posts a
 * FoundDetailEvent with the last attention state.
 */
package com.baidu.dsocial.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.collection.IntervalTimer;
import com.baidu.dsocial.basicapi.function.ArrayFunction;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.event.FoundDetailEvent;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.model.tag.TagAdd;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.adapter.SickItem;
import com.baidu.dsocial.ui.fragment.FoundCategoryFragment;
import com.baidu.dsocial.ui.fragment.FoundHotFragment;
import com.baidu.dsocial.ui.fragment.FoundNormalFragment;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class FoundActivity extends SimpleActivity {
    public static final int JOB_START_NEW_ONE = 0;
    public static final int JOB_ATTACH_SELECT_ITEM = 1;

    boolean mShowBatchOk;
    FoundCategoryFragment mFoundCategoryFragment;
    boolean mIsChildList; // 是否是最终的单独疾病
    boolean mIsAttention;
    IntervalTimer mTimeChecker = new IntervalTimer(600L);
    /**
     * -1 until startNewOne stores real ids.
     */
    int mLastGroupId = -1;
    int mLastDeptId = -1;
    /**
     * Stays -1 until the event supplies int slot 1; changeAttentionStatus sends it as a string.
     */
    int mTagId = -1;
    ArrayFunction mFoundJob = new FoundEventHandler(this);
    /**
     * Stays 0 without an event, which shows the toggling title and replaces no fragment.
     */
    private int mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_list);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initViews();
    }

    /**
     * 根据来源入口初始化标题和列表.
     */
    private void initViews() {
        // getStickyEvent leaves the event in place. The FoundRightButtonRefresher stored in object
        // slot 0 reaches whoever reads it next.
        IntentEvent event = EventBus.getDefault().getStickyEvent(IntentEvent.class);
        String title = "";
        if (event != null) {
            // Int slot 0 is the entry type, int slot 1 the tag id, string slot 0 the title.
            mFromType = event.getInt(0);
            mTagId = event.getInt(1);
            title = event.getString(0);
            // The refresher is stored in object slot 0 of the event, which getStickyEvent leaves
            // in the store.
            event.putObject(0, new FoundRightButtonRefresher(this));
        }

        // 刷新界面
        if (mFromType == 1 || mFromType == 5
                || mFromType == 3 || mFromType == 4) {
            setTitleText(title, null);
            setTitleDrawable(0, 0, 0, 0);
            mIsChildList = true;
        } else {
            mIsChildList = false;
            // The animation is loaded only to read its duration, which is passed to the toggle
            // listener.
            Animation openAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.anim_top_in);
            long duration = openAnim.getDuration();
            setTitleText(title, new FoundCategoryToggleClickListener(this, duration));
            setTitleDrawable(0, 0, R.drawable.selector_found_category_title_arrow, 0);
        }

        setLeftButton(TYPE_ARROW, null, new FoundBackClickListener(this));

        Class<?> fragmentClass = null;
        // Types other than 1 to 5 leave fragmentClass null, so the current fragment stays in
        // place.
        switch (mFromType) {
            case 1:
                fragmentClass = FoundHotFragment.class;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                fragmentClass = FoundNormalFragment.class;
                break;
        }

        if (fragmentClass != null) {
            ViewBean.replaceFragment(this, R.id.listview_layout, fragmentClass, null, null);
        }
    }

    public void startNewOne(int groupId, int deptId, String title) {
        mLastGroupId = groupId;
        mLastDeptId = deptId;

        // Going back closes the category panel if it is open; FoundTagRunnable then runs 400 ms
        // later with the title.
        onBackPressed();
        getHandler().postDelayed(new FoundTagRunnable(this, title), 400L);
    }

    final void refreshRightButton(boolean isAttention) {
        // Unfollow shows only for a child list that is followed; every other case shows follow.
        final int resId = mIsChildList && isAttention ? R.string.unfollow : R.string.follow;
        mIsAttention = isAttention;
        setRightButton(TYPE_BUTTON, resId, new FoundRightButtonListener(this));
    }

    public void attachSelectItem(List<AdapterItem> itemSelected) {
        if (CollectionUtils.isEmpty(itemSelected)) {
            return;
        }

        // Example: SickItems with tag ids 3 and 7 give "3,7"; other item types are skipped, so a
        // list with no SickItem sends an empty string.
        StringBuilder idSet = new StringBuilder();
        for (AdapterItem item : itemSelected) {
            if (item instanceof SickItem) {
                SickItem sickItem = (SickItem) item;
                if (idSet.length() > 0) {
                    idSet.append(',');
                }
                idSet.append(sickItem.getChild().getTag_id());
            }
        }

        batchAttention(idSet.toString());
    }

    @Override
    public void finish() {
        super.finish();
        // The event is posted after the activity starts finishing.
        sendMessageToPersonal();
    }

    @Override
    public void onBackPressed() {
        // While the category fragment is present, back closes it through the title's click handler
        // instead of leaving.
        if (mFoundCategoryFragment != null) {
            getTitleView().performClick();
        } else {
            super.onBackPressed();
        }
    }

    final void changeAttentionStatus(boolean isAttention) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("tag_id", "" + mTagId);

        // A followed tag (true) calls the delete endpoint; false calls the add endpoint.
        ApiRequest request = HttpClient.post(this, isAttention ? // 取消关注
                UrlHelper.toAbsoluteUrl("/medpic/users/follow/tags/del")
                : UrlHelper.toAbsoluteUrl("/medpic/users/follow/tags/add"), paramsMap, null);
        new RequestRunner(this, request, null, new FoundAttentionCallback(this, isAttention));
    }

    private void batchAttention(String ids) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("tag_ids", ids);
        ApiRequest request = HttpClient.post(this,
                UrlHelper.toAbsoluteUrl("/medpic/users/follow/tags/add"), paramsMap, null);
        // Reuses the add endpoint with a comma-separated tag_ids value, and parses the reply as
        // TagAdd.
        new RequestRunner(this, request, TagAdd.class, new FoundTagAddCallback(this));
    }

    private void sendMessageToPersonal() {
        if (mFromType == 3) {
            EventBus.getDefault().post(new FoundDetailEvent().putBoolean(0, mIsAttention));
        }
    }

}
