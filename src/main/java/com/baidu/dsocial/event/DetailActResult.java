package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * detail activity result
 */
public class DetailActResult extends BaseEvent {
}
