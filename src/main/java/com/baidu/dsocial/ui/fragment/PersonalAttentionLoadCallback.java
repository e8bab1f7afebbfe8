/*
 * Turns a followed-tags load result into the pair the list loader displays, then ends
 * PersonalCenterFragment's refresh. superFragment's class type decides whether results[0] is read
 * as AttentionList or OtherAttentionList.
 */
package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.model.personal.AttentionList;
import com.baidu.dsocial.model.personal.OtherAttentionList;
import com.baidu.dsocial.ui.imageloader.LoadListener;

class PersonalAttentionLoadCallback extends LoadListener{
    final PersonalCenterFragment fragment;
    final PersonalSuperFragment superFragment;

    PersonalAttentionLoadCallback(PersonalCenterFragment fragment, PersonalSuperFragment superFragment) {
        this.fragment=fragment;
        this.superFragment=superFragment;
    }

    @Override
    public Object[] parseResult(Object[] results) {
        if (results == null) {
            return null;
        } else if (superFragment.getClassType() == AttentionList.class) {
            // A non-null results[1] is passed on as the list without looking at results[0].
            if (results[1] != null) {
                return new Object[] {results[1], null};
            } else {
                AttentionList list = (AttentionList) results[0];
                if (list.getTag_list() != null) {
                    return new Object[] {list.getTag_list(), null};
                }
            }
        } else {
            if (results[1] != null) {
                return new Object[] {results[1], null};
            } else {
                OtherAttentionList list = (OtherAttentionList) results[0];
                if (list.getTag_list() != null) {
                    return new Object[] {list.getTag_list(), null};
                }
            }
        }
        // Null results, or a model without a tag list, give null instead of a pair.
        return null;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        // mRefresh may be null, in which case there is no refresh to stop.
        if (fragment.mRefresh != null) {
            fragment.mRefresh.refreshComplete();
        }
    }
}
