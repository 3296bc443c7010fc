package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;

/**
 * View of FeedBackPresenter; it needs only the BaseView callbacks.
 */
public interface FeedbackView extends BaseView {
}
