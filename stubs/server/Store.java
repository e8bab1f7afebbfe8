// Part of the stand-in for the app's server (see StubServer): its state in memory (users,
// departments, tags, pictures with their images, likes, favourites, comments, messages, notices,
// follows), seeded from seed.json, and the JSON shapes the app's models read.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class Store {

    /** An item of a list paged by stream sign: the sign is the key of the last item returned. */
    interface Keyed {
        long key();
    }

    static final class User {
        final long uid;
        String name = "";
        boolean registered;
        int deptId;
        int titleId;
        String hospital = "";
        Image portrait;
        final Set<Integer> followedTags = new LinkedHashSet<Integer>();

        User(long uid) {
            this.uid = uid;
        }
    }

    static final class Tag {
        final int id;
        final String name;
        final int parentId;
        final boolean open;
        /** A top-level tag's English name and ratio, as the discover page's tag rows read them. */
        String nameEng = "";
        float ratio;
        final List<Tag> children = new ArrayList<Tag>();

        Tag(int id, String name, int parentId, boolean open) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.open = open;
        }
    }

    static final class Image {
        final int id;
        final byte[] bytes;
        final String format;
        final int width;
        final int height;
        final Map<String, byte[]> scaled = new HashMap<String, byte[]>();

        Image(int id, byte[] bytes, String format, int width, int height) {
            this.id = id;
            this.bytes = bytes;
            this.format = format;
            this.width = width;
            this.height = height;
        }
    }

    static final class Picture implements Keyed {
        final int id;
        final long owner;
        final String desc;
        final List<Tag> tags;
        final Image image;
        final long created;
        boolean deleted;
        final Set<Long> likes = new LinkedHashSet<Long>();
        final Set<Long> favorites = new LinkedHashSet<Long>();

        Picture(int id, long owner, String desc, List<Tag> tags, Image image, long created) {
            this.id = id;
            this.owner = owner;
            this.desc = desc;
            this.tags = tags;
            this.image = image;
            this.created = created;
        }

        public long key() {
            return id;
        }

        String sign() {
            return "p" + id;
        }
    }

    /** One favourite; its id orders a user's favourites, newest first. */
    static final class Favorite implements Keyed {
        final long id;
        final long uid;
        final Picture picture;

        Favorite(long id, long uid, Picture picture) {
            this.id = id;
            this.uid = uid;
            this.picture = picture;
        }

        public long key() {
            return id;
        }
    }

    static final class Comment implements Keyed {
        final int id;
        final Picture picture;
        final long uid;
        final String content;
        /** The user replied to, or null for a plain comment. */
        final Long replyUid;
        final long created;
        boolean deleted;

        Comment(int id, Picture picture, long uid, String content, Long replyUid, long created) {
            this.id = id;
            this.picture = picture;
            this.uid = uid;
            this.content = content;
            this.replyUid = replyUid;
            this.created = created;
        }

        public long key() {
            return id;
        }

        String sign() {
            return "c" + id;
        }
    }

    static final int MESSAGE_LIKE = 1;
    static final int MESSAGE_COMMENT = 2;
    static final int MESSAGE_COMMENT_DELETE = 3;

    static final class Message implements Keyed {
        final int id;
        final long toUid;
        final long fromUid;
        final int type;
        final String content;
        final Picture picture;
        final long created;
        boolean read;

        Message(int id, long toUid, long fromUid, int type, String content, Picture picture, long created) {
            this.id = id;
            this.toUid = toUid;
            this.fromUid = fromUid;
            this.type = type;
            this.content = content;
            this.picture = picture;
            this.created = created;
        }

        public long key() {
            return id;
        }
    }

    static final class Notice implements Keyed {
        final int id;
        final long fromUid;
        final String content;
        final Picture picture;
        final int redirectType;
        final String redirectValue;
        final String tagName;
        final long created;

        Notice(int id, long fromUid, String content, Picture picture, int redirectType, String redirectValue,
                String tagName, long created) {
            this.id = id;
            this.fromUid = fromUid;
            this.content = content;
            this.picture = picture;
            this.redirectType = redirectType;
            this.redirectValue = redirectValue;
            this.tagName = tagName;
            this.created = created;
        }

        public long key() {
            return id;
        }
    }

    /** The image sizes ParamBuilder names, with the width each is scaled down to. */
    static final String[] SPECS = {"small", "middle", "big", "original"};
    private static final int[] SPEC_WIDTHS = {240, 480, 960, Integer.MAX_VALUE};

    final Map<Long, User> users = new LinkedHashMap<Long, User>();
    final JsonArray departments;
    final Map<Integer, String> departmentNames = new HashMap<Integer, String>();
    final List<String> titles = new ArrayList<String>();
    final Map<Integer, Tag> tags = new LinkedHashMap<Integer, Tag>();
    final Map<Integer, Image> images = new HashMap<Integer, Image>();
    /** Oldest first; a picture's id is its place in this list plus one. */
    final List<Picture> pictures = new ArrayList<Picture>();
    final List<Favorite> favorites = new ArrayList<Favorite>();
    final List<Comment> comments = new ArrayList<Comment>();
    final List<Message> messages = new ArrayList<Message>();
    final List<Notice> notices = new ArrayList<Notice>();
    /** Reports of pictures and comments, and feedback notes: kind, sign, text and sender. */
    final List<String[]> reports = new ArrayList<String[]>();

    int versionCode;
    String updateType;
    String versionNote;

    private int nextImageId = 1;
    private long nextFavoriteId = 1;

    /** The uid the sign-in stand-in gives a username. */
    static long uidOf(String username) {
        return username.hashCode() & 0x7fffffffL;
    }

    Store(File seedFile) throws IOException {
        File dir = seedFile.getParentFile();
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject version = seed.getAsJsonObject("version");
        versionCode = version.get("versioncode").getAsInt();
        updateType = version.get("updatetype").getAsString();
        versionNote = version.get("note").getAsString();
        for (JsonElement title : seed.getAsJsonArray("titles")) {
            titles.add(title.getAsString());
        }
        departments = seed.getAsJsonArray("departments");
        for (JsonElement group : departments) {
            nameDepartment(group.getAsJsonObject());
            for (JsonElement child : group.getAsJsonObject().getAsJsonArray("children")) {
                nameDepartment(child.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            JsonObject o = e.getAsJsonObject();
            Tag parent = new Tag(o.get("tag_id").getAsInt(), o.get("tag_name").getAsString(), 0,
                    o.get("tag_status").getAsInt() == 1);
            parent.nameEng = o.get("tag_name_eng").getAsString();
            parent.ratio = o.get("ratio").getAsFloat();
            tags.put(parent.id, parent);
            for (JsonElement c : o.getAsJsonArray("children")) {
                JsonObject co = c.getAsJsonObject();
                Tag child = new Tag(co.get("tag_id").getAsInt(), co.get("tag_name").getAsString(), parent.id,
                        parent.open);
                parent.children.add(child);
                tags.put(child.id, child);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User user = user(uidOf(o.get("username").getAsString()));
            user.name = o.get("user_name").getAsString();
            user.registered = true;
            user.deptId = o.get("dept_id").getAsInt();
            user.titleId = o.get("title_id").getAsInt();
            user.hospital = o.get("hospital_name").getAsString();
            if (o.has("portrait")) {
                user.portrait = addImage(Files.readAllBytes(new File(dir, o.get("portrait").getAsString()).toPath()));
            }
            for (JsonElement tagId : o.getAsJsonArray("follows")) {
                user.followedTags.add(tagId.getAsInt());
            }
        }
        // Seed items are spread over the hours before the start, oldest first, and go through
        // the same steps as new ones, so likes and comments leave their messages.
        JsonArray seedPictures = seed.getAsJsonArray("pictures");
        long time = System.currentTimeMillis() - 3600000L * (seedPictures.size() + 1);
        for (JsonElement e : seedPictures) {
            JsonObject o = e.getAsJsonObject();
            time += 3600000L;
            Picture picture = addPicture(uidOf(o.get("user").getAsString()), o.get("picture_desc").getAsString(),
                    Arrays.asList(tags.get(o.get("tag_id").getAsInt())),
                    addImage(Files.readAllBytes(new File(dir, o.get("image").getAsString()).toPath())), time);
            for (JsonElement liker : o.getAsJsonArray("likes")) {
                like(picture, uidOf(liker.getAsString()), time + 60000L);
            }
            for (JsonElement fan : o.getAsJsonArray("favorites")) {
                favorite(picture, uidOf(fan.getAsString()));
            }
            long commentTime = time;
            for (JsonElement c : o.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                commentTime += 120000L;
                addComment(picture, uidOf(co.get("user").getAsString()), co.get("comment_content").getAsString(),
                        co.has("reply_to") ? Long.valueOf(uidOf(co.get("reply_to").getAsString())) : null,
                        commentTime);
            }
        }
        JsonArray seedNotices = seed.getAsJsonArray("notices");
        time = System.currentTimeMillis() - 600000L * (seedNotices.size() + 1);
        for (JsonElement e : seedNotices) {
            JsonObject o = e.getAsJsonObject();
            time += 600000L;
            int type = o.get("redirect_page_type").getAsInt();
            Picture picture = o.has("picture") ? pictures.get(o.get("picture").getAsInt() - 1) : null;
            String value = type == 1 ? picture.sign()
                    : type == 3 ? Long.toString(uidOf(o.get("redirect_user").getAsString()))
                    : o.get("redirect_page_value").getAsString();
            notices.add(new Notice(notices.size() + 1, uidOf(o.get("user").getAsString()),
                    o.get("notice_content").getAsString(), picture, type, value,
                    o.has("tag_name") ? o.get("tag_name").getAsString() : "", time));
        }
    }

    private void nameDepartment(JsonObject department) {
        departmentNames.put(department.get("dept_id").getAsInt(), department.get("dept_name").getAsString());
    }

    /** The user with this uid; one seen for the first time is signed in but not registered yet. */
    User user(long uid) {
        User user = users.get(uid);
        if (user == null) {
            user = new User(uid);
            users.put(uid, user);
        }
        return user;
    }

    /** Reads the image's size; returns null for bytes that are no image. */
    Image addImage(byte[] bytes) throws IOException {
        javax.imageio.stream.ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes));
        java.util.Iterator<javax.imageio.ImageReader> readers = ImageIO.getImageReaders(in);
        if (!readers.hasNext()) {
            return null;
        }
        javax.imageio.ImageReader reader = readers.next();
        try {
            reader.setInput(in);
            Image image = new Image(nextImageId++, bytes, reader.getFormatName().toLowerCase(),
                    reader.getWidth(0), reader.getHeight(0));
            images.put(image.id, image);
            return image;
        } finally {
            reader.dispose();
        }
    }

    /** The bytes of one size of an image: the original, or a copy scaled down to the size's width. */
    byte[] imageBytes(Image image, String spec) throws IOException {
        int at = Arrays.asList(SPECS).indexOf(spec);
        if (at < 0 || image.width <= SPEC_WIDTHS[at]) {
            return image.bytes;
        }
        byte[] bytes = image.scaled.get(spec);
        if (bytes == null) {
            int width = SPEC_WIDTHS[at];
            int height = Math.max(1, Math.round(image.height * (float) width / image.width));
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = scaled.createGraphics();
            g.drawImage(ImageIO.read(new ByteArrayInputStream(image.bytes)), 0, 0, width, height, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(scaled, "png", out);
            bytes = out.toByteArray();
            image.scaled.put(spec, bytes);
        }
        return bytes;
    }

    /** A tag chosen for a picture files it under its parent too, parent first. */
    Picture addPicture(long owner, String desc, List<Tag> chosen, Image image, long time) {
        Set<Tag> pictureTags = new LinkedHashSet<Tag>();
        for (Tag tag : chosen) {
            if (tag.parentId != 0) {
                pictureTags.add(tags.get(tag.parentId));
            }
            pictureTags.add(tag);
        }
        Picture picture = new Picture(pictures.size() + 1, owner, desc, new ArrayList<Tag>(pictureTags), image, time);
        pictures.add(picture);
        return picture;
    }

    /** The picture a sign ("p" and its id) names, unless deleted. */
    Picture picture(String sign) {
        int at = index(sign, 'p', pictures.size());
        return at < 0 || pictures.get(at).deleted ? null : pictures.get(at);
    }

    /** The comment a sign ("c" and its id) names, unless deleted. */
    Comment comment(String sign) {
        int at = index(sign, 'c', comments.size());
        return at < 0 || comments.get(at).deleted ? null : comments.get(at);
    }

    private static int index(String sign, char prefix, int size) {
        if (sign == null || sign.length() < 2 || sign.charAt(0) != prefix) {
            return -1;
        }
        try {
            int id = Integer.parseInt(sign.substring(1));
            return id >= 1 && id <= size ? id - 1 : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Pictures not deleted, newest first. */
    List<Picture> visiblePictures() {
        List<Picture> list = new ArrayList<Picture>();
        for (int i = pictures.size() - 1; i >= 0; i--) {
            if (!pictures.get(i).deleted) {
                list.add(pictures.get(i));
            }
        }
        return list;
    }

    void like(Picture picture, long uid, long time) {
        if (picture.likes.add(uid) && picture.owner != uid) {
            addMessage(picture.owner, uid, MESSAGE_LIKE, "liked your picture", picture, time);
        }
    }

    void favorite(Picture picture, long uid) {
        if (picture.favorites.add(uid)) {
            favorites.add(new Favorite(nextFavoriteId++, uid, picture));
        }
    }

    void unfavorite(Picture picture, long uid) {
        picture.favorites.remove(uid);
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (favorites.get(i).uid == uid && favorites.get(i).picture == picture) {
                favorites.remove(i);
            }
        }
    }

    /** The picture's owner hears of every comment but their own; a replied user hears of the reply. */
    Comment addComment(Picture picture, long uid, String content, Long replyUid, long time) {
        Comment comment = new Comment(comments.size() + 1, picture, uid, content, replyUid, time);
        comments.add(comment);
        if (picture.owner != uid) {
            addMessage(picture.owner, uid, MESSAGE_COMMENT, content, picture, time);
        }
        if (replyUid != null && replyUid != uid && replyUid != picture.owner) {
            addMessage(replyUid, uid, MESSAGE_COMMENT, content, picture, time);
        }
        return comment;
    }

    void addMessage(long toUid, long fromUid, int type, String content, Picture picture, long time) {
        messages.add(new Message(messages.size() + 1, toUid, fromUid, type, content, picture, time));
    }

    List<Comment> visibleComments(Picture picture) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment comment : comments) {
            if (comment.picture == picture && !comment.deleted) {
                list.add(comment);
            }
        }
        return list;
    }

    /**
     * The next page of a list in its own order: the items after the one whose key is the sign
     * (keys fall along the list when descending, rise when ascending).
     */
    static <T extends Keyed> List<T> page(List<T> ordered, String sign, int size, boolean ascending) {
        Long after = null;
        try {
            after = sign == null || sign.isEmpty() ? null : Long.valueOf(sign);
        } catch (NumberFormatException e) {
            after = null;
        }
        List<T> page = new ArrayList<T>();
        for (T item : ordered) {
            if (page.size() >= size) {
                break;
            }
            if (after == null || (ascending ? item.key() > after : item.key() < after)) {
                page.add(item);
            }
        }
        return page;
    }

    /** Adds last_stream_sign, the key of the page's last item, when the page has one. */
    static void addStreamSign(JsonObject list, List<? extends Keyed> page) {
        if (!page.isEmpty()) {
            list.addProperty("last_stream_sign", Long.toString(page.get(page.size() - 1).key()));
        }
    }

    // ---- the JSON shapes the app's models read ----

    static String displayTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    static String imageUrl(Image image, String spec, String host) {
        return image == null ? "" : "http://" + host + "/medpic/images/" + image.id + "/" + spec;
    }

    int likesReceived(long uid) {
        int count = 0;
        for (Picture picture : pictures) {
            if (picture.owner == uid && !picture.deleted) {
                count += picture.likes.size();
            }
        }
        return count;
    }

    int favoritesOf(long uid) {
        int count = 0;
        for (Favorite favorite : favorites) {
            if (favorite.uid == uid && !favorite.picture.deleted) {
                count++;
            }
        }
        return count;
    }

    int unreadMessages(long uid) {
        int count = 0;
        for (Message message : messages) {
            if (message.toUid == uid && !message.read) {
                count++;
            }
        }
        return count;
    }

    /** UserInfo; message_num counts unread messages, told to the user alone. */
    JsonObject userInfo(User user, String host, boolean self) {
        JsonObject o = userBase(user, host);
        o.addProperty("dept_id", user.deptId);
        o.addProperty("dept_name", departmentNames.containsKey(user.deptId) ? departmentNames.get(user.deptId) : "");
        o.addProperty("title_id", user.titleId);
        o.addProperty("title_name", user.titleId >= 1 && user.titleId <= titles.size()
                ? titles.get(user.titleId - 1) : "");
        o.addProperty("hospital_name", user.hospital);
        o.addProperty("like_num", likesReceived(user.uid));
        o.addProperty("fav_num", favoritesOf(user.uid));
        o.addProperty("is_register", user.registered ? 1 : 0);
        o.addProperty("message_num", self ? unreadMessages(user.uid) : 0);
        return o;
    }

    JsonObject userBase(User user, String host) {
        JsonObject o = new JsonObject();
        o.addProperty("user_sign", Long.toString(user.uid));
        o.addProperty("user_name", user.name);
        o.addProperty("user_portrait", imageUrl(user.portrait, "original", host));
        return o;
    }

    /** ImageInfo: the size's URL and the width-to-height ratio the lists lay the picture out by. */
    static JsonObject imageInfo(Image image, String spec, String host) {
        JsonObject o = new JsonObject();
        o.addProperty("url", imageUrl(image, spec, host));
        o.addProperty("ratio", (float) image.width / image.height);
        return o;
    }

    JsonObject picture(Picture p, Request r) {
        return picture(p, r, false);
    }

    /**
     * A Picture as the list parameters ask for it: url_info in the pic_spec sizes (all without
     * one), user_info with uinfo=base, count_info and relation_status with the pic_count and
     * pic_relation names (fav, like, comment), tag_list with tag=1. For the whole picture a
     * parameter left out means all of it.
     */
    JsonObject picture(Picture p, Request r, boolean whole) {
        JsonObject o = new JsonObject();
        o.addProperty("picture_sign", p.sign());
        o.addProperty("user_sign", Long.toString(p.owner));
        o.addProperty("picture_desc", p.desc);
        o.addProperty("picture_width", p.image.width);
        o.addProperty("picture_height", p.image.height);
        String specs = r.param("pic_spec");
        JsonObject urls = new JsonObject();
        for (String spec : specs == null ? SPECS : specs.split(",")) {
            if (Arrays.asList(SPECS).contains(spec)) {
                urls.add(spec, imageInfo(p.image, spec, r.host));
            }
        }
        o.add("url_info", urls);
        if ("base".equals(param(r, "uinfo", whole, "base"))) {
            o.add("user_info", userBase(user(p.owner), r.host));
        }
        List<String> counts = names(param(r, "pic_count", whole, "fav,like,comment"));
        if (!counts.isEmpty()) {
            JsonObject c = new JsonObject();
            if (counts.contains("fav")) {
                c.addProperty("fav_num", p.favorites.size());
            }
            if (counts.contains("like")) {
                c.addProperty("like_num", p.likes.size());
            }
            if (counts.contains("comment")) {
                c.addProperty("comment_num", visibleComments(p).size());
            }
            o.add("count_info", c);
        }
        List<String> relations = names(param(r, "pic_relation", whole, "fav,like,comment"));
        if (!relations.isEmpty()) {
            JsonObject s = new JsonObject();
            if (relations.contains("fav")) {
                s.addProperty("is_fav", r.uid != null && p.favorites.contains(r.uid));
            }
            if (relations.contains("like")) {
                s.addProperty("is_like", r.uid != null && p.likes.contains(r.uid));
            }
            if (relations.contains("comment")) {
                boolean commented = false;
                for (Comment comment : visibleComments(p)) {
                    commented |= r.uid != null && comment.uid == r.uid;
                }
                s.addProperty("is_comment", commented);
            }
            o.add("relation_status", s);
        }
        if ("1".equals(param(r, "tag", whole, "1"))) {
            JsonArray list = new JsonArray();
            for (Tag tag : p.tags) {
                list.add(tagBase(tag));
            }
            o.add("tag_list", list);
        }
        return o;
    }

    private static String param(Request r, String name, boolean whole, String all) {
        String value = r.param(name);
        return value == null && whole ? all : value;
    }

    private static List<String> names(String value) {
        return value == null || value.isEmpty() ? new ArrayList<String>() : Arrays.asList(value.split(","));
    }

    JsonObject comment(Comment c, Request r) {
        User author = user(c.uid);
        JsonObject o = new JsonObject();
        o.addProperty("comment_sign", c.sign());
        o.addProperty("comment_content", c.content);
        o.addProperty("user_sign", Long.toString(c.uid));
        o.addProperty("user_name", author.name);
        o.addProperty("user_portrait", imageUrl(author.portrait, "original", r.host));
        o.addProperty("display_time", displayTime(c.created));
        o.addProperty("is_my_comment", r.uid != null && c.uid == r.uid);
        if (c.replyUid != null) {
            JsonObject extend = new JsonObject();
            extend.addProperty("reply_user_sign", Long.toString(c.replyUid));
            extend.addProperty("reply_user_name", user(c.replyUid).name);
            o.add("extend_info", extend);
        }
        return o;
    }

    JsonObject message(Message m, String host) {
        User from = user(m.fromUid);
        JsonObject o = new JsonObject();
        o.addProperty("action_user_sign", Long.toString(from.uid));
        o.addProperty("action_user_name", from.name);
        o.addProperty("action_user_portrait", imageUrl(from.portrait, "original", host));
        o.addProperty("message_type", m.type);
        o.addProperty("message_content", m.content);
        o.addProperty("message_picture", imageUrl(m.picture.image, "small", host));
        o.addProperty("display_time", displayTime(m.created));
        o.addProperty("redirect_page_type", 1);
        o.addProperty("redirect_page_value", m.picture.sign());
        return o;
    }

    JsonObject notice(Notice n, String host) {
        User from = user(n.fromUid);
        JsonObject o = new JsonObject();
        o.addProperty("notice_sign", "n" + n.id);
        o.addProperty("display_time", displayTime(n.created));
        o.addProperty("create_time", (int) (n.created / 1000));
        o.addProperty("publish_user_sign", Long.toString(from.uid));
        o.addProperty("publish_user_name", from.name);
        o.addProperty("publish_user_portrait", imageUrl(from.portrait, "original", host));
        o.addProperty("notice_content", n.content);
        o.addProperty("notice_picture", n.picture == null ? "" : imageUrl(n.picture.image, "small", host));
        o.addProperty("redirect_page_type", n.redirectType);
        o.addProperty("redirect_page_value", n.redirectValue);
        JsonObject extend = new JsonObject();
        extend.addProperty("tag_name", n.tagName);
        o.add("extend_info", extend);
        return o;
    }

    /** A Tag of tags/get; its children (TagChild) tell whether the user follows them. */
    JsonObject tag(Tag tag, long uid, boolean withChildren) {
        JsonObject o = tagBase(tag);
        o.addProperty("tag_name_eng", tag.nameEng);
        o.addProperty("ratio", tag.ratio);
        o.addProperty("tag_status", tag.open ? 1 : 0);
        if (withChildren) {
            JsonArray children = new JsonArray();
            for (Tag child : tag.children) {
                JsonObject c = tagBase(child);
                c.addProperty("is_follow", user(uid).followedTags.contains(child.id));
                children.add(c);
            }
            o.add("children", children);
        }
        return o;
    }

    static JsonObject tagBase(Tag tag) {
        JsonObject o = new JsonObject();
        o.addProperty("tag_id", tag.id);
        o.addProperty("tag_name", tag.name);
        return o;
    }
}
