package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * user zone activity result
 */
public class UserInfoActResult extends BaseEvent {
}
