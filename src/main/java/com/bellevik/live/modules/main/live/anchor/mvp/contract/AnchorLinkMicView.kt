/*
 * Callback contract through which a presenter hands link-mic user lists, active link-mic lists,
 * live anchor lists and a confirmed screen mode back to the view; each method has an empty default
 * body.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.contract

import com.bellevik.live.base.BaseView
import com.bellevik.live.modules.main.live.anchor.model.ActiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.model.LinkMicActiveModel
import com.bellevik.live.modules.main.live.audience.model.LinkMicUserModel

interface AnchorLinkMicView : BaseView {
    /**
     * AnchorLinkMicPresenter passes null here both on failure and on a response without data, so
     * null is the failure case.
     */
    fun onLinkMicModelsSuccess(models: ArrayList<LinkMicUserModel>?){}
    fun onLinkMicActiveModelsSuccess(models: ArrayList<LinkMicActiveModel>?){}
    fun onActiveAnchorModelsSuccess(models: ArrayList<ActiveAnchorModel>?){}
    fun onLinkMicScreenModeSuccess(mode: Int){}

}
