/*
 * Callbacks a gift panel view receives when room gifts, fan-tag level, coin balance, gift text,
 * combos or a payment order load. Every method has an empty default body, so an implementer
 * overrides only the results it needs and the rest are dropped.
 */
package com.bellevik.live.modules.main.live.audience.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.OrderPayModel;
import com.bellevik.live.modules.main.live.audience.model.ComboModel;
import com.bellevik.live.modules.main.live.audience.model.FansTagModel;
import com.bellevik.live.modules.main.live.audience.model.GiftTextModel;
import com.bellevik.live.modules.main.live.audience.model.RoomGiftModel;

import java.util.ArrayList;

public interface CurrencyGiftView extends BaseView {

    /**
     * 请求房间礼物及礼物组合成功
     * @param rooms
     */
    default void onRoomGiftsSuccess(ArrayList<RoomGiftModel> rooms){}

    /**
     * 获取房间中的牌子等级
     * @param fansTagModel
     */
    default void onUserRoomLevelSuccess(FansTagModel fansTagModel){}

    /**
     * Balance arrives as a plain long; nothing here checks its range or sign.
     */
    default void onBalanceSuccess(long balance){}

    default void onGiftTextSuccess(GiftTextModel model){}

    default void onCombosSuccess(ArrayList<ComboModel> list){}

    default void onPayOrderSuccess(OrderPayModel model){}
}
