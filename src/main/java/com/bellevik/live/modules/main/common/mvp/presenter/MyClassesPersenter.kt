/*
 * Binds a plain BaseView to BasePresenter and adds no behaviour of its own.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView

class MyClassesPersenter(baseView: BaseView) : BasePresenter<BaseView>(baseView)
