package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * department activity result
 */
public class DepartmentActResult extends BaseEvent {
}
