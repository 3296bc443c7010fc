/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.bellevik.live.model.events;

public class UnreadCountEvent {
}
