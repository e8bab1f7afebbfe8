/*
 * Empty abstract base type, with no members, for UI items to extend.
 */
package com.baidu.dsocial.basicapi.ui.base;

public abstract class BaseUiItem {
}
