package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * confirm found category is right
 */
public class FoundCategoryConfirm extends BaseEvent {
}
