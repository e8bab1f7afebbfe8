package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * Refresh every person center fragment data
 */
public class RefreshPersonalCenterData extends BaseEvent{
}
