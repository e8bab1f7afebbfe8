package com.baidu.dsocial.ui.fragment;

import com.baidu.dsocial.basicapi.simplelistener.OnPageChangeListenerAdapter;

/**
 * Page Listener.
 *
 */
class CheckedPageListener extends OnPageChangeListenerAdapter {
  final MessageFragment fragment;
  final Integer[] checkIds;

  /**
   * Instantiates a new Checked page listener.
   *
   * @param fragment the fragment
   * @param checkIds check IDs int values
   */
  CheckedPageListener(MessageFragment fragment, Integer[] checkIds) {
    super();
    this.fragment = fragment;
    this.checkIds = checkIds;
  }

  /**
   * Update UI.
   *
   * @param index the index of current position
   */
  @Override
  public void onPageSelected(int index) {
    // The index must be inside checkIds, or this throws ArrayIndexOutOfBoundsException. A null
    // entry throws NullPointerException when it is unboxed.
    fragment.group.check(checkIds[index]);
  }
}
