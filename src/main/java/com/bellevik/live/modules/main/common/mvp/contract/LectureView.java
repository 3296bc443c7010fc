/*
 * Callback telling a screen that a lecture insert succeeded.
 */
package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;

public interface LectureView extends BaseView {
    void onInsertLectureSuccess();
}
