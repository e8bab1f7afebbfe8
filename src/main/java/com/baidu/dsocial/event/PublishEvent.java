package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * publish
 */
public class PublishEvent extends BaseEvent {
}
