package com.baidu.dsocial.model.message;

import com.baidu.dsocial.basicapi.itemtype.ItemClassProvider;
import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;
import com.baidu.dsocial.dao.Notice;
import com.baidu.dsocial.ui.adapter.NoticeItem;

/**
 * A notice as the server sends it and as the notice list shows it; NoticeManager stores it as a
 * Notice row.
 */
public class NoticeInfo extends Notice implements ItemClassProvider {

    private static final long serialVersionUID = 1L;

    public NoticeInfo() {
    }

    /**
     * Copies a stored notice, with its extend_info when that is already linked.
     */
    public NoticeInfo(Notice notice) {
        super(notice.getId(), notice.getDisplay_time(), notice.getNotice_sign(),
                notice.getCreate_time(), notice.getPublish_user_sign(),
                notice.getPublish_user_name(), notice.getPublish_user_portrait(),
                notice.getNotice_content(), notice.getNotice_picture(),
                notice.getRedirect_page_type(), notice.getRedirect_page_value(),
                notice.getIs_read());
        if (notice.getInfo() != null) {
            setExtend_info(notice.getInfo());
        }
    }

    @Override
    public Class<? extends AdapterItem> getItemClz() {
        return NoticeItem.class;
    }
}
