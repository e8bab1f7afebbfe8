package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * report for blog item
 */
public class ReportForBlog extends BaseEvent {
}
