/*
 * Builds and shows the bottom share sheet for one picture: a grid of share targets from
 * ShareHelper plus report, delete and cancel buttons. show stores the activity, picture, source
 * page, callback and extra in package fields before building views, because the listeners created
 * in initViews read them back later through their owner reference. The built MaterialDialog is
 * kept in dialog so those listeners can dismiss it.
 */
package com.baidu.dsocial.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.dsocial.R;
import com.baidu.dsocial.ResourceIds;
import com.baidu.dsocial.basicapi.function.ArrayFunction;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.ReflectItemAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.basicapi.ui.base.BaseUiItem;
import com.baidu.dsocial.helper.ShareHelper;
import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.model.share.Share;
import com.baidu.dsocial.ui.adapter.ShareItem;
import com.baidu.dsocial.ui.factory.DialogFactory;

import java.util.List;

public class ShareDialog extends BaseUiItem {
    /**
     * Source page code; ShareActionListener maps 100 and 101 to index and detail stat events and
     * also passes it on with a report.
     */
    int sourcePage;
    /**
     * Handed back as the second element of the callback array after a delete succeeds.
     */
    int extra;
    ArrayFunction callback;
    Picture picture;
    Activity activity;
    MaterialDialog dialog;
    /**
     * Created once per instance and reused for every share started from this sheet.
     */
    IBaiduListener shareCallback = new ShareCallback(this);

    public void show(Activity activity, Picture picture, int sourcePage, ArrayFunction callback, int extra) {
        this.sourcePage = sourcePage;
        this.extra = extra;
        this.callback = callback;
        this.picture = picture;
        this.activity = activity;
        View view = View.inflate(activity.getApplicationContext(), R.layout.share_layout, null);
        // Views are filled in before the dialog is built, because createViewDialog measures the
        // view's height to size the dialog.
        initViews(view);
        dialog = DialogFactory.createViewDialog(activity, view).build();
        dialog.show();
    }

    private void initViews(View root) {
        GridView gridView = (GridView) root.findViewById(R.id.share_gridview);
        ShareHelper helper = new ShareHelper();
        List<Share> listItems = helper.getShareItems();
        Context context = root.getContext();
        SimpleBaseAdapter adapter = new SimpleBaseAdapter(context, new ReflectItemAdapter(listItems,
                ShareItem.class), ResourceIds.class);
        gridView.setAdapter(adapter);
        // Runs after setAdapter, so the grid already has its items when its height is adjusted.
        ViewBean.adjustGridHeight(gridView);

        TextView report = (TextView) root.findViewById(R.id.report);
        TextView delete = (TextView) root.findViewById(R.id.delete);
        TextView cancel = (TextView) root.findViewById(R.id.cancel);

        ShareActionListener buttonListener = new ShareActionListener(this);

        report.setOnClickListener(buttonListener);
        delete.setOnClickListener(buttonListener);
        cancel.setOnClickListener(buttonListener);

        // Delete is hidden for pictures owned by someone else; ShareActionListener checks
        // ownership again on click.
        if (!picture.getUser_sign().equals(UserSession.getInstance().getUserSign())) {
            delete.setVisibility(View.GONE);
        }

        // The same helper and list that feed the adapter go to the click listener, so a grid
        // position maps to the same Share.
        gridView.setOnItemClickListener(new ShareItemClickListener(this, helper, listItems));
    }

}
