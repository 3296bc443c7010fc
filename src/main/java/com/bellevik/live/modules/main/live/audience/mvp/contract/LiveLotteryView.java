/*
 * A single callback for joining a lottery; its empty default lets a view ignore the result code.
 */
package com.bellevik.live.modules.main.live.audience.mvp.contract;

import com.bellevik.live.base.BaseView;

public interface LiveLotteryView extends BaseView {
    /**
     * 参与抽奖成功
     */
    default void onJoinLotterySuccess(int code){}

}
