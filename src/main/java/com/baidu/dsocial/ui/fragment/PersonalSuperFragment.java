/*
 * Base for the personal-center tabs. It holds the ListView and picture list that
 * PersonalCenterFragment's loaders and callbacks reach through these accessors, and its
 * stream-sign hooks do nothing unless a tab overrides them.
 */
package com.baidu.dsocial.ui.fragment;

import android.widget.ListView;

import com.baidu.dsocial.model.image.Picture;

import java.util.ArrayList;
import java.util.List;

/**
 *  Personal超类
 */
public abstract class PersonalSuperFragment extends EventFragment {
    public ListView listView;

    public List<Picture> pictureList = new ArrayList<>();

    public ListView getListView() {
        return listView;
    }


    public void setLastStreamSign(String streamSign) {
    }

    public String getLastStreamSign() {
        return null;
    }

    public List<Picture> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<Picture> list) {
        // Appends rather than replaces, so repeated calls accumulate pictures.
        pictureList.addAll(list);
    }

    public abstract Class getClassType();

}
