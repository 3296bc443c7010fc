package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;

/**
 * View of UpdateHeadPresenter: the avatar upload ends in one of these two callbacks.
 */
public interface UpdateHeadView extends BaseView {
    void uploadHeadImgSuccess(String avatar);

    void uploadHeadImgFail();
}
