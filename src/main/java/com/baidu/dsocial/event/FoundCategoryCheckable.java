package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * change found category to checkable
 */
public class FoundCategoryCheckable extends BaseEvent {
}
