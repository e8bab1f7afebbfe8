package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

/**
 * JumpToEdit
 */
public class EditPictureEvent extends BaseEvent {
}
