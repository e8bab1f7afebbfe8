package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * check found tab
 */
public class CheckFoundTabEvent extends BaseEvent {
}
