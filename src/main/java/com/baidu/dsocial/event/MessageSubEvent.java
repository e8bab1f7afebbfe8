package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * message submit
 */
public class MessageSubEvent extends BaseEvent {
}
