package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * report for detail page
 */
public class ReportForDetail extends BaseEvent {
}
