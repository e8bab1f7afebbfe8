package com.baidu.dsocial.ui.activity;

/**
 * Sets the found screen's title selected or unselected to match whether the click opened or closed
 * the category panel.
 */
class FoundCategoryToggleRunnable implements Runnable {

    final FoundCategoryToggleClickListener clickListener;
    final boolean selected;

    FoundCategoryToggleRunnable(FoundCategoryToggleClickListener clickListener, boolean selected) {
        this.clickListener = clickListener;
        this.selected = selected;
    }

    @Override
    public void run() {
        clickListener.foundActivity.getTitleView().setSelected(selected);
    }

}
