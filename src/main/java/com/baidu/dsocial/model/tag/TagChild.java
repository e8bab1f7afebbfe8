package com.baidu.dsocial.model.tag;

/**
 * A child tag of a category. The group fields and taged are set when the category list is built.
 */
public class TagChild {
    private int tag_id;
    private String tag_name;
    private boolean is_follow;
    private int groupId;
    private String groupName;
    private boolean groupLastOne;
    private boolean taged;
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
    public boolean isTaged() {
        return taged;
    }

    public void setTaged(boolean taged) {
        this.taged = taged;
    }

    public boolean isLastChecked() {
        return lastChecked;
    }
}
