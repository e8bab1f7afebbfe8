package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * FinishEditPicture
 */
public class FinishEditPictureEvent extends BaseEvent {
}
