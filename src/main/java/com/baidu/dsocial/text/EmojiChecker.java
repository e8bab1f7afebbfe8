package com.baidu.dsocial.text;

/**
 * Tells emoji apart from the text the edit boxes accept.
 */
public class EmojiChecker {

    /**
     * False when the text holds an emoji: a pictograph, emoticon, symbol or dingbat, a flag letter,
     * or an emoji variation selector.
     */
    public static boolean isAllowed(String text) {
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return false;
            }
            i += Character.charCount(codePoint);
        }
        return true;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0xFE0F;
    }
}
