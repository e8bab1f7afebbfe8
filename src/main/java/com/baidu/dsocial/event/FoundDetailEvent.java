package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * found detail listener
 */
public class FoundDetailEvent extends BaseEvent {
}
