package com.baidu.dsocial.basicapi.event;

/**
 * 用于表示Home键的事件
 */
public class HomeKeyEvent extends BaseEvent {

}
