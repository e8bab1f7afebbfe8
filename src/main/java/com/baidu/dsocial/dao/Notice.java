/*
 * Holds one notice row for greenDAO. A session attached through __setDaoSession enables delete,
 * update, refresh and lazy loading of the linked ExtraInfo. The link shares the notice's own id:
 * getExtend_info loads the ExtraInfo whose key equals id and caches it until id changes, while
 * setExtend_info copies the ExtraInfo's id into this notice. getInfo returns whatever is cached
 * without loading.
 */
package com.baidu.dsocial.dao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

public class Notice implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private String display_time;
	private String notice_sign;
	private Integer create_time;
	private String publish_user_sign;
	private String publish_user_name;
	private String publish_user_portrait;
	private String notice_content;
	private String notice_picture;
	private Integer redirect_page_type;
	private String redirect_page_value;
	/**
	 * 是否已读
	 */
	private Boolean is_read;
	/**
	 * Cached target of the to-one link; it may be stale or null until getExtend_info resolves it.
	 */
	private ExtraInfo extend_info;
	/**
	 * The id that extend_info was loaded for. Null means nothing has been resolved yet, and a
	 * mismatch with id forces a reload.
	 */
	private Long extend_info__resolvedKey;

	/** Used for active entity operations. */
	private transient NoticeDao myDao;
	/**
	 * Transient, so a deserialized notice is detached, and the session-backed methods throw until
	 * __setDaoSession is called again.
	 */
	private transient DaoSession daoSession;

	public Notice() {
	}

	/**
	 * Unlike getExtend_info, this never touches the database, so it returns null until the link
	 * has been resolved or set.
	 */
	public ExtraInfo getInfo() {
		return extend_info;
	}

	public Notice(Long id) {
		this.id = id;
	}

	/**
	 * Leaves extend_info unresolved, so the first getExtend_info call loads it.
	 */
	public Notice(Long id, String display_time, String notice_sign,
			Integer create_time, String publish_user_sign,
			String publish_user_name, String publish_user_portrait,
			String notice_content, String notice_picture,
			Integer redirect_page_type, String redirect_page_value,
			Boolean is_read) {
		this.id = id;
		this.display_time = display_time;
		this.notice_sign = notice_sign;
		this.create_time = create_time;
		this.publish_user_sign = publish_user_sign;
		this.publish_user_name = publish_user_name;
		this.publish_user_portrait = publish_user_portrait;
		this.notice_content = notice_content;
		this.notice_picture = notice_picture;
		this.redirect_page_type = redirect_page_type;
		this.redirect_page_value = redirect_page_value;
		this.is_read = is_read;
	}

	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session also clears myDao and detaches the entity.
		myDao = daoSession != null ? daoSession.getNoticeDao() : null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDisplay_time() {
		return display_time;
	}

	public void setDisplay_time(String display_time) {
		this.display_time = display_time;
	}

	public String getNotice_sign() {
		return notice_sign;
	}

	public void setNotice_sign(String notice_sign) {
		this.notice_sign = notice_sign;
	}

	public Integer getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Integer create_time) {
		this.create_time = create_time;
	}

	public String getPublish_user_sign() {
		return publish_user_sign;
	}

	public void setPublish_user_sign(String publish_user_sign) {
		this.publish_user_sign = publish_user_sign;
	}

	public String getPublish_user_name() {
		return publish_user_name;
	}

	public void setPublish_user_name(String publish_user_name) {
		this.publish_user_name = publish_user_name;
	}

	public String getPublish_user_portrait() {
		return publish_user_portrait;
	}

	public void setPublish_user_portrait(String publish_user_portrait) {
		this.publish_user_portrait = publish_user_portrait;
	}

	public String getNotice_content() {
		return notice_content;
	}

	public void setNotice_content(String notice_content) {
		this.notice_content = notice_content;
	}

	public String getNotice_picture() {
		return notice_picture;
	}

	public void setNotice_picture(String notice_picture) {
		this.notice_picture = notice_picture;
	}

	public Integer getRedirect_page_type() {
		return redirect_page_type;
	}

	public void setRedirect_page_type(Integer redirect_page_type) {
		this.redirect_page_type = redirect_page_type;
	}

	public String getRedirect_page_value() {
		return redirect_page_value;
	}

	public void setRedirect_page_value(String redirect_page_value) {
		this.redirect_page_value = redirect_page_value;
	}

	/**
	 * 是否已读
	 */
	public Boolean getIs_read() {
		return is_read;
	}

	/**
	 * 是否已读
	 */
	public void setIs_read(Boolean is_read) {
		this.is_read = is_read;
	}

	/** To-one relationship, resolved on first access. */
	public ExtraInfo getExtend_info() {
		Long __key = this.id;
		// For example, if the link was resolved for id 5 and then setId(6) is called, the keys
		// differ and the next call loads ExtraInfo 6.
		if (extend_info__resolvedKey == null
				|| !extend_info__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			ExtraInfoDao targetDao = daoSession.getExtraInfoDao();
			// Loaded outside the lock. When no ExtraInfo has this id the result is null, and that
			// null is cached against the key as well.
			ExtraInfo extend_infoNew = targetDao.load(__key);
			// The field and its key are written together under the lock so that a concurrent
			// setExtend_info cannot leave them mismatched.
			synchronized (this) {
				extend_info = extend_infoNew;
				extend_info__resolvedKey = __key;
			}
		}
		return extend_info;
	}

	public void setExtend_info(ExtraInfo extend_info) {
		synchronized (this) {
			this.extend_info = extend_info;
			// Setting the link rewrites this notice's own id. For example, setExtend_info(null)
			// leaves both id and the resolved key null.
			id = extend_info == null ? null : extend_info.getId();
			extend_info__resolvedKey = id;
		}
	}

	/**
	 * Convenient call for {@link NoticeDao#delete(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void delete() {
		// Same guard as update and refresh: a notice that was never attached, or was detached by
		// __setDaoSession(null), throws instead of calling a null DAO.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link NoticeDao#update(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/**
	 * Convenient call for {@link NoticeDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}
}
