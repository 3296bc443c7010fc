package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.UserInformBean;

public interface UserInformView extends BaseView {
    void showInformResult(UserInformBean userInformBean);

    /**
     * The failure callback takes no message, unlike CourseTableView's failure callback.
     */
    void showInformFail();
}
