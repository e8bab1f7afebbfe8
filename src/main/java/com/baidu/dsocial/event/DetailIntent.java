package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * activity intent
 */
public class DetailIntent extends BaseEvent {
}
