/*
 * Holds a single private room id string and has no accessors.
 */
package com.bellevik.live.model;

public class HitRoomModel {
    private String roomID;
}
