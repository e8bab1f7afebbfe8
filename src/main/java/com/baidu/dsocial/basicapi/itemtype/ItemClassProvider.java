/*
 * Declares one method that returns an AdapterItem subclass chosen by the implementer.
 */
package com.baidu.dsocial.basicapi.itemtype;

import com.baidu.dsocial.basicapi.ui.adapter.AdapterItem;

public interface ItemClassProvider {
	/**
	 * get item class
	 */
	Class<? extends AdapterItem> getItemClz();
}
