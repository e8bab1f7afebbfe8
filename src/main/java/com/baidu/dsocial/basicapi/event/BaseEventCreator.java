/*
 * Rebuilds events from a Parcel for BaseEvent.CREATOR through BaseEvent's package-private
 * constructor, so the result is a plain BaseEvent whatever subclass was written, and new arrays
 * have null slots.
 */
package com.baidu.dsocial.basicapi.event;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseEventCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return createEvent(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createEventArray(size);
	}

	public BaseEvent createEvent(Parcel source) {
		return new BaseEvent(source);
	}

	public BaseEvent[] createEventArray(int size) {
		return new BaseEvent[size];
	}
	
}
