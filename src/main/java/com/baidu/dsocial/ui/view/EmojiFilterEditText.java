package com.baidu.dsocial.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * wrapper around a regular edit text that filters out emoji characters.
 * 
 */
public class EmojiFilterEditText extends KeyEventEditText {

    /** The filtering. */
    boolean filtering;

    /** The last text. */
    String lastText;

    /**
     * Instantiates a new emoji filter edit text.
     *
     * @param context the context
     */
    public EmojiFilterEditText(Context context) {
        super(context);
        setupWatcher();
    }

    /**
     * Instantiates a new emoji filter edit text.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public EmojiFilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWatcher();
    }

    /**
     * Instantiates a new emoji filter edit text.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     */
    public EmojiFilterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupWatcher();
    }

    /**
     * Records the current text and adds the text watcher.
     */
    public void setupWatcher() {
        // lastText holds the text present when the watcher is attached. Each constructor calls
        // this once; addTextChangedListener adds rather than replaces, so another call attaches a
        // second watcher.
        lastText = getText().toString();
        addTextChangedListener(new EmojiInputWatcher(this));
    }
}
