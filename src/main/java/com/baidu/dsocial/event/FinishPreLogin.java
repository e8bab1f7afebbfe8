package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * finish prelogin activity
 */
public class FinishPreLogin extends BaseEvent {
}
