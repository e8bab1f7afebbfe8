package com.baidu.dsocial.model.image;

/**
 * Whether the signed-in user likes, has commented on and keeps a picture.
 */
public class RelationStatus {
    private boolean is_like;
    private boolean is_comment;
    private boolean is_fav;

    public boolean getIs_like() {
        return is_like;
    }

    public boolean getIs_comment() {
        return is_comment;
    }

    public boolean getIs_fav() {
        return is_fav;
    }

    /**
     * Flips is_like and returns its new value.
     */
    public boolean toggleLike() {
        is_like = !is_like;
        return is_like;
    }

    /**
     * Flips is_fav and returns its new value.
     */
    public boolean toggleFavor() {
        is_fav = !is_fav;
        return is_fav;
    }

    /**
     * The user has commented while they still have comments on the picture.
     */
    public void refreshComment(int userCommentCount) {
        is_comment = userCommentCount > 0;
    }
}
