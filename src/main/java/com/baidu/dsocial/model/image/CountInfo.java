package com.baidu.dsocial.model.image;

/**
 * A picture's like, comment and favourite counts, changed locally as the user acts.
 */
public class CountInfo {
    private int like_num;
    private int comment_num;
    private int fav_num;

    public int getLike_num() {
        return like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getFav_num() {
        return fav_num;
    }

    /**
     * Counts one like more when liked is true, one less otherwise.
     */
    public void toggleLike(boolean liked) {
        like_num += liked ? 1 : -1;
    }

    /**
     * Counts one favourite more when faved is true, one less otherwise.
     */
    public void toggleFavor(boolean faved) {
        fav_num += faved ? 1 : -1;
    }

    /**
     * One comment more when added is true, one less otherwise.
     */
    public void changeCommentNum(boolean added) {
        comment_num += added ? 1 : -1;
    }
}
