/*
 * Callbacks for mic-link requests: the list of link-mic users, and success of requesting or
 * cancelling a link. With no defaults, an implementer must handle all three.
 */
package com.bellevik.live.modules.main.live.audience.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.modules.main.live.audience.model.LinkMicUserModel;

import java.util.ArrayList;

public interface LiveLinkMicView extends BaseView {
    void onRequestLinkMicListSuccess(ArrayList<LinkMicUserModel> beanList);

    void onRequestLinkMicSuccess();

    void onCancelLinkMicSuccess();
}
