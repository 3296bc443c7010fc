package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.UserInfoResult;

/**
 * View of UserInformPresenter: the signed-in user's info, or a failure to load it.
 */
public interface UserInformView extends BaseView {
    void showInformResult(UserInfoResult result);

    void showInformFail();
}
