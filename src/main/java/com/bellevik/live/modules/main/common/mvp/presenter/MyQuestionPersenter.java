/*
 * Presenter for a plain BaseView that adds no methods; its constructor only passes the view up and
 * stores it.
 */
package com.bellevik.live.modules.main.common.mvp.presenter;

import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.base.BaseView;

public class MyQuestionPersenter extends BasePresenter<BaseView> {
    public MyQuestionPersenter(BaseView baseView) {
        super(baseView);
        this.baseView = baseView;
    }

}
