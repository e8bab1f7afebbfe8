/*
 * Shows one picture as a list header above its comments, and lets the user post, reply to and
 * delete comments. On creation it takes the picture, or only its sign, from a DetailIntent sticky
 * event, or else from the "picture_sign" intent extra. It then builds the header and starts a
 * pull-to-refresh load through DetailRefreshHandler. Listener and callback objects get this
 * activity and call back into its package-private methods such as addComment, deleteComment,
 * showReply and refreshUserComment. Results go back to the opening list as DetailActResult events
 * tagged with mFromHashCode.
 */
package com.baidu.dsocial.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.R;
import com.baidu.dsocial.ResourceIds;
import com.baidu.dsocial.basicapi.event.BaseEvent;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.function.JobLauncher;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.ReflectItemAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.basicapi.ui.view.KeyboardRelativeLayout;
import com.baidu.dsocial.event.DetailActResult;
import com.baidu.dsocial.event.DetailIntent;
import com.baidu.dsocial.event.ReportForDetail;
import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.model.home.Comment;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.adapter.DetailItem;
import com.baidu.dsocial.ui.factory.DialogFactory;
import com.baidu.dsocial.ui.factory.ListStateViewFactory;
import com.baidu.dsocial.ui.fragment.PictureItemTask;
import com.baidu.dsocial.ui.view.EmojiFilterEditText;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.smoothscroll.PtrSmoothLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailActivity extends EventActivity {
    List<Comment> mList = new ArrayList<Comment>();
    EmojiFilterEditText mInput;
    TextView mSendBtn;
    ListView mListView;
    SimpleBaseAdapter mHeaderAdapter;
    /**
     * -1 means no position is pending. setSelectionBottomDelayed with waitForKeyboard=true stores
     * its position here instead of scrolling.
     */
    int mSetSelectionPos = -1;
    boolean mKeyBoardShown;
    PtrSmoothLayout mRefreshLayout;
    View mHeader;
    String mLastStreamSign;
    String mPicSign;
    Picture mPicture;
    /**
     * Number of the current user's comments in the loaded pages, kept by refreshUserComment.
     */
    int mUserCommentCount;
    AdapterView.OnItemClickListener mHeaderClickListener;
    /**
     * Int slot 1 of the incoming event; echoed in every DetailActResult so the opener can match
     * the result to itself.
     */
    private int mFromHashCode;
    /**
     * Captured before any reply hint is set, so hideReply can put the original hint back.
     */
    private CharSequence mDefaultInputHint;
    /** 回复对象的用户sign, 为空时表示直接评论. */
    String mReplyUserSign;
    String mPictureUserSign = "";
    /**
     * Read once when the activity is constructed; a later change of session does not update it.
     */
    String mUserSign = UserSession.getInstance().getUserSign();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initViews();
    }

    private void initViews() {
        // The sticky store is read only when mEvent has not already been set.
        if(mEvent == null) {
            mEvent = (BaseEvent) StickyEventHelper.popStickyEvent(DetailIntent.class);
        }
        
        if(mEvent != null) {
            // Object slot 0 may hold a full Picture; when it is absent, string slot 0 carries only
            // the sign and an empty Picture is used to build the header.
            mPicture = (Picture) mEvent.getObject(0);
            if(mPicture == null) {
                mPicture = new Picture();
                mPicSign = mEvent.getString(0);
            } else {
                mPicSign = mPicture.getPicture_sign();
            }
            mFromHashCode = mEvent.getInt(1);
            // An int of 0 in slot 2 shows the header; any other value sets mShowHeader to false.
            mShowHeader = (mEvent.getInt(2) == 0);
        } else {
            // With no event at all, a fresh DetailIntent keeps mEvent non-null for later reads,
            // and the sign comes from the launching intent.
            mEvent = new DetailIntent();
            mPicture = new Picture();
            mPicSign = getIntent().getStringExtra("picture_sign");
        }
        // Writing the sign back puts it in string slot 0 in every branch, including the one where
        // it came from the Picture object.
        mEvent.putString(0, mPicSign);
        setLeftButton(TYPE_ARROW_SPEC, null, null);
        initInputBar();
        mListView = (ListView) findViewById(R.id.listview);
        mRefreshLayout = (PtrSmoothLayout) findViewById(R.id.detail_refresh);
        initHeader(mPicture);
        // initHeader must run first so mHeader exists when it is added to the list.
        mListView.addHeaderView(mHeader);
        mRefreshLayout.setHeaderView(ListStateViewFactory.createHeader(this));
        mRefreshLayout.setPtrHandler(new DetailRefreshHandler(this));
        // Starts the first comment load through DetailRefreshHandler without the user pulling.
        mRefreshLayout.autoRefresh();
        mListView.setOnItemClickListener(new DetailItemClickListener(this));
        mListView.setOnItemLongClickListener(new CommentLongClickListener(this));
        mListView.setOnScrollListener(new DetailFooterListener(this));
    }

    /**
     * 统计自己的评论数
     */
    final void refreshUserComment(List<Comment> list, boolean reset) {
        // With reset false the count is not reset, so this list's own comments are added to the
        // existing total.
        if (reset) {
            mUserCommentCount = 0;
        }
        // 这里遍历一遍是否有本人的评论
        for (Comment comment : list) {
            // Example: reset true on a page of 3 comments with 1 of the user's gives 1; a next
            // page with 2 of the user's and reset false gives 3.
            if (comment.is_my_comment()) {
                mUserCommentCount++;
            }
        }
    }

    final void addComment(String commentWord) {
        // The soft keyboard is hidden immediately (delay 0) before the request is sent.
        ViewBean.postSoftInput(mInput, false, 0L);

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("comment_content", commentWord);
        // A null sign is sent as an empty string, so the map never holds a null value.
        paramsMap.put("picture_sign", (mPicSign == null ? "" : mPicSign));

        // After showReply(name, "u1") the request carries comment_type=1 and reply_user_sign=u1;
        // after hideReply neither key is sent and the post is a plain comment.
        if (mReplyUserSign != null) { // 回复其他人
            paramsMap.put("comment_type", "1");
            paramsMap.put("reply_user_sign", mReplyUserSign);
        }

        ApiRequest request = HttpClient.post(getApplicationContext(), UrlHelper
                .toAbsoluteUrl("/medpic/pictures/comments/add"), paramsMap, null);
        // The response is parsed as a Comment and passed to CommentSendCallback; the
        // upload_comment_tip text is passed to the runner with it.
        new RequestRunner(this, request, Comment.class, new CommentSendCallback(this), true,
                getString(R.string.upload_comment_tip), 200L);
    }

    final void deleteComment(Comment comment, int idx) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("comment_sign", comment.getComment_sign());

        ApiRequest request = HttpClient.post(getApplicationContext(), UrlHelper
                .toAbsoluteUrl("/medpic/pictures/comments/delete"), paramsMap, null);
        // No response type is given; the comment and its index go to CommentDeleteCallback with
        // the request.
        new RequestRunner(this, request, null, new CommentDeleteCallback(this, comment, idx));
    }

    final void showReply(String userName, String replyUserSign) {
        // Setting the reply target and the hint together keeps the visible hint in step with what
        // the next send will do.
        mReplyUserSign = replyUserSign;
        mInput.setHint(getString(R.string.comment_content_reply, userName));
    }

    final void hideReply() {
        mReplyUserSign = null;
        mInput.setHint(mDefaultInputHint);
    }

    private void initInputBar() {
        // Keyboard show/hide changes for the input_layout area reach this activity through
        // KeyboardShownListener.
        KeyboardRelativeLayout rootLayout = (KeyboardRelativeLayout) findViewById(R.id.detail_root);
        rootLayout.setActiveView(R.id.input_layout);
        rootLayout.setKeyboardListener(new KeyboardShownListener(this));

        mInput = (EmojiFilterEditText) findViewById(R.id.input);
        mDefaultInputHint = mInput.getHint();
        mInput.setOnKeyListener(new ReplyBackKeyListener(this));
        mInput.setOnClickListener(new CommentInputClickListener(this));

        mSendBtn = (TextView) findViewById(R.id.send_button);
        mSendBtn.setOnClickListener(new CommentSendClickListener(this));
    }

    boolean mShowHeader = true;

    /**
     * The first call creates the header view from a one-item adapter; later calls rebind the new
     * picture into the same mHeader, so the view already added to the list is reused.
     */
    final void initHeader(Picture pic) {
        Context ctx = getApplicationContext();
        List<Picture> pictures = new ArrayList<Picture>();
        pictures.add(pic);
        // 用一个假的Adapter来替住.
        if (mHeader == null) {
            mHeaderAdapter = new SimpleBaseAdapter(ctx,
                    new ReflectItemAdapter(pictures, DetailItem.class), ResourceIds.class);
            // Position 0 because the adapter holds exactly one picture.
            mHeader = mHeaderAdapter.getView(0, null, mListView);
        } else {
            mHeaderAdapter.setData(new ReflectItemAdapter(pictures, DetailItem.class));
            // Passing mHeader as the convert view fills the existing header instead of creating a
            // new one.
            mHeaderAdapter.getView(0, mHeader, mListView);
        }

        // Every header build tells the source list to refresh, without closing this screen.
        refreshSourceList(false);

        // JobLauncher returns the listener for header clicks, built from the same picture list and
        // adapter with DetailHeaderClickListener.
        mHeaderClickListener = (AdapterView.OnItemClickListener) JobLauncher.launch(PictureItemTask.class,
                pictures, this, mHeaderAdapter, new DetailHeaderClickListener(this), 101);
    }

    /**
     * Scrolls the list to position now, or with waitForKeyboard saves it in mSetSelectionPos for
     * the next keyboard change.
     */
    final void setSelectionBottomDelayed(int position, boolean waitForKeyboard) {
        if (!waitForKeyboard) {
            ViewBean.scrollToItemTop(mListView, position);
        } else {
            mSetSelectionPos = position;
        }
    }

    /**
     * 通知来源列表刷新
     */
    final void refreshSourceList(boolean finishNow) {
        // Boolean slot 3 carries finishNow and int slot 3 carries mFromHashCode.
        EventBus.getDefault().post(
                new DetailActResult().putBoolean(3, finishNow).putInt(3, mFromHashCode));

        // The event is posted before finishing, so the source list is told even when this screen
        // closes.
        if (finishNow) {
            finish();
        }
    }

    /**
     * The dialog can't be dismissed by tapping outside; DeleteCommentDialogListener receives the
     * comment and its index to act on the answer.
     */
    final void showDeleteCommentDialog(Comment comment, int idx) {
        MaterialDialog.Builder builder = DialogFactory.createColoredDialog(this)
                .title(R.string.dialog_tip)
                .titleCentered(true)
                .content(getString(R.string.comment_delete_tip));
        builder.positiveText(R.string.yes);
        builder.negativeText(R.string.no);
        builder.cancelable(false);
        builder.callback(new DeleteCommentDialogListener(this, comment, idx));
        builder.show();
    }

    public void onEventMainThread(ReportForDetail detail) {
        // Only reports carrying this activity's own hash code in int slot 3 close it; others are
        // ignored.
        if (hashCode() == detail.getInt(3)) {
            refreshSourceList(true);
        }
    }
}
