/*
 * Lists the folder names held by LocalImageRepository, one AlbumDirItem row each. The same list
 * object goes to the adapter and to the item-click listener, so a clicked position maps to the
 * folder name at that index. No loading is triggered here; the list shows what the repository
 * already contains.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.ResourceIds;
import com.baidu.dsocial.basicapi.ui.adapter.ReflectStringItemAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.helper.LocalImageRepository;
import com.baidu.dsocial.ui.adapter.AlbumDirItem;

import java.util.List;

public class AlbumDirActivity extends SimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_dir);
        initViews();
    }

    private void initViews() {
        setRightButton(TYPE_BUTTON, getString(R.string.cancel),
                new AlbumDirBackClickListener(this));
        setTitleText(getString(R.string.album_title), null);
        ListView lv = (ListView) findViewById(R.id.album_dir_listview);
        List<String> data = LocalImageRepository.getInstance().getFolderNames();
        SimpleBaseAdapter adapter = new SimpleBaseAdapter(getApplicationContext(), new ReflectStringItemAdapter(data, AlbumDirItem.class), ResourceIds.class);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AlbumDirItemClickListener(this, data));
    }

}
