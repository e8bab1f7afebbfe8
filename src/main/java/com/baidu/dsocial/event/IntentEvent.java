/*
 * An empty subclass of BaseEvent with no fields; only its type distinguishes it.
 */
package com.baidu.dsocial.event;

import com.baidu.dsocial.basicapi.event.BaseEvent;

public class IntentEvent extends BaseEvent {
}
