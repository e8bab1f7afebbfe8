/*
 * Builds the click handler for rows of a picture list. apply takes the pictures, an activity, an
 * optional adapter, an optional ArrayFunction callback and a type code, and returns a listener
 * that branches on the clicked id. The name and the two tag views post a sticky IntentEvent and
 * open a screen. The like and favorite views toggle state at once and send at most one request per
 * row at a time, and the more view opens a share dialog. The two SparseArrayCompat maps keep
 * pending-request state for every listener this instance returns.
 */
package com.baidu.dsocial.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.collection.CollectionUtils;
import com.baidu.dsocial.basicapi.function.ArrayFunction;
import com.baidu.dsocial.basicapi.function.JobLauncher;
import com.baidu.dsocial.basicapi.function.VarargFunction;
import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.RefreshPersonalCenterData;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.http.ResultListener;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.model.tag.Tag;
import com.baidu.dsocial.stat.StatReporter;
import com.baidu.dsocial.ui.activity.FoundActivity;
import com.baidu.dsocial.ui.activity.PersonalCenterActivity;
import com.baidu.dsocial.ui.dialog.ShareDialog;
import com.baidu.dsocial.ui.factory.AnimationFactory;
import com.baidu.dsocial.ui.factory.action.PictureFavoriteAction;
import com.baidu.dsocial.ui.factory.action.PictureLikeAction;
import com.nineoldandroids.animation.Animator;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PictureItemTask extends VarargFunction {

    /**
     * Per position, the like flag recorded when a like request was created; an entry means that
     * request has not yet answered. Keys are positions only, so listeners returned by one instance
     * for different lists share entries.
     */
    SparseArrayCompat<Boolean> likeStates = new SparseArrayCompat<Boolean>();
    /**
     * Works like likeStates, but for the favorite flag.
     */
    SparseArrayCompat<Boolean> favorStates = new SparseArrayCompat<Boolean>();

    @Override
    public Object apply(Object... args) {
        // Arguments are positional: pictures, activity, adapter (may be null), callback (may be
        // null), type; args[4] must be a non-null Integer or unboxing throws.
        final List<Picture> pictures = (List<Picture>) args[0];
        final Activity activity = (Activity) args[1];
        final ListAdapter adapter = (ListAdapter) args[2];
        final ArrayFunction listener = (ArrayFunction) args[3];
        final int type = (Integer) args[4];
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final ListView listView = (ListView) parent;
                Context context = view.getContext();
                // A null picture from getOrNull ends the click with no effect.
                final Picture picture = CollectionUtils.getOrNull(pictures, position);
                if (picture != null) {
                    // The id argument is compared with view ids; an id matching none of them does
                    // nothing. Type 100 reports index_* events, 101 reports detail_* events, and
                    // any other type reports none.
                    if (id == R.id.name) {
                        if (type == 100) {
                            StatReporter.onEvent("index_username_click");
                        } else if (type == 101) {
                            StatReporter.onEvent("detail_username_click");
                        }
                        EventBus.getDefault()
                                .postSticky(
                                        new IntentEvent().putString(100, picture.getUser_sign()));
                        ActivityLauncher.startActivityByClass(context,
                                PersonalCenterActivity.class);
                    } else if (id == R.id.group) {
                        if (type == 100) {
                            StatReporter.onEvent("index_tag_click_father");
                        } else if (type == 101) {
                            StatReporter.onEvent("detail_tag_click_father");
                        }
                        // Needs a tag list with at least one entry; an empty list throws
                        // IndexOutOfBoundsException before anything is posted.
                        Tag first = picture.getTag_list().get(0);
                        // Sticky, so a subscriber that registers after the activity launch below
                        // still gets it.
                        EventBus.getDefault().postSticky(
                                new IntentEvent()
                                        .putInt(0, 2)
                                        .putString(0, first.getTag_name())
                                        .putInt(1, first.getTag_id()));
                        ActivityLauncher.startActivityByClass(context, FoundActivity.class);
                    } else if (id == R.id.depart) {
                        if (type == 100) {
                            StatReporter.onEvent("index_tag_click_child");
                        } else if (type == 101) {
                            StatReporter.onEvent("detail_tag_click_child");
                        }
                        // Needs at least two tags; the second one is used here.
                        Tag second = picture.getTag_list().get(1);
                        EventBus.getDefault().postSticky(
                                new IntentEvent()
                                        .putInt(0, 5)
                                        .putString(0, second.getTag_name())
                                        .putInt(1, second.getTag_id()));
                        ActivityLauncher.startActivityByClass(context, FoundActivity.class);
                    } else if (id == R.id.goodLayout) {
                        if (type == 100) {
                            StatReporter.onEvent("index_favour_click");
                        } else if (type == 101) {
                            StatReporter.onEvent("detail_favour_click");
                        }
                        // The request is built from the picture before its like state is toggled
                        // below.
                        final ApiRequest request = (ApiRequest) JobLauncher.launch(
                                PictureLikeAction.class,
                                context, picture);
                        // The local flag and the count change at once, before any response; the
                        // count change is driven by the value toggleLike returns.
                        picture.getCount_info().toggleLike(picture.getRelation_status().toggleLike());
                        animateItemView(position, listView, adapter, R.id.goodImg, true);
                        if (listener != null) {
                            // Callback code 0 with the position follows each local like change.
                            listener.apply(new Object[] {0, position});
                        }
                        // at most one request per position at a time
                        if (likeStates.get(position) == null) {
                            likeStates.put(position, picture.getRelation_status().getIs_like());
                            new RequestRunner(context, request, null, new ResultListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    // The entry put before the request is still present, as only
                                    // these two callbacks remove it.
                                    boolean liked = likeStates.get(position);
                                    likeStates.remove(position);
                                    // If clicks during the request left the local flag different
                                    // from the recorded one, it is flipped back. In the example
                                    // above, false becomes true again, the pulse is cleared and
                                    // the callback is told.
                                    if (picture.getRelation_status().getIs_like() != liked) {
                                        picture.getCount_info().toggleLike(
                                                picture.getRelation_status().toggleLike());
                                        animateItemView(position, listView,
                                                adapter, R.id.goodImg, false);
                                        if (listener != null) {
                                            listener.apply(new Object[] {0, position});
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMsg) {
                                    // Removing the entry lets the next click send a new request;
                                    // the local toggle stays as it is. Only error 30100 is
                                    // reported, as code 1, and only when a callback exists.
                                    likeStates.remove(position);
                                    if (errorCode == 30100
                                            && listener != null) {
                                        listener.apply(new Object[] {1, position});
                                    }
                                }
                            }, 
                            true);
                        }
                    } else if (id == R.id.favorLayout) {
                        if (type == 100) {
                            StatReporter.onEvent("index_collect_click");
                        } else if (type == 101) {
                            StatReporter.onEvent("detail_collect_click");
                        }
                        // As with likes, the request is built before the local favorite state
                        // flips.
                        final ApiRequest request = (ApiRequest) JobLauncher.launch(
                                PictureFavoriteAction.class,
                                context, picture);
                        picture.getCount_info().toggleFavor(picture.getRelation_status().toggleFavor());
                        animateItemView(position, listView, adapter, R.id.favorImg, true);
                        if (listener != null) {
                            // Callback code 2 with the position follows each local favorite
                            // change.
                            listener.apply(new Object[] {2, position});
                        }
                        // at most one request per position at a time
                        if (favorStates.get(position) == null) {
                            favorStates.put(position, picture.getRelation_status().getIs_fav());
                            new RequestRunner(context, request, null, new ResultListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    boolean faved = favorStates.get(position);
                                    favorStates.remove(position);
                                    // Restores the flag recorded when the request was created if
                                    // clicks changed it meanwhile.
                                    if (picture.getRelation_status().getIs_fav() != faved) {
                                        picture.getCount_info().toggleFavor(
                                                picture.getRelation_status().toggleFavor());
                                        animateItemView(position, listView,
                                                adapter, R.id.favorImg, false);
                                        if (listener != null) {
                                            listener.apply(new Object[] {2, position});
                                        }
                                    }
                                    // Every successful favorite request, reverted or not, posts
                                    // RefreshPersonalCenterData twice: sticky for subscribers that
                                    // register later, and normally for current ones.
                                    EventBus.getDefault().postSticky(new RefreshPersonalCenterData());
                                    EventBus.getDefault().post(new RefreshPersonalCenterData());
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMsg) {
                                    // Frees the row for a new request; error 30100 is reported to
                                    // the callback as code 1.
                                    favorStates.remove(position);
                                    if (errorCode == 30100
                                            && listener != null) {
                                        listener.apply(new Object[] {1, position});
                                    }
                                }
                            }, true);
                        }
                    } else if (id == R.id.more) {
                        if (type == 100) {
                            StatReporter.onEvent("index_more_click");
                        } else if (type == 101) {
                            StatReporter.onEvent("detail_more_click");
                        }
                        // The share dialog opens only when the picture has an author sign and the
                        // session's user sign is non-empty; otherwise only the stat event is
                        // reported.
                        if (picture != null
                                && !TextUtils.isEmpty(picture.getUser_sign())
                                && !TextUtils.isEmpty(UserSession.getInstance()
                                        .getUserSign())) {
                            ShareDialog dialog = new ShareDialog();
                            dialog.show(activity, picture, type, listener, position);
                        }
                    }
                }
            }

        };
    }

    /**
     * Re-binds the row at position so it shows the toggled state, then pulses or stops the image
     * with resId. The child index is position minus the first visible position: position 12 with
     * row 10 at the top is child 2. For a row off screen getChildAt returns null, so getView is
     * given no view to reuse.
     */
    private void animateItemView(int position, final ListView listView, ListAdapter adapter,
            final int resId, boolean clickOn) {
        final View listItemView = listView.getChildAt(position
                - listView.getFirstVisiblePosition());
        // Falls back to the list view's own adapter when apply was given none.
        if (adapter == null) {
            listView.getAdapter().getView(position, listItemView, listView);
        } else {
            adapter.getView(position, listItemView, listView);
        }
        View viewImg = ViewBean.findItemViewById(listView, position, resId);
        // clickOn is true for the user's click and false when a response reverts the toggle.
        if (clickOn) {
            Animator animation = AnimationFactory.createPulseAnimation();
            animation.setTarget(viewImg);
            animation.start();
        } else {
            viewImg.clearAnimation();
        }
    }

}
