/*
 * Pairs a Type with an untyped payload in two public, mutable fields.
 */
package com.bellevik.live.model.events;

public class IMEvent {

    public IMEvent(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Type type;

    public Object data;

    public enum Type {
    }
}
