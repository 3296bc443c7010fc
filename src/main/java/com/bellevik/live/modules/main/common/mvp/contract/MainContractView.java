package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.UserInfoResult;

/**
 * View of MainPresenter: the main screen refreshes the signed-in user's info.
 */
public interface MainContractView extends BaseView {
    void showInformResult(UserInfoResult result);

    void showInformFail();
}
