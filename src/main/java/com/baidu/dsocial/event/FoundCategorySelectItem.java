package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * select item in category fragment
 */
public class FoundCategorySelectItem extends BaseEvent {
}
