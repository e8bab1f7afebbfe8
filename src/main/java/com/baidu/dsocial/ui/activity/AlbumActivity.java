/*
 * Shows a grid of local images. If a sticky IntentEvent is waiting, its first string selects a
 * folder and only that folder's images are listed. Otherwise the repository loads the device
 * images first and all of them are listed. Rows are AlbumItem views built by a reflective adapter;
 * the title-bar buttons open the folder list or go back.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.ResourceIds;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.ui.adapter.ReflectItemAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.helper.LocalImageRepository;
import com.baidu.dsocial.model.album.Image;
import com.baidu.dsocial.ui.adapter.AlbumItem;

import java.util.List;

public class AlbumActivity extends EventActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initViews();
    }

    public void onEventMainThread(IntentEvent event) {
    }

    private void initViews() {
        setLeftButton(TYPE_ARROW, null, new AlbumDirOpenClickListener(this));
        setRightButton(TYPE_BUTTON, getString(R.string.cancel),
                new AlbumBackClickListener(this));
        setTitleText(getString(R.string.album_title), null);

        List<Image> data = null;
        // Only the no-event branch calls loadImages; the folder branch reads whatever the
        // repository already holds.
        IntentEvent intentEvent = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
        if (intentEvent == null) {
            LocalImageRepository.getInstance().loadImages(getApplicationContext());
            data = LocalImageRepository.getInstance().getAllImages();
        } else {
            data = LocalImageRepository.getInstance().getFolderImages(intentEvent.getString(0));
        }
        GridView gridView = (GridView) findViewById(R.id.album_gridview);
        // The adapter gets the application context, not the activity.
        SimpleBaseAdapter adapter = new SimpleBaseAdapter(getApplicationContext(), new ReflectItemAdapter(data, AlbumItem.class), ResourceIds.class);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AlbumItemClickListener(this));
    }
}
