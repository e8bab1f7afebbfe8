package com.baidu.dsocial.basicapi.event;

import de.greenrobot.event.EventBus;

public class StickyEventHelper {
	
	/**
	 * 获取某个class类的接收到的最新一条粘性事件,并将其移除
	 * @param clz 事件类型
	 */
	public static Object popStickyEvent(Class<?> clz){
		Object stickyEvent = EventBus.getDefault().getStickyEvent(clz);
		// Better check that an event was actually posted before
		if(stickyEvent != null) {
			// "Consume" the sticky event
			EventBus.getDefault().removeStickyEvent(stickyEvent);
		}
		// Returns null when no sticky event of that class has been posted.
		return stickyEvent;
	}
}
