package com.bellevik.live.model.events;

/**
 * EventBus event about the signed-in user's data.
 */
public class UserEvent {
    public Type type;
    public Object data;

    public UserEvent(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    public enum Type {
        UPDATE_USER_INFO
    }
}
