/*
 * Has no fields, so an instance carries no data beyond its type.
 */
package com.bellevik.live.model.events;

/**
 * 注销成功回调
 */
public class LogoffEvent {

    public LogoffEvent() {
    }

}
