package com.baidu.dsocial.model.push;

/**
 * A push message. custom_content's status tells a message (1) from a notice (2); name "1" is a
 * like and "2" a comment.
 */
public class Push {
    private String title;
    private String description;
    private CustomContent custom_content;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public CustomContent getCustom_content() {
        return custom_content;
    }

    public static class CustomContent {
        private int status;
        private String name;

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }
    }
}
