/*
 * Wraps the room's gift list. It has no setter here, so it is null until filled elsewhere.
 */
package com.bellevik.live.modules.main.live.audience.model;

import java.util.ArrayList;

/**
 * 礼物列表
 */
public class RoomGiftsModel {
    private ArrayList<RoomGiftModel> giftList;

    public ArrayList<RoomGiftModel> getGiftList() {
        return giftList;
    }
}
