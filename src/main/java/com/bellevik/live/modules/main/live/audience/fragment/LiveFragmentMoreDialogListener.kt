/*
 * Carries out the actions chosen in the audience "more" dialog against the fragment: clearing the
 * screen, toggling danmu and opening the courseware image.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.text.TextUtils
import com.bellevik.live.modules.main.live.anchor.dialog.CourseWareDialog
import com.bellevik.live.modules.main.live.audience.dialog.AudienceMoreDialog
import com.bellevik.live.modules.main.live.audience.model.ClientConfig
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel

internal class LiveFragmentMoreDialogListener(
  private val config: ClientConfig,
  private val liveModel: LiveAudienceModel,
  private val fragment: LiveFragment,
) : AudienceMoreDialog.OnClickListener {
  override fun clickClearScreen() {
    fragment.setClearScreen(config)
  }

  override fun clickCloseDanmu() {
    // The flag is flipped before it is read, so false becomes true and every danmu view is hidden;
    // config is the shared object, so the choice outlasts this dialog.
    config.isCloseDanmu = !config.isCloseDanmu
    if (config.isCloseDanmu) {
      fragment.mDanmuManager.hideAllDanMuView()
    } else {
      fragment.mDanmuManager.showAllDanMuView()
    }
  }

  override fun clickCourseWare() {
    val coursewareImg: String? = liveModel.userRoomInfoModel?.coursewareImg
    // A null or empty coursewareImg opens nothing; otherwise the dialog takes the current screen
    // mode and is shown under the tag "courseWare".
    if (coursewareImg != null && !TextUtils.isEmpty(coursewareImg)) {
      val courseWareDialog: CourseWareDialog = CourseWareDialog.newInstance()
      courseWareDialog.screenOrientation = liveModel.currentScreenMode
      courseWareDialog.setData(coursewareImg)
      courseWareDialog.show(fragment.childFragmentManager, "courseWare")
    }
  }
}
