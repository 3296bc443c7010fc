/*
 * Declares the BaseView callbacks for saving settings and starting a live. Success and failure
 * come separately, and blocking conditions arrive as message strings.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.modules.main.live.anchor.model.AnchorSettingModel;

public interface AnchorPusherView extends BaseView {
    void onSetSettingSuccess(AnchorSettingModel model);

    void onCanNotLive(String msg);

    void onNotRealNameAuthentication(String msg);

    void onUnConditions(String msg);

    void onStartLiveSuccess();

    void onSetSettingFailure(String msg);

    void onStartLiveFailure(String msg);
}
