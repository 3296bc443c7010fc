/*
 * Declares the callbacks an implementing BaseView receives for music playback, sound effects,
 * share data, the user list, anchor user info, blacklisting, lotteries and finishing the live.
 * Each callback hands over the loaded model or message object. onFinishLiveSuccess is the only one
 * that carries no data.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.modules.main.live.anchor.model.AnchorUserInfoBean;
import com.bellevik.live.modules.main.live.anchor.model.MusicModel;
import com.bellevik.live.modules.main.live.anchor.model.ShareDataModel;
import com.bellevik.live.modules.main.live.anchor.model.SoundEffectModel;
import com.bellevik.live.modules.main.live.anchor.model.UserListModel;
import com.bellevik.live.modules.main.live.common.model.msg.IMBase;
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery;

import java.util.ArrayList;

public interface AnchorLivingView extends BaseView {

    void onPlayMusic(MusicModel musicModel);

    void onSoundEffectModelsSuccess(ArrayList<SoundEffectModel> soundEffectModels);

    void onShareModelSuccess(ShareDataModel shareDataModel);

    void onUserListSuccess(UserListModel userListModel);

    void onAnchorUserInfoSuccess(AnchorUserInfoBean anchorUserInfoBean);

    void onAddBlackSuccess(IMBase base);

    void onLotterySuccess(IMLottery lottery);

    void onFinishLiveSuccess();
}
