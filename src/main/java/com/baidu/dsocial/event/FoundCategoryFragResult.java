package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * found category fragment result
 */
public class FoundCategoryFragResult extends BaseEvent {
}
