/*
 * Binds a BaseView to BasePresenter and adds no requests of its own.
 */
package com.bellevik.live.modules.presenter

import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView

class MyClassesPersenter(baseView: BaseView) : BasePresenter<BaseView>(baseView) {
}
