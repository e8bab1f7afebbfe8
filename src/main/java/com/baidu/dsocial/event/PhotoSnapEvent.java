package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * Finished SnapPhoto
 */
public class PhotoSnapEvent extends BaseEvent {
}
