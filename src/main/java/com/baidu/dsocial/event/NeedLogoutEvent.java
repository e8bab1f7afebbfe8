package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * logout!
 */
public class NeedLogoutEvent extends BaseEvent {
}
