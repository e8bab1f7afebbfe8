/*
 * Carries typed values keyed by integer tags: ints, longs, booleans and strings go into one Bundle
 * under a type prefix plus the tag, and arbitrary objects go into a separate sparse array. Only
 * the Bundle crosses a Parcel, so an event rebuilt by the creator keeps primitives and strings but
 * has an empty object map.
 */
package com.baidu.dsocial.basicapi.event;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.SparseArrayCompat;

/**
 * <pre>
 * 带参数的基本eventbus事件
 * 可以放入基础类型的数据
 * 存tag的方式尚待优化
 * 
 * </pre>
 */

public class BaseEvent implements Parcelable {

	public static final Creator<BaseEvent> CREATOR = new BaseEventCreator();

	private Bundle extras = new Bundle();
	private SparseArrayCompat<Object> objects = new SparseArrayCompat<Object>();

	protected BaseEvent() {
	}
	
	BaseEvent(Parcel source) {
		extras = source.readBundle();
	}
	
	/**
	 * @param tag the tag to map with the value
	 * @param value the int value to set
	 * @return the event itself
	 */
	public BaseEvent putInt(int tag, int value){
		// The prefix keeps types apart: putInt(3, 7) stores at "p_int3", which putLong(3, ...) at
		// "p_long3" never touches.
		extras.putInt("p_int" + tag, value);
		return this;
	}
	
	public BaseEvent putLong(int tag, long value){
		extras.putLong("p_long" + tag, value);
		return this;
	}
	
	public BaseEvent putBoolean(int tag, boolean value){
		extras.putBoolean("p_boolean" + tag, value);
		return this;
	}

	public BaseEvent putString(int tag, String value){
		extras.putString("p_string" + tag, value);
		return this;
	}
	
	public BaseEvent putObject(int tag, Object obj){
		objects.put(tag, obj);
		return this;
	}

	public int getInt(int tag){
		// A tag never stored yields 0, the Bundle default; getString gives null instead.
		return extras.getInt("p_int" + tag);
	}
	
	public long getLong(int tag){
		return extras.getLong("p_long" + tag);
	}
	
	public boolean getBoolean(int tag){
		return extras.getBoolean("p_boolean" + tag);
	}

	public String getString(int tag){
		return extras.getString("p_string" + tag);
	}
	
	
	public Object getObject(int tag){
		return objects.get(tag);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeBundle(extras);
	}
}
