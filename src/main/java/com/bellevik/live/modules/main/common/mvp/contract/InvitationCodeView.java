/*
 * View callback invoked when an invitation code check succeeds.
 */
package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;

public interface InvitationCodeView extends BaseView {
    void onCheckInvitationCodeSuccess();
}
