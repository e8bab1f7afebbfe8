// Part of the stand-in for the app's server (see StubServer): the /medpic/... endpoints the app
// calls, each doing its work on the Store and returning the reply's data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Api {

    /** An error reply: ResponseHandler hands errno and errmsg to the listener's onFailure. */
    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int errno;

        Failure(int errno, String errmsg) {
            super(errmsg);
            this.errno = errno;
        }
    }

    static final int BAD_SIGN = 10001;
    static final int BAD_PARAM = 10002;
    /** RequestCallback logs the user out on this one. */
    static final int SESSION_EXPIRED = 20000;
    /** The picture is deleted or was never there; the callers drop it from their lists. */
    static final int NO_PICTURE = 30100;
    static final int NO_COMMENT = 30200;
    static final int NO_TAG = 30300;
    static final int NO_USER = 30400;
    static final int NAME_TAKEN = 40100;
    static final int NOT_ALLOWED = 40300;

    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    /** The reply data for an endpoint path after "/medpic/", or null for a path the app has not. */
    JsonObject call(String endpoint, Request r) throws Failure, IOException {
        switch (endpoint) {
            case "users/add":
                return usersAdd(r);
            case "users/get":
                return usersGet(r);
            case "users/update":
                return usersUpdate(r);
            case "users/pictures/get":
                return usersPictures(r);
            case "users/favorite/pictures/get":
                return usersFavoritePictures(r);
            case "users/feed/get":
                return usersFeed(r);
            case "users/messages/get":
                return usersMessages(r);
            case "users/follow/tags/add":
                return followTags(r, true);
            case "users/follow/tags/get":
                return followedTags(r);
            case "users/follow/tags/del":
                return followTags(r, false);
            case "pictures/add":
                return picturesAdd(r);
            case "pictures/get":
                return pictureDetail(r);
            case "pictures/delete":
                return picturesDelete(r);
            case "pictures/reports/add":
                return report(r, "picture", picture(r).sign());
            case "pictures/like/add":
                store.like(picture(r), r.uid, System.currentTimeMillis());
                return new JsonObject();
            case "pictures/like/delete":
                picture(r).likes.remove(r.uid);
                return new JsonObject();
            case "pictures/favorite/add":
                store.favorite(picture(r), r.uid);
                return new JsonObject();
            case "pictures/favorite/delete":
                store.unfavorite(picture(r), r.uid);
                return new JsonObject();
            case "pictures/comments/add":
                return commentsAdd(r);
            case "pictures/comments/get":
                return commentsGet(r);
            case "pictures/comments/delete":
                return commentsDelete(r);
            case "pictures/comments/reports/add":
                return report(r, "comment", comment(r).sign());
            case "suggestions/pictures/get":
                return pictureList(store.visiblePictures(), r);
            case "hotspot/pictures/get":
                return hotspot(r);
            case "tags/get":
                return tagsGet(r);
            case "tags/pictures/get":
                return tagPictures(r);
            case "notices/get":
                return notices(r);
            case "departments/get":
                me(r);
                JsonObject root = new JsonObject();
                root.add("dept_data", store.departments);
                return root;
            case "feedbacks/add":
                return report(r, "feedback", "");
            case "devices/del":
                // The push channel is bound with the push service, not here; only the session counts.
                me(r);
                return new JsonObject();
            default:
                return null;
        }
    }

    // ---- users ----

    private Store.User me(Request r) throws Failure {
        if (r.uid == null) {
            throw new Failure(SESSION_EXPIRED, "Not signed in, or the session has expired");
        }
        return store.user(r.uid);
    }

    private Store.User userOrMe(Request r, Store.User me) throws Failure {
        String sign = r.param("user_sign");
        if (sign == null || sign.isEmpty()) {
            return me;
        }
        Store.User user = null;
        try {
            user = store.users.get(Long.valueOf(sign));
        } catch (NumberFormatException e) {
            user = null;
        }
        if (user == null || !user.registered) {
            throw new Failure(NO_USER, "The user does not exist");
        }
        return user;
    }

    private JsonObject usersGet(Request r) throws Failure {
        Store.User me = me(r);
        Store.User user = userOrMe(r, me);
        return store.userInfo(user, r.host, user == me);
    }

    /** Registration: the profile form with its nickname, department, position and portrait. */
    private JsonObject usersAdd(Request r) throws Failure, IOException {
        Store.User me = me(r);
        if (r.param("user_name") == null) {
            throw new Failure(BAD_PARAM, "The nickname is missing");
        }
        updateProfile(r, me);
        me.registered = true;
        return store.userInfo(me, r.host, true);
    }

    private JsonObject usersUpdate(Request r) throws Failure, IOException {
        Store.User me = me(r);
        updateProfile(r, me);
        return store.userInfo(me, r.host, true);
    }

    /** Checks every field sent before changing any. */
    private void updateProfile(Request r, Store.User me) throws Failure, IOException {
        String name = r.param("user_name");
        if (name != null) {
            name = name.trim();
            if (name.isEmpty()) {
                throw new Failure(BAD_PARAM, "The nickname is empty");
            }
            for (Store.User other : store.users.values()) {
                if (other != me && other.registered && other.name.equals(name)) {
                    throw new Failure(NAME_TAKEN, "The nickname is already taken");
                }
            }
        }
        int deptId = r.intParam("dept_id", -1);
        if (r.param("dept_id") != null && !store.departmentNames.containsKey(deptId)) {
            throw new Failure(BAD_PARAM, "Unknown department");
        }
        int titleId = r.intParam("title_id", -1);
        if (r.param("title_id") != null && (titleId < 1 || titleId > store.titles.size())) {
            throw new Failure(BAD_PARAM, "Unknown position");
        }
        Store.Image portrait = null;
        if (r.files.containsKey("portrait_file")) {
            portrait = store.addImage(r.files.get("portrait_file"));
            if (portrait == null) {
                throw new Failure(BAD_PARAM, "The portrait is not an image");
            }
        }
        if (name != null) {
            me.name = name;
        }
        if (r.param("dept_id") != null) {
            me.deptId = deptId;
        }
        if (r.param("title_id") != null) {
            me.titleId = titleId;
        }
        if (r.param("hospital_name") != null) {
            me.hospital = r.param("hospital_name").trim();
        }
        if (portrait != null) {
            me.portrait = portrait;
        }
    }

    private JsonObject usersPictures(Request r) throws Failure {
        Store.User user = userOrMe(r, me(r));
        List<Store.Picture> list = new ArrayList<Store.Picture>();
        for (Store.Picture picture : store.visiblePictures()) {
            if (picture.owner == user.uid) {
                list.add(picture);
            }
        }
        return pictureList(list, r);
    }

    private JsonObject usersFavoritePictures(Request r) throws Failure {
        Store.User me = me(r);
        List<Store.Favorite> list = new ArrayList<Store.Favorite>();
        for (int i = store.favorites.size() - 1; i >= 0; i--) {
            Store.Favorite favorite = store.favorites.get(i);
            if (favorite.uid == me.uid && !favorite.picture.deleted) {
                list.add(favorite);
            }
        }
        List<Store.Favorite> page = Store.page(list, r.param("last_stream_sign"), pageSize(r, "picture_size"), false);
        List<Store.Picture> pictures = new ArrayList<Store.Picture>();
        for (Store.Favorite favorite : page) {
            pictures.add(favorite.picture);
        }
        JsonObject o = new JsonObject();
        o.add("picture_list", pictures(pictures, r));
        Store.addStreamSign(o, page);
        return o;
    }

    /** The user's own pictures and those under the tags they follow; everything while they follow none. */
    private JsonObject usersFeed(Request r) throws Failure {
        Store.User me = me(r);
        List<Store.Picture> list = new ArrayList<Store.Picture>();
        for (Store.Picture picture : store.visiblePictures()) {
            boolean followed = me.followedTags.isEmpty() || picture.owner == me.uid;
            for (Store.Tag tag : picture.tags) {
                followed |= me.followedTags.contains(tag.id);
            }
            if (followed) {
                list.add(picture);
            }
        }
        List<Store.Picture> page = Store.page(list, r.param("last_stream_sign"), pageSize(r, "picture_size"), false);
        JsonArray feeds = new JsonArray();
        for (Store.Picture picture : page) {
            JsonObject feed = new JsonObject();
            feed.add("resource_info", store.picture(picture, r));
            feeds.add(feed);
        }
        JsonObject o = new JsonObject();
        o.add("feed_list", feeds);
        Store.addStreamSign(o, page);
        return o;
    }

    /** Newest first; the messages a page returns count as read from then on. */
    private JsonObject usersMessages(Request r) throws Failure {
        Store.User me = me(r);
        List<Store.Message> list = new ArrayList<Store.Message>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            if (store.messages.get(i).toUid == me.uid) {
                list.add(store.messages.get(i));
            }
        }
        List<Store.Message> page = Store.page(list, r.param("last_stream_sign"), pageSize(r, "message_size"), false);
        JsonArray messages = new JsonArray();
        for (Store.Message message : page) {
            messages.add(store.message(message, r.host));
            message.read = true;
        }
        JsonObject o = new JsonObject();
        o.add("message_list", messages);
        Store.addStreamSign(o, page);
        return o;
    }

    // ---- tags ----

    /** tag_id names one tag, tag_ids a comma-separated list. */
    private JsonObject followTags(Request r, boolean follow) throws Failure {
        Store.User me = me(r);
        String ids = r.param("tag_ids") != null ? r.param("tag_ids") : r.param("tag_id");
        List<Integer> tagIds = new ArrayList<Integer>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Store.Tag tag = null;
            try {
                tag = store.tags.get(Integer.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                tag = null;
            }
            if (tag == null) {
                throw new Failure(NO_TAG, "The tag does not exist");
            }
            tagIds.add(tag.id);
        }
        if (tagIds.isEmpty()) {
            throw new Failure(BAD_PARAM, "No tag given");
        }
        if (follow) {
            me.followedTags.addAll(tagIds);
        } else {
            me.followedTags.removeAll(tagIds);
        }
        JsonObject o = new JsonObject();
        o.addProperty("notice", (follow ? "Followed " : "Unfollowed ") + tagIds.size()
                + (tagIds.size() == 1 ? " tag" : " tags"));
        return o;
    }

    private JsonObject followedTags(Request r) throws Failure {
        Store.User me = me(r);
        Store.User user = userOrMe(r, me);
        JsonArray list = new JsonArray();
        for (Integer id : user.followedTags) {
            list.add(Store.tagBase(store.tags.get(id)));
        }
        JsonObject o = new JsonObject();
        o.add("tag_list", list);
        return o;
    }

    /**
     * The top-level tags, or the one parent_tag_id names; children with is_show_children=1;
     * closed tags only with is_show_close_tag=1.
     */
    private JsonObject tagsGet(Request r) throws Failure {
        Store.User me = me(r);
        List<Store.Tag> list = new ArrayList<Store.Tag>();
        String parentId = r.param("parent_tag_id");
        if (parentId != null) {
            Store.Tag parent = store.tags.get(r.intParam("parent_tag_id", -1));
            if (parent == null) {
                throw new Failure(NO_TAG, "The tag does not exist");
            }
            list.add(parent);
        } else {
            for (Store.Tag tag : store.tags.values()) {
                if (tag.parentId == 0) {
                    list.add(tag);
                }
            }
        }
        boolean closedToo = "1".equals(r.param("is_show_close_tag"));
        JsonArray data = new JsonArray();
        for (Store.Tag tag : list) {
            if (tag.open || closedToo) {
                data.add(store.tag(tag, me.uid, "1".equals(r.param("is_show_children"))));
            }
        }
        JsonObject o = new JsonObject();
        o.add("tag_data", data);
        return o;
    }

    /** The pictures under tag_id (a parent tag takes in its children's), or all without one. */
    private JsonObject tagPictures(Request r) throws Failure {
        Store.User me = me(r);
        Store.Tag tag = null;
        if (r.param("tag_id") != null) {
            tag = store.tags.get(r.intParam("tag_id", -1));
            if (tag == null) {
                throw new Failure(NO_TAG, "The tag does not exist");
            }
        }
        List<Store.Picture> list = new ArrayList<Store.Picture>();
        for (Store.Picture picture : store.visiblePictures()) {
            if (tag == null || picture.tags.contains(tag)) {
                list.add(picture);
            }
        }
        JsonObject o = pictureList(list, r);
        o.addProperty("is_follow", tag != null && me.followedTags.contains(tag.id));
        return o;
    }

    // ---- pictures ----

    /** The picture picture_sign names, for a signed-in user. */
    private Store.Picture picture(Request r) throws Failure {
        me(r);
        Store.Picture picture = store.picture(r.param("picture_sign"));
        if (picture == null) {
            throw new Failure(NO_PICTURE, "The picture does not exist or has been deleted");
        }
        return picture;
    }

    private Store.Comment comment(Request r) throws Failure {
        me(r);
        Store.Comment comment = store.comment(r.param("comment_sign"));
        if (comment == null) {
            throw new Failure(NO_COMMENT, "The comment does not exist or has been deleted");
        }
        if (comment.picture.deleted) {
            throw new Failure(NO_PICTURE, "The picture does not exist or has been deleted");
        }
        return comment;
    }

    /** The upload: picture_file, picture_desc and tag_ids (each tag files the picture under its parent too). */
    private JsonObject picturesAdd(Request r) throws Failure, IOException {
        Store.User me = me(r);
        byte[] file = r.files.get("picture_file");
        if (file == null) {
            throw new Failure(BAD_PARAM, "The picture file is missing");
        }
        List<Store.Tag> tags = new ArrayList<Store.Tag>();
        String ids = r.param("tag_ids");
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (!id.trim().isEmpty()) {
                Store.Tag tag = store.tags.get(parse(id));
                if (tag == null) {
                    throw new Failure(NO_TAG, "The tag does not exist");
                }
                tags.add(tag);
            }
        }
        Store.Image image = store.addImage(file);
        if (image == null) {
            throw new Failure(BAD_PARAM, "The file is not an image");
        }
        String desc = r.param("picture_desc");
        return store.picture(store.addPicture(me.uid, desc == null ? "" : desc, tags, image,
                System.currentTimeMillis()), r);
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The whole picture for the detail screen, with its comments, oldest first (comment_size of
     * them if given), and the stream sign comments/get goes on from.
     */
    private JsonObject pictureDetail(Request r) throws Failure {
        Store.Picture picture = picture(r);
        JsonObject o = store.picture(picture, r, true);
        List<Store.Comment> page = Store.page(store.visibleComments(picture), null,
                r.intParam("comment_size", Integer.MAX_VALUE), true);
        JsonArray comments = new JsonArray();
        for (Store.Comment comment : page) {
            comments.add(store.comment(comment, r));
        }
        o.add("comment_list", comments);
        Store.addStreamSign(o, page);
        return o;
    }

    private JsonObject picturesDelete(Request r) throws Failure {
        Store.User me = me(r);
        Store.Picture picture = picture(r);
        if (picture.owner != me.uid) {
            throw new Failure(NOT_ALLOWED, "Only the publisher can delete the picture");
        }
        picture.deleted = true;
        return new JsonObject();
    }

    /** comment_type 1 is a reply to reply_user_sign. */
    private JsonObject commentsAdd(Request r) throws Failure {
        Store.User me = me(r);
        Store.Picture picture = picture(r);
        String content = r.param("comment_content");
        if (content == null || content.trim().isEmpty()) {
            throw new Failure(BAD_PARAM, "The comment is empty");
        }
        Long replyUid = null;
        if ("1".equals(r.param("comment_type"))) {
            Store.User replied = null;
            try {
                replied = store.users.get(Long.valueOf(r.param("reply_user_sign")));
            } catch (NumberFormatException e) {
                replied = null;
            }
            if (replied == null || !replied.registered) {
                throw new Failure(NO_USER, "The user does not exist");
            }
            replyUid = replied.uid;
        }
        return store.comment(store.addComment(picture, me.uid, content, replyUid, System.currentTimeMillis()), r);
    }

    /** Oldest first, comment_size to a page. */
    private JsonObject commentsGet(Request r) throws Failure {
        Store.Picture picture = picture(r);
        List<Store.Comment> page = Store.page(store.visibleComments(picture), r.param("last_stream_sign"),
                pageSize(r, "comment_size"), true);
        JsonArray comments = new JsonArray();
        for (Store.Comment comment : page) {
            comments.add(store.comment(comment, r));
        }
        JsonObject o = new JsonObject();
        o.add("comment_list", comments);
        Store.addStreamSign(o, page);
        return o;
    }

    /** The author or the picture's publisher may delete; the author hears of the publisher's deleting. */
    private JsonObject commentsDelete(Request r) throws Failure {
        Store.User me = me(r);
        Store.Comment comment = comment(r);
        if (comment.uid != me.uid && comment.picture.owner != me.uid) {
            throw new Failure(NOT_ALLOWED, "Only the author or the publisher can delete the comment");
        }
        comment.deleted = true;
        if (comment.uid != me.uid) {
            store.addMessage(comment.uid, me.uid, Store.MESSAGE_COMMENT_DELETE, comment.content, comment.picture,
                    System.currentTimeMillis());
        }
        return new JsonObject();
    }

    /** Reports carry report_content, feedback its note; both are kept with the sender. */
    private JsonObject report(Request r, String kind, String sign) throws Failure {
        Store.User me = me(r);
        String text = "feedback".equals(kind) ? r.param("note") : r.param("report_content");
        if (text == null || text.trim().isEmpty()) {
            throw new Failure(BAD_PARAM, "The text is empty");
        }
        store.reports.add(new String[] {kind, sign, text, Long.toString(me.uid)});
        return new JsonObject();
    }

    /** Most liked, favoured and commented first; the stream sign is the count already sent. */
    private JsonObject hotspot(Request r) throws Failure {
        me(r);
        List<Store.Picture> list = store.visiblePictures();
        Collections.sort(list, new Comparator<Store.Picture>() {
            @Override
            public int compare(Store.Picture a, Store.Picture b) {
                int diff = score(b) - score(a);
                return diff != 0 ? diff : b.id - a.id;
            }
        });
        int from = Math.max(0, parse(r.param("last_stream_sign") == null ? "0" : r.param("last_stream_sign")));
        List<Store.Picture> page = list.subList(Math.min(from, list.size()),
                Math.min(from + pageSize(r, "picture_size"), list.size()));
        JsonObject o = new JsonObject();
        o.add("picture_list", pictures(page, r));
        if (!page.isEmpty()) {
            o.addProperty("last_stream_sign", Integer.toString(from + page.size()));
        }
        return o;
    }

    private int score(Store.Picture picture) {
        return picture.likes.size() + picture.favorites.size() + store.visibleComments(picture).size();
    }

    private JsonObject notices(Request r) throws Failure {
        me(r);
        List<Store.Notice> list = new ArrayList<Store.Notice>(store.notices);
        Collections.reverse(list);
        List<Store.Notice> page = Store.page(list, r.param("last_stream_sign"), pageSize(r, "notice_size"), false);
        JsonArray notices = new JsonArray();
        for (Store.Notice notice : page) {
            notices.add(store.notice(notice, r.host));
        }
        JsonObject o = new JsonObject();
        o.add("notice_list", notices);
        Store.addStreamSign(o, page);
        return o;
    }

    /** {picture_list, last_stream_sign}: one page of newest-first pictures, picture_size to a page. */
    private JsonObject pictureList(List<Store.Picture> list, Request r) {
        List<Store.Picture> page = Store.page(list, r.param("last_stream_sign"), pageSize(r, "picture_size"), false);
        JsonObject o = new JsonObject();
        o.add("picture_list", pictures(page, r));
        Store.addStreamSign(o, page);
        return o;
    }

    private JsonArray pictures(List<Store.Picture> page, Request r) {
        JsonArray pictures = new JsonArray();
        for (Store.Picture picture : page) {
            pictures.add(store.picture(picture, r));
        }
        return pictures;
    }

    private static int pageSize(Request r, String name) {
        int size = r.intParam(name, 20);
        return size > 0 ? size : 20;
    }

    /** The page a share link opens: the picture, its publisher, tags and up to comment_size comments. */
    String sharePage(Request r) {
        Store.Picture picture = store.picture(r.param("picture_sign"));
        if (picture == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        html.append(escape(store.user(picture.owner).name)).append("</title></head><body>");
        html.append("<img src=\"").append(Store.imageUrl(picture.image, "big", r.host)).append("\">");
        html.append("<p>").append(escape(store.user(picture.owner).name)).append(": ")
                .append(escape(picture.desc)).append("</p><p>");
        for (Store.Tag tag : picture.tags) {
            html.append("#").append(escape(tag.name)).append(" ");
        }
        html.append("</p><ul>");
        List<Store.Comment> comments = Store.page(store.visibleComments(picture), null,
                pageSize(r, "comment_size"), true);
        for (Store.Comment comment : comments) {
            html.append("<li>").append(escape(store.user(comment.uid).name)).append(": ")
                    .append(escape(comment.content)).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
