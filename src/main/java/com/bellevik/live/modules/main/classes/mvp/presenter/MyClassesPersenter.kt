/*
 * Declares a presenter for the classes screen that adds nothing to BasePresenter.
 */
package com.bellevik.live.modules.main.classes.mvp.presenter

import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView

class MyClassesPersenter constructor(baseView: BaseView) : BasePresenter<BaseView>(baseView) {
}
