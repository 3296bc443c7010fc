package com.bellevik.live.modules.main.live.audience.mvp;

import com.bellevik.live.model.BaseDataModel;
import com.bellevik.live.modules.main.live.audience.model.CombosModel;
import com.bellevik.live.modules.main.live.audience.model.GiftTextModel;
import com.bellevik.live.modules.main.live.audience.model.RoomGiftsModel;
import com.bellevik.live.net.HttpParam;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of the live-room currency (学币): gifts, balance, exchange rate, recharge
 * combos and rewards. Orders themselves go through LiveServer.getOrder.
 */
public interface CurrencyGiftServer {

    /** 直播间礼物列表：roomId */
    @GET("currency/api/gifts")
    Observable<BaseDataModel<RoomGiftsModel>> getRoomGifts(@QueryMap HttpParam param);

    /** 当前用户学币余额 */
    @GET("currency/api/balance")
    Observable<BaseDataModel<Long>> getBalance(@QueryMap HttpParam param);

    /** 1 元可兑换的学币数 */
    @GET("currency/api/exchange")
    Observable<BaseDataModel<Integer>> getExchange(@QueryMap HttpParam param);

    /** 充值套餐 */
    @GET("currency/api/combos")
    Observable<BaseDataModel<CombosModel>> getCombos(@QueryMap HttpParam param);

    /** 礼物面板文案 */
    @GET("currency/api/gifttext")
    Observable<BaseDataModel<GiftTextModel>> getGiftText(@QueryMap HttpParam param);

    /** 用学币打赏：lecCode, pid（礼物 id）, extJson（roomId/screenMode/rePlay）；data 为打赏后的余额 */
    @FormUrlEncoded
    @POST("currency/api/reward")
    Observable<BaseDataModel<Long>> executeReward(@FieldMap HttpParam param);
}
