/*
 * Callback telling a screen that a nickname update succeeded.
 */
package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;

public interface UpdateNicknameView extends BaseView {
    void updateSuccess();
}
