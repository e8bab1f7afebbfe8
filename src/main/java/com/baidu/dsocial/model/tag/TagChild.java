package com.baidu.dsocial.model.tag;

/**
 * A child tag of a category. The group fields and tagged are set when the category list is built.
 */
public class TagChild {
    private int tag_id;
    private String tag_name;
    private boolean is_follow;
    private int groupId;
    private String groupName;
    private boolean groupLastOne;
    private boolean tagged;
    private boolean lastChecked;

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public boolean getIs_follow() {
        return is_follow;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * True for the last child of its group, which draws no divider.
     */
    public boolean isGroupLastOne() {
        return groupLastOne;
    }

    public void setGroupLastOne(boolean groupLastOne) {
        this.groupLastOne = groupLastOne;
    }

    /**
     * True when the user follows the tag; its row shows a red point.
     */
    public boolean isTagged() {
        return tagged;
    }

    public void setTagged(boolean tagged) {
        this.tagged = tagged;
    }

    public boolean isLastChecked() {
        return lastChecked;
    }
}
